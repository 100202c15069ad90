/*
 * A LinearLayout that, when its setParentMinHeight attribute is true and its grandparent is a
 * ViewPager, copies the ViewPager's layout-params height into its own minimum height before each
 * measure pass.
 */
package com.quavatia.app.project.widget.viewgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavatia.app.R;

public class ModuleLinearLayout extends LinearLayout {
	int parentMinHeight;
	/**
	 * Index 0 of this array is the value read by the two-argument constructor.
	 */
	int[] myAttrs = new int[] {R.attr.setParentMinHeight};
	boolean flag;

	public ModuleLinearLayout(Context context) {
		super(context);
	}
	
	public ModuleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, myAttrs);
		flag = a.getBoolean(0, false);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Requires the view to be attached two levels deep. The height read from layout params can
		// be a negative MATCH_PARENT or WRAP_CONTENT constant rather than pixels.
		ViewGroup mParent = (ViewGroup) this.getParent().getParent();
		if(mParent instanceof ViewPager) {
			ViewGroup.LayoutParams parentParams = mParent.getLayoutParams();
			if(flag) {
				parentMinHeight = parentParams.height;
				Log.i("ModuleLinearLayout", parentMinHeight+"");
				this.setMinimumHeight(parentMinHeight);
			}
		}
		// Runs after setMinimumHeight, so the new minimum applies in this same pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

}
