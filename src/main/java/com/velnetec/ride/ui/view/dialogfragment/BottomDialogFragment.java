/*
 * Shows the shared dialog_fragment layout as a full-width panel anchored to the bottom of the
 * screen. It is half of mWidthAndHeight[1] high, uses the BottomAnimation window style, and sets
 * the tab_layout colour on the navigation bar.
 */
package com.velnetec.ride.ui.view.dialogfragment;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.velnetec.ride.R;

/**
 * @describe 从底部弹出弹窗
 **/
public class BottomDialogFragment extends BaseDialogFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.BottomAnimation);
        // Set here and again in onConfigurationChanged, so a rotation reapplies the half-height
        // rule.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, mWidthAndHeight[1]/2);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .navigationBarColor(R.color.tab_layout)
                .init();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, mWidthAndHeight[1]/2);
    }

}
