/*
 * Contract through which a host is told which BaseFragment is currently selected.
 */
package com.zendaren.commonlib.base;

public interface BackHandledInterface {
    public abstract void setSelectedFragment(BaseFragment selectedFragment);
}
