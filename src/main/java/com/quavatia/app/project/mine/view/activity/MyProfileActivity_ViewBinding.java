/*
 * Connects MyProfileActivity to its layout for ButterKnife. The constructor looks up the input and
 * hint views by id and assigns them to the activity's fields. It also routes clicks on the save
 * button to the activity's onClick through a debouncing listener. unbind clears those fields and
 * the listener before the base binding's unbind, and a second call throws IllegalStateException.
 */
package com.quavatia.app.project.mine.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavatia.app.R;
import com.quavatia.app.project.base.view.BaseActivity_ViewBinding;

public class MyProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyProfileActivity target;
    private View btnSaveView;

    @UiThread
    public MyProfileActivity_ViewBinding(MyProfileActivity target) {
        // Binds against the window's decor view, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
        super(target, source);

        this.target = target;

        target.inputMyProfile = Utils.findRequiredViewAsType(source, R.id.inputMyProfile, "field 'inputMyProfile'", EditText.class);
        target.tipMyProfile = Utils.findRequiredViewAsType(source, R.id.tipMyProfile, "field 'tipMyProfile'", TextView.class);

        btnSaveView = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
        btnSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputMyProfile = null;
        target.tipMyProfile = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        super.unbind();
    }
}
