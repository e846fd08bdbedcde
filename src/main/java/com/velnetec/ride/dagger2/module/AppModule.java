/*
 * Dagger module that wraps the MyApplication passed in and provides it as a singleton, qualified
 * with ContextLife("Application"), so injection sites must request that qualifier.
 */
package com.velnetec.ride.dagger2.module;

import com.velnetec.ride.application.MyApplication;
import com.velnetec.ride.dagger2.ContextLife;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private MyApplication application;
    public AppModule(MyApplication application) {
        this.application = application;
    }
    @Provides
    @Singleton
    @ContextLife("Application")
    MyApplication provideApplicationContext(){
        return application;
    }
}
