/*
 * Share dialog that closes on any tap of a platform button and then forwards that tap to the
 * matching method of the registered listener; the picture shown is whatever bitmap the caller
 * sets. Views are looked up once in the constructor, so setShareBitmap can be called any time
 * after construction.
 */
package com.quavatia.app.project.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.quavatia.app.R;

/**
 * Share sheet: shows the picture to share and one button per platform, each handed to the
 * listener.
 */
public class DialogShare extends Dialog implements View.OnClickListener {

    private ImageView shareImg;
    private OnClickBtnShareListerner listener;

    public DialogShare(Context context) {
        // The content view is set in the constructor with the no-title style, so all five buttons
        // are wired before a listener is set.
        super(context, R.style.NoTitleDialog);
        setContentView(R.layout.dialog_share);
        shareImg = findViewById(R.id.shareImg);
        findViewById(R.id.shareSina).setOnClickListener(this);
        findViewById(R.id.shareQq).setOnClickListener(this);
        findViewById(R.id.shareQqZone).setOnClickListener(this);
        findViewById(R.id.shareWechat).setOnClickListener(this);
        findViewById(R.id.shareWechatMoment).setOnClickListener(this);
    }

    public void setOnClickBtnShareListerner(OnClickBtnShareListerner listener) {
        this.listener = listener;
    }

    public void setShareBitmap(Bitmap bitmap) {
        shareImg.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        // Dismisses before checking the listener, so a tap still closes the dialog when no
        // listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        // The clicked view is passed on, so the listener can read its context or id.
        switch (view.getId()) {
            case R.id.shareSina:
                listener.onClickSina(view);
                break;
            case R.id.shareQq:
                listener.onClickQq(view);
                break;
            case R.id.shareQqZone:
                listener.onClickQqZone(view);
                break;
            case R.id.shareWechat:
                listener.onClickWechat(view);
                break;
            case R.id.shareWechatMoment:
                listener.onClickWechatMoment(view);
                break;
        }
    }

    public interface OnClickBtnShareListerner {
        void onClickSina(View view);

        void onClickQq(View view);

        void onClickQqZone(View view);

        void onClickWechat(View view);

        void onClickWechatMoment(View view);
    }
}
