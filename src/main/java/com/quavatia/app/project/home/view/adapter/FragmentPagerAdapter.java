/*
 * Pager adapter that serves fragments straight from a list the caller owns; getCount reads the
 * list's size on every call, and getItem returns the fragment at that index.
 */
package com.quavatia.app.project.home.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * One page per fragment of the caller's list, kept by reference.
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    protected List<Fragment> fragmentList;

    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragmentList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
