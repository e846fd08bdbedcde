/*
 * Base for MVP screens: onCreate sets the layout, binds ButterKnife views, lets the subclass
 * inject mPresenter and attaches this view to it, and only then runs initEventAndData, so that
 * code can use both views and the presenter. It also supplies a reused progress dialog, a toast
 * helper and the shared log-out path, and onDestroy undoes each of these.
 */
package com.velnetec.ride.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velnetec.ride.application.MyApplication;
import com.velnetec.ride.dagger2.component.ActivityMainComponent;
import com.velnetec.ride.dagger2.component.DaggerActivityMainComponent;
import com.velnetec.ride.dagger2.module.ActivityMainModule;
import com.velnetec.ride.tcp.TcpService;
import com.velnetec.ride.ui.activity.LoginWechatActivity;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.ToastUtil;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP基类：设置布局、绑定控件、注入并关联Presenter，再调用initEventAndData。
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    @Inject
    public T mPresenter;
    private Unbinder mUnBinder;
    private ProgressDialog mWaiteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        initInject();
        // If initInject leaves mPresenter null, attach and detach are both skipped and the screen
        // runs without a presenter.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // onCreate cannot declare checked exceptions, so those are wrapped in RuntimeException,
        // while runtime ones are rethrown unchanged to keep their type.
        try {
            initEventAndData();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected ActivityMainComponent getActivityComponent() {
        return DaggerActivityMainComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityMainModule(new ActivityMainModule(this))
                .build();
    }

    @Override
    public void showWaiteDialog(String msg) {
        // A dialog shown on a finishing activity can fail for lack of a window, so the call is
        // dropped.
        if (isFinishing()) {
            return;
        }
        // One dialog is kept and reused, so calling with "Loading" and then "Saving" changes the
        // text of the open dialog without showing it twice.
        if (mWaiteDialog == null) {
            mWaiteDialog = new ProgressDialog(this);
            mWaiteDialog.setCanceledOnTouchOutside(false);
        }
        mWaiteDialog.setMessage(msg);
        if (!mWaiteDialog.isShowing()) {
            mWaiteDialog.show();
        }
    }

    @Override
    public void closeWaiteDialog() {
        if (mWaiteDialog != null && mWaiteDialog.isShowing()) {
            mWaiteDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * 登录失效：清除登录信息，停止推送服务，回到登录页
     */
    @Override
    public void toLogin() {
        CacheUtil.remove("tokenId", "pri_adv");
        stopService(new Intent(getBaseContext(), TcpService.class));
        Intent intent = new Intent(this, LoginWechatActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so back cannot return to a
        // screen that needed the login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes, and the presenter is detached before the
        // views are unbound.
        closeWaiteDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    public abstract int getLayout();

    protected abstract void initInject();

    public abstract void initEventAndData() throws Exception;
}
