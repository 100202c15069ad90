/*
 * Builds and shows a centred alert dialog from the dialog_custom layout, with an optional title,
 * message and up to two text buttons. Builder writes its settings into one CustomDialog, made when
 * the builder is created. Nothing reaches the views until show(), which reveals each part whose
 * text is non-empty, wires the button clicks and then displays the window. Texts and colours
 * changed after show() take effect only at the next show().
 */
package com.quavatia.app.project.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavatia.app.R;

/**
 * 警告对话框
 */

public class CustomDialog extends Dialog {

    /**
     * The context must be an Activity, because the cast here reads its window manager for the
     * screen width; any other Context throws ClassCastException.
     */
    public CustomDialog(@NonNull Context context) {
        super(context, R.style.NoTitleDialog);
        mContext = context;
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setContentView(R.layout.dialog_custom);
            // 设置window属性
            window.setGravity(Gravity.CENTER);
            // Dialog width is 82% of the display width, truncated: a 1080-pixel-wide screen gives
            // (int) 885.6 = 885.
            lp.width = (int) (display.getWidth() * 0.82);
            window.setAttributes(lp);
            // 去掉Dialog默认的padding
            window.setBackgroundDrawableResource(R.color.statusbar_bg);
        }
        // Tapping outside cancels the dialog unless Builder.setCancelable(false) is used, since
        // Dialog ignores outside touches when not cancelable.
        this.setCanceledOnTouchOutside(true);
        // The views are looked up once here, after setContentView above, so later show() calls
        // reuse them.
        mTvTitleTv = findViewById(R.id.tv_title);
        mTvContentTv = findViewById(R.id.tv_content);
        mTvPositiveTv = findViewById(R.id.tv_positive);
        mTvNegativeTv = findViewById(R.id.tv_negative);
        viewDiv = findViewById(R.id.view_div);
        mCompanyLogoIV = findViewById(R.id.company_logo_iv);
        ivButtonLine = findViewById(R.id.iv_button_line);
        llButton = findViewById(R.id.ll_button);
    }

    /**
     * Each setter only stores a value on the wrapped dialog and returns this for chaining;
     * create() hands back that same instance, so changes made through the builder afterwards still
     * affect it.
     */
    public static class Builder {
        private CustomDialog mDialog;

        /**
         * Dismisses the wrapped dialog without cancelling it, so an OnCancelListener is not
         * called.
         */
        public void dimiss() {
            mDialog.dismiss();
        }

        public Builder(@NonNull Context context) {
            mDialog = new CustomDialog(context);
        }

        public Builder setCompanyLogo(String url){
            mDialog.mCompanyLogoUrl = url;
            return this;
        }

        @NonNull
        public Builder setTitles(String title) {
            mDialog.mTitles = title;
            return this;
        }

        @NonNull
        public Builder setContent(String content) {
            mDialog.mContent = content;
            return this;
        }

        @NonNull
        public Builder setPositiveButton(String text) {
            mDialog.mPositiveText = text;
            return this;
        }

        /**
         * A listener set without text has no effect on screen, because show() wires the positive
         * button only when mPositiveText is non-empty.
         */
        @NonNull
        public Builder setPositiveButton(OnPositiveListener listener) {
            mDialog.mOnPositiveListener = listener;
            return this;
        }

        @NonNull
        public Builder setPositiveButton(String text, OnPositiveListener onPositiveListener) {
            mDialog.mPositiveText = text;
            mDialog.mOnPositiveListener = onPositiveListener;
            return this;
        }

        @NonNull
        public Builder setNegativeButton(String text) {
            mDialog.mNegativeText = text;
            return this;
        }

        /**
         * A colour of 0 is treated as unset and leaves the layout's text colour, so fully
         * transparent black cannot be chosen.
         */
        @NonNull
        public Builder setPositiveButtonColor(int color) {
            mDialog.mPositiveColor = color;
            return this;
        }

        @NonNull
        public Builder setNegativeButtonColor(int color) {
            mDialog.mNegativeColor = color;
            return this;
        }

        @NonNull
        public Builder setNegativeButton(OnNegativeListener listener) {
            mDialog.mOnNegativeListener = listener;
            return this;
        }

        @NonNull
        public Builder setNegativeButton(String text, OnNegativeListener onNegativeListener) {
            mDialog.mNegativeText = text;
            mDialog.mOnNegativeListener = onNegativeListener;
            return this;
        }

        @NonNull
        public Builder setView(View view) {
            mDialog.mView = view;
            return this;
        }

        @NonNull
        public Builder setStay(boolean stay) {
            mDialog.dialogStay = stay;
            return this;
        }

        @NonNull
        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        @NonNull
        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mDialog.setOnCancelListener(listener);
            return this;
        }

        @NonNull
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mDialog.setOnDismissListener(listener);
            return this;
        }

        /**
         * Hides the whole button row and its separator line in show(), whatever button texts were
         * set.
         */
        public Builder hideAllButton() {
            mDialog.buttonShow = false;
            return this;
        }

        public void show() {
            mDialog.show();
        }

        public CustomDialog create() {
            return mDialog;
        }
    }


    private Context mContext;
    private String mTitles;
    private String mContent;
    private int mPositiveColor;
    private int mNegativeColor;
    private OnPositiveListener mOnPositiveListener;
    private String mPositiveText;
    private OnNegativeListener mOnNegativeListener;
    private String mNegativeText;
    private String mCompanyLogoUrl;



    private View mView;
    @NonNull
    private View.OnClickListener onDefaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                cancel();
        }
    };

    /**
     * Read by the button click handlers at click time, so a change after show() still applies.
     */
    private boolean dialogStay = false;


    @Override
    public void show() {
        // Skips showing when the dialog was built with a null context.
        if (mContext == null) {
            return;
        }
        // Each text part becomes visible only when its string is non-empty; null and "" both leave
        // the view in its layout state.
        if (!TextUtils.isEmpty(mTitles)) {
            mTvTitleTv.setVisibility(View.VISIBLE);
            mTvTitleTv.setText(mTitles);
        }
        if (!TextUtils.isEmpty(mContent)) {
            mTvContentTv.setVisibility(View.VISIBLE);
            mTvContentTv.setText(mContent);
        }
        if (!TextUtils.isEmpty(mPositiveText)) {
            mTvPositiveTv.setVisibility(View.VISIBLE);
            mTvPositiveTv.setText(mPositiveText);
            mTvPositiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The positive button dismisses before calling its listener, so the listener
                    // runs with the dialog already gone; the negative button below does the
                    // reverse.
                    if (!dialogStay) {
                        CustomDialog.this.dismiss();
                    }
                    if (mOnPositiveListener != null) {
                        mOnPositiveListener.onPositve();
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(mNegativeText)) {
            mTvNegativeTv.setVisibility(View.VISIBLE);
            mTvNegativeTv.setText(mNegativeText);
            mTvNegativeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnNegativeListener != null) {
                        mOnNegativeListener.onNegative();
                    }
                    if (!dialogStay) {
                        CustomDialog.this.dismiss();
                    }
                }
            });
        }
        // The divider between the buttons appears only when both buttons have text.
        if (!TextUtils.isEmpty(mNegativeText) && !TextUtils.isEmpty(mPositiveText)) {
            viewDiv.setVisibility(View.VISIBLE);
        }
        if(mPositiveColor!=0) {
            mTvPositiveTv.setTextColor(mPositiveColor);
        }
        if(mNegativeColor!=0) {
            mTvNegativeTv.setTextColor(mNegativeColor);
        }
        // Applied after the button setup, so it overrides any button made visible above.
        if(buttonShow==false){
            llButton.setVisibility(View.GONE);
            ivButtonLine.setVisibility(View.GONE);
        }

        // super.show() comes last, so every view is set up before the window appears.
        super.show();
    }

    public interface OnPositiveListener {
        void onPositve();
    }

    public interface OnNegativeListener {
        void onNegative();
    }

    /**
     * Filled in the constructor by id from dialog_custom.
     */
    TextView mTvTitleTv;
    TextView mTvContentTv;
    TextView mTvPositiveTv;
    TextView mTvNegativeTv;
    ImageView mCompanyLogoIV;
    View viewDiv;
    private int mResId = 0;
    private View ivButtonLine;
    private LinearLayout llButton;
    private boolean buttonShow = true;
}
