/*
 * Connects the review activity's views and clicks through ButterKnife. The constructor finds the
 * pager, progress bar and four buttons in the source view and stores them on the activity. It
 * routes each button's click to the activity's onClick through a debouncing listener. The binding
 * keeps its own reference to each clickable view, so unbind can detach those listeners and clear
 * the activity's fields. The base binding does its own part of both steps.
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

public class ReviewSentenceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ReviewSentenceActivity target;

    private View btnVoiceView;
    private View leftView;
    private View btnRightView;
    private View btnCompleteView;

    @UiThread
    public ReviewSentenceActivity_ViewBinding(ReviewSentenceActivity target) {
        // The window's decor view is used as the lookup root, so ids are searched in the
        // activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewSentenceActivity_ViewBinding(final ReviewSentenceActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup throws if the id is missing or the view has another type, and the description
        // string names the field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        View view;
        // The same view is stored as a field and also given a click listener, and the description
        // names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
        target.btnVoice = Utils.castView(view, R.id.btnVoice, "field 'btnVoice'", ImageButton.class);
        btnVoiceView = view;
        // The debouncing listener ignores repeated clicks that come in quick succession, so a fast
        // double tap does not start and stop recognition at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'left' and method 'onClick'");
        target.left = Utils.castView(view, R.id.btnLeft, "field 'left'", ImageButton.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onClick'");
        target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
        target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
        btnCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReviewSentenceActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.progressBar = null;
        target.btnVoice = null;
        target.left = null;
        target.btnRight = null;
        target.btnComplete = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        btnVoiceView.setOnClickListener(null);
        btnVoiceView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        btnCompleteView.setOnClickListener(null);
        btnCompleteView = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
