/*
 * Connects ReviewParagraphActivity to its layout: it finds each required view by id, casts it into
 * the activity's field, and attaches click listeners that forward to the activity's single
 * onClick. The four button views are kept in fields so that unbind can detach their listeners,
 * null the activity's fields and release the activity; a second unbind throws.
 */
package com.quavatia.app.project.home.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity_ViewBinding;
import com.quavatia.app.project.widget.MyViewPager;

public class ReviewParagraphActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ReviewParagraphActivity target;

    private View view2131296322;
    private View view2131296301;
    private View view2131296306;
    private View view2131296299;

    /**
     * Uses the window's decor view as the root, so the content view must already be set when this
     * runs.
     */
    @UiThread
    public ReviewParagraphActivity_ViewBinding(ReviewParagraphActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewParagraphActivity_ViewBinding(final ReviewParagraphActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A view that is missing or has the wrong type makes the lookup fail with an exception
        // instead of leaving the field null.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
        target.btnVoice = Utils.castView(view, R.id.btnVoice, "field 'btnVoice'", ImageButton.class);
        // Kept only so unbind can remove this button's listener.
        view2131296322 = view;
        // All four buttons call the same onClick, which branches on the view id. The debouncing
        // listener drops extra clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'left' and method 'onClick'");
        target.left = Utils.castView(view, R.id.btnLeft, "field 'left'", ImageButton.class);
        view2131296301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onClick'");
        target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        view2131296306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
        target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
        view2131296299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReviewParagraphActivity target = this.target;
        // Clearing target first makes any repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.progressBar = null;
        target.btnVoice = null;
        target.left = null;
        target.btnRight = null;
        target.btnComplete = null;

        // Detaching the listeners drops the views' references to the activity.
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
        view2131296301.setOnClickListener(null);
        view2131296301 = null;
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
        view2131296299.setOnClickListener(null);
        view2131296299 = null;

        // Runs last so the base class releases its own bindings after this class's.
        super.unbind();
    }
}
