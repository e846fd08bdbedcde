/*
 * Shows the shared dialog_fragment layout as a full-height panel in the top-start corner, half of
 * mWidthAndHeight[0] wide, using the LeftAnimation window style.
 */
package com.velnetec.ride.ui.view.dialogfragment;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.velnetec.ride.R;

/**
 * @describe 从左边弹出弹窗
 **/
public class LeftDialogFragment extends BaseDialogFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // START follows layout direction, so in a right-to-left locale the panel sits on the
        // right.
        mWindow.setGravity(Gravity.START|Gravity.TOP);
        mWindow.setWindowAnimations(R.style.LeftAnimation);
        mWindow.setLayout(mWidthAndHeight[0]/2, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mWindow.setLayout(mWidthAndHeight[0]/2, WindowManager.LayoutParams.MATCH_PARENT);
        // After a configuration change the width rule is reapplied and the bar is rebuilt, with
        // navigationBarWithKitkatEnable on only when the new orientation is portrait.
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
                .init();
    }
}
