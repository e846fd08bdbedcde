/*
 * Shows the shared dialog_fragment layout as a full-width panel at the top of the screen, half of
 * mWidthAndHeight[1] high, using the TopAnimation window style. Its bar setup gives dark
 * status-bar icons and a GRAY navigation bar, and it is applied at start-up and again on every
 * configuration change.
 */
package com.velnetec.ride.ui.view.dialogfragment;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.velnetec.ride.R;

/**
 * @describe 从顶部弹出弹窗
 **/
public class TopDialogFragment extends BaseDialogFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.TOP);
        mWindow.setWindowAnimations(R.style.TopAnimation);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, mWidthAndHeight[1]/2);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // navigationBarWithKitkatEnable is on only in landscape, read from the current resources
        // configuration.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.GRAY)
                .navigationBarWithKitkatEnable(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                .init();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, mWidthAndHeight[1]/2);
        // Rebuilds the same bar settings as initImmersionBar once the half-height rule has been
        // reapplied.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.GRAY)
                .navigationBarWithKitkatEnable(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                .init();
    }
}
