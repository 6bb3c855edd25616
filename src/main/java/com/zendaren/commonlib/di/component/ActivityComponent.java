/*
 * Declares an activity-scoped Dagger component that builds on AppComponent's exposed bindings plus
 * ActivityModule, and hands out an Activity to callers.
 */
package com.zendaren.commonlib.di.component;

import android.app.Activity;

import com.zendaren.commonlib.di.ActivityScope;
import com.zendaren.commonlib.di.module.ActivityModule;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
/** 获取一个AppComponent的对象，然后注入给自己的module活动*/
public interface ActivityComponent {

    /** dagger注入方式要求的方法*/
    Activity getActivity();
}
