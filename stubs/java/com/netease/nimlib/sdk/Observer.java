/*
 * Stand-in for the IM SDK (its vendor's IM servers cannot be reached here, and no registry serves
 * the SDK): part of its small in-process replacement, see ImWorld.
 */
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Receives the events of an observe* call, on the main thread. */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
