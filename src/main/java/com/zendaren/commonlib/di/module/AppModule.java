/*
 * Dagger module for the application-wide graph. It supplies the BaseApplication given to its
 * constructor and a RetrofitHelper, both bound as @Singleton, so each graph keeps one of each.
 */
package com.zendaren.commonlib.di.module;

import com.zendaren.commonlib.appliaction.BaseApplication;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The application-wide objects of AppComponent: the application and the shared RetrofitHelper.
 */
@Module
public class AppModule {

    private final BaseApplication application;

    public AppModule(BaseApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    BaseApplication provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    RetrofitHelper provideRetrofitHelper() {
        // Delegates to RetrofitHelper.getInstance instead of constructing a helper.
        return RetrofitHelper.getInstance();
    }
}
