/*
 * Stand-in for the IM SDK (its vendor's IM servers cannot be reached here, and no registry serves
 * the SDK): part of its small in-process replacement, see ImWorld.
 */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    /** The call's callback is not called after this. */
    boolean abort();
}
