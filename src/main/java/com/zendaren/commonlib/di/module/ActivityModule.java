/*
 * Dagger module that supplies one Activity to the activity-scoped graph. The instance is fixed
 * when the module is built, and provideActivity returns it for every request in that scope.
 */
package com.zendaren.commonlib.di.module;

import android.app.Activity;

import com.zendaren.commonlib.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * The activity that an ActivityComponent serves.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity() {
        return activity;
    }
}
