/*
 * Supplies RetrofitHelper to Dagger by calling AppModule.provideRetrofitHelper on every get(), and
 * create only wraps a module. A null result throws a NullPointerException with the given message
 * instead of reaching an injection site.
 */
package com.zendaren.commonlib.di.module;

import com.zendaren.commonlib.model.http.help.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final AppModule module;

  public AppModule_ProvideRetrofitHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RetrofitHelper get() {
    return Preconditions.checkNotNull(
        module.provideRetrofitHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetrofitHelper> create(AppModule module) {
    return new AppModule_ProvideRetrofitHelperFactory(module);
  }
}
