/*
 * Extends the base application so that startup runs the parent's cookie and Volley setup first,
 * then initializes MMKV and the push pre-init. It keeps its own typed instance and lazily builds
 * the Dagger AppComponent that activity components depend on.
 */
package com.velnetec.ride.application;

import com.velnetec.ride.RideApplication;
import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.velnetec.ride.dagger2.component.AppComponent;
import com.velnetec.ride.dagger2.component.DaggerAppComponent;
import com.velnetec.ride.dagger2.module.AppModule;
import com.velnetec.ride.ui.umengpush.PushHelper;

/**
 * 应用入口：初始化缓存（MMKV）与友盟预初始化；推送和广告 SDK 在用户同意隐私协议后由启动页初始化。
 */
public class MyApplication extends RideApplication {

    /**
     * Hides the parent's instance field; after onCreate both refer to this same object.
     */
    private static MyApplication instance;
    private static AppComponent appComponent;

    // 下拉刷新、上拉加载的头尾：布局里的 SmartRefreshLayout 都没有自带，没有它们就拉不动
    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        PushHelper.preInit(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * onCreate 之前为 null
     */
    public static Context getContext() {
        return instance;
    }

    /**
     * Built on the first call and then reused, so every later caller shares one AppComponent;
     * AppModule receives instance, which is null if this runs before onCreate.
     */
    public static AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(instance))
                    .build();
        }
        return appComponent;
    }
}
