/*
 * Stand-in for the IM SDK (its vendor's IM servers cannot be reached here, and no registry serves
 * the SDK): part of its small in-process replacement, see ImWorld.
 */
package com.netease.nimlib.sdk;

/** Result of a service call: exactly one of the three, once, on the main thread. */
public interface RequestCallback<T> {
    void onSuccess(T param);

    /** 302: wrong IM account or token; 408: no IM account is logged in. */
    void onFailed(int code);

    void onException(Throwable exception);
}
