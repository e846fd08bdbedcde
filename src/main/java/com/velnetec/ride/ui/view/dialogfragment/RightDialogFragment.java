/*
 * Shows the shared dialog_fragment layout as a full-height panel in the top-end corner, half of
 * mWidthAndHeight[0] wide. It uses the RightAnimation window style and makes no bar changes beyond
 * the base class.
 */
package com.velnetec.ride.ui.view.dialogfragment;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.velnetec.ride.R;

/**
 * @describe 从右边弹出弹窗
 **/
public class RightDialogFragment extends BaseDialogFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // END follows layout direction, so in a right-to-left locale the panel opens on the left.
        mWindow.setGravity(Gravity.END|Gravity.TOP);
        mWindow.setWindowAnimations(R.style.RightAnimation);
        mWindow.setLayout(mWidthAndHeight[0]/2, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the half-width rule after a rotation or other configuration change.
        mWindow.setLayout(mWidthAndHeight[0]/2, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
