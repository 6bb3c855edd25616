/*
 * Dagger module that supplies, within the fragment scope, the host Activity of the fragment it was
 * built with.
 */
package com.zendaren.commonlib.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.zendaren.commonlib.di.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * The host activity of the fragment that a FragmentComponent serves.
 */
@Module
public class FragmentModule {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    Activity provideActivity() {
        // Read at injection time, so the fragment must be attached by then; before that,
        // getActivity returns null.
        return fragment.getActivity();
    }
}
