/*
 * Base for dialog fragments: subclasses give a layout id, may fill the initData hook once the view
 * exists, and read the window and screen size after onStart has run. The immersion status bar is
 * set up each time the dialog starts.
 */
package com.velnetec.ride.ui.view.dialogfragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 弹窗基类：子类给出布局并在 onStart 中用 mWindow、mWidthAndHeight（屏幕宽、高）设置位置和大小
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Window mWindow;
    protected int[] mWidthAndHeight;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(setLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Filled only after super.onStart, so subclasses that override onStart must call super
        // first; until then mWindow and mWidthAndHeight are null. getDialog is dereferenced, so
        // the fragment must be shown as a dialog.
        mWindow = getDialog().getWindow();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Index 0 is the screen width and index 1 the height, in pixels, read again on every
        // start.
        mWidthAndHeight = new int[]{metrics.widthPixels, metrics.heightPixels};
        initImmersionBar();
    }

    protected abstract int setLayoutId();

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    protected void initData() {
    }
}
