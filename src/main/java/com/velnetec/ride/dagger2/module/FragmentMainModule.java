package com.velnetec.ride.dagger2.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.velnetec.ride.dagger2.FragmentScope;

import dagger.Provides;

/**
 * Scoped to FragmentScope: one component hands out the fragment's activity every time.
 */
@dagger.Module
public class FragmentMainModule {
    private Fragment fragment;

    public FragmentMainModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @FragmentScope
    @Provides
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
