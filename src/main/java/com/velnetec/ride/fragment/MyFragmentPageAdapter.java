// Pager adapter for a fixed list of fragments with their tab titles.
package com.velnetec.ride.fragment;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages and tab labels are paired by index, so position 2 shows list.get(2) under titles.get(2);
 * the two lists must be in the same order.
 */
public class MyFragmentPageAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> list;
    private List<String> titles;

    public MyFragmentPageAdapter(FragmentManager fm, Context context, List<Fragment> list, List<String> titles) {
        super(fm);
        this.context = context;
        this.list = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows list alone, so titles needs at least as many entries, or
        // getPageTitle throws IndexOutOfBoundsException for the extra positions.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
