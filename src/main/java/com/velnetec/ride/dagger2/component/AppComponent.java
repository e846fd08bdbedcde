/*
 * Root Singleton injector built from AppModule; dependent components see only its one provision
 * method.
 */
package com.velnetec.ride.dagger2.component;

import com.velnetec.ride.application.MyApplication;
import com.velnetec.ride.dagger2.ContextLife;
import com.velnetec.ride.dagger2.module.AppModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Application-wide component. ActivityMainComponent and FragmentMainComponent depend on it.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * Only requests carrying this qualifier match; an unqualified MyApplication request does not.
     */
    @ContextLife("Application")
    MyApplication getContext();//提供App的Context
}
