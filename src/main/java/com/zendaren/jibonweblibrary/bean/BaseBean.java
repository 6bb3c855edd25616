/*
 * An empty Serializable base that subclasses extend so they can be serialized.
 */
package com.zendaren.jibonweblibrary.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
