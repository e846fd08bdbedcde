/*
 * Base fragment that connects an MVP presenter to its view and delays subclass data loading until
 * the page is visible. onCreateView inflates through initView, binds the views, runs initInject
 * and then attaches the presenter, and onDestroyView undoes these steps. onResume,
 * setUserVisibleHint and onHiddenChanged all lead into lazyLoad, and the isLoaded flag limits it
 * to one initLazyData call per view. Losing visibility through the hint or through hiding calls
 * onInvisible.
 */
package com.velnetec.ride.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.braritix.msrlib.view.DialogSheet;
import com.velnetec.ride.application.MyApplication;
import com.velnetec.ride.dagger2.component.DaggerFragmentMainComponent;
import com.velnetec.ride.dagger2.component.FragmentMainComponent;
import com.velnetec.ride.dagger2.module.FragmentMainModule;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带Presenter的懒加载Fragment基类：页面第一次可见时调用initLazyData，不可见时调用onInvisible。
 */
public abstract class BaseNetFragment<T extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Stays null unless initInject performs the injection, which is why both attach and detach
     * check it first.
     */
    @Inject
    public T mPresenter;
    protected Activity mActivity;
    private Unbinder mUnBinder;
    private ProgressDialog mWaiteDialog;
    /**
     * Set once initLazyData has run for the current view and cleared in onDestroyView, so a
     * recreated view loads its data again.
     */
    private boolean isLoaded = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater);
        mUnBinder = ButterKnife.bind(this, view);
        // Must come before attachView, because injecting afterwards would leave mPresenter null at
        // the check below and the presenter would never be attached.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that was already marked visible before it resumed. A hidden fragment,
        // or one whose hint is false, does not load here.
        if (getUserVisibleHint() && !isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            onInvisible();
        } else if (isResumed()) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else if (isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // Example: the first visible event sets the flag and loads. A later onResume or show then
        // finds the flag true and does nothing.
        if (!isLoaded) {
            isLoaded = true;
            initLazyData();
        }
    }

    protected FragmentMainComponent getFragmentComponent() {
        return DaggerFragmentMainComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .fragmentMainModule(new FragmentMainModule(this))
                .build();
    }

    /**
     * 提示打开系统定位（GPS）
     */
    public void toOpenGPS(Activity activity) {
        DialogSheet.showWarnDialog(activity, new DialogSheet.OnSheetClickListener() {
            @Override
            public void onItemClick(int position) {
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }, "需要打开系统定位开关，是否去设置？");
    }

    @Override
    public void showWaiteDialog(String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The dialog is built once and reused, so repeated calls only replace its message text.
        if (mWaiteDialog == null) {
            mWaiteDialog = new ProgressDialog(mActivity);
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

    @Override
    public void toLogin() {
        // Does nothing when the host is not a BaseActivity.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity<?>) mActivity).toLogin();
        }
    }

    @Override
    public void onDestroyView() {
        closeWaiteDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        isLoaded = false;
        super.onDestroyView();
    }

    protected abstract View initView(LayoutInflater inflater);

    protected abstract void initInject();

    protected abstract void initLazyData();

    protected abstract void onInvisible();
}
