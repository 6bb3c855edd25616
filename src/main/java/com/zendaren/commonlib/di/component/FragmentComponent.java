/*
 * Declares a fragment-scoped Dagger component on top of AppComponent and FragmentModule that
 * exposes an Activity binding.
 */
package com.zendaren.commonlib.di.component;

import android.app.Activity;

import com.zendaren.commonlib.di.FragmentScope;
import com.zendaren.commonlib.di.module.FragmentModule;

import dagger.Component;

// FragmentComponent with module


@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    Activity getActivity();
}
