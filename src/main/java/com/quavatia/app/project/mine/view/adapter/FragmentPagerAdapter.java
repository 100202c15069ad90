package com.quavatia.app.project.mine.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The same pager adapter as the home one, under the name the mine screens import.
 */
public class FragmentPagerAdapter extends com.quavatia.app.project.home.view.adapter.FragmentPagerAdapter {

    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
