package com.zendaren.commonlib.appconfig;

/**
 * Declares no fields or methods.
 */
public class ArouterPath {
}
