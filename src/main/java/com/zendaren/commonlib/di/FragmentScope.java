/*
 * Defines a Dagger scope annotation kept at runtime and used by FragmentComponent.
 */
package com.zendaren.commonlib.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface FragmentScope {
}
