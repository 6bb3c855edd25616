/*
 * Empty Serializable base type; UpdateMessageEvent extends it and so is Serializable too.
 */
package com.zendaren.commonlib.model.event;

import java.io.Serializable;

public class BaseEvent implements Serializable{
}
