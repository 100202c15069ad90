/*
 * A PagerAdapter whose page count follows the size of the list it was given, held by reference
 * rather than copied. Each page is built on demand by the subclass's newView and added to the
 * pager's container. The view itself is returned as the page key, so destroyItem removes that same
 * object and isViewFromObject compares by identity.
 */
package com.quavatia.app.project.widget.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A pager adapter over the caller's own list: one page per entry, built by newView.
 */
public abstract class AbstractViewPagerAdapter<T> extends PagerAdapter {

    private List<T> data;

    public AbstractViewPagerAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View newView(ViewGroup container, int position);

    @Override
    public int getCount() {
        // A change to the caller's list shows here only after the pager is told, through
        // notifyDataSetChanged.
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = newView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returned the view itself as the key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
