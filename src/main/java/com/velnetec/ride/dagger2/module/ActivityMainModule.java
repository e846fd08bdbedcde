/*
 * Dagger module that keeps the Activity given to its constructor and provides that same instance
 * under ActivityScope.
 */
package com.velnetec.ride.dagger2.module;

import android.app.Activity;

import com.velnetec.ride.dagger2.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ActivityMainModule {
    private Activity mActivity;

    public ActivityMainModule(Activity activity) {
        this.mActivity = activity;
    }

    @ActivityScope
    @Provides
    public Activity provideActivity(){
        return mActivity;
    }
}
