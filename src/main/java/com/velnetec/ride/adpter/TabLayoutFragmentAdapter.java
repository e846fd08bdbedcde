// The pages of a TabLayout home: one fragment per tab.
package com.velnetec.ride.adpter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Page i is fragments.get(i); the pager caches fragments it has already created by position, so
 * swapping a list entry later does not replace a page already built.
 */
public class TabLayoutFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public TabLayoutFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
