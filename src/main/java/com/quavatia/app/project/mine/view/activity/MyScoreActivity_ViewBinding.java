/*
 * Connects MyScoreActivity to its layout for ButterKnife. The constructor fills the title, share
 * button, tab layout and view pager fields by id. It also sends clicks on the share button to the
 * activity's onClick through a debouncing listener. unbind clears the fields and the listener
 * before calling the base unbind, and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.quavatia.app.project.mine.view.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity_ViewBinding;

public class MyScoreActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyScoreActivity target;
    private View btnShareView;

    @UiThread
    public MyScoreActivity_ViewBinding(MyScoreActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyScoreActivity_ViewBinding(final MyScoreActivity target, View source) {
        super(target, source);

        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'title'", TextView.class);

        // The share view is looked up once and used twice: it is cast into the btnShare field and
        // also given the click listener, so both refer to the same view.
        btnShareView = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onClick'");
        target.btnShare = Utils.castView(btnShareView, R.id.btnShare, "field 'btnShare'", ImageButton.class);
        btnShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.btnShare = null;
        target.tabLayout = null;
        target.viewPager = null;

        btnShareView.setOnClickListener(null);
        btnShareView = null;

        super.unbind();
    }
}
