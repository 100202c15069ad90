package com.quavatia.app.project.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quavatia.app.R;

/**
 * Bottom popup to choose where a new head image comes from: camera, gallery or cancel. The three
 * buttons report to the listener, which tells them apart by id.
 */
public class SelectHeadImgPopupWindow extends PopupWindow {

    public SelectHeadImgPopupWindow(Activity context, View.OnClickListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_head_img, null);
        view.findViewById(R.id.camera_btn).setOnClickListener(listener);
        view.findViewById(R.id.gallery_btn).setOnClickListener(listener);
        view.findViewById(R.id.cancle_btn).setOnClickListener(listener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupWindow_anim);
    }
}
