/*
 * Declares the app-wide singleton Dagger component built from AppModule. Its two provision methods
 * are the only bindings that the dependent ActivityComponent and FragmentComponent can reach.
 */
package com.zendaren.commonlib.di.component;

import com.zendaren.commonlib.appliaction.BaseApplication;
import com.zendaren.commonlib.di.module.AppModule;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;

import dagger.Component;

import javax.inject.Singleton;

/** 将实例输入注入客户端
 * 道具注解告诉Dagger2必须构造一个包含所有模块的组件
 * 并将实例注入注解。每个声明一个*注入*方法
 * 给定类的实例将被注入到它的所有@Inject注解字段和构造函数中
 * 无参数的。此方法的名称无关紧要。*/
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    /** 获取全局上下文，返回BaseApplication*/
    BaseApplication getContext();

    RetrofitHelper retrofitHelper();
}
