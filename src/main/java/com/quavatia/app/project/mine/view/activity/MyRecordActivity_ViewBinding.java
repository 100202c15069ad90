/*
 * Connects MyRecordActivity to its layout for ButterKnife. After the base binding runs, the
 * constructor looks up the title, tab layout and view pager by id and stores them in the
 * activity's fields. unbind nulls these fields before calling the base unbind, and throws
 * IllegalStateException if called twice.
 */
package com.quavatia.app.project.mine.view.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity_ViewBinding;

public class MyRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyRecordActivity target;

    @UiThread
    public MyRecordActivity_ViewBinding(MyRecordActivity target) {
        // Binds against the window's decor view, so the activity's content must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyRecordActivity_ViewBinding(MyRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tabLayout = null;
        target.viewPager = null;
        super.unbind();
    }
}
