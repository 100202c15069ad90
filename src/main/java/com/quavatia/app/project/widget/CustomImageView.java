package com.quavatia.app.project.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quavatia.app.R;

/**
 * Head image view: shows a resource, an image file or a bitmap, and the default head image when a
 * file or bitmap is missing.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageSrc(int resId) {
        setImageResource(resId);
    }

    public void setImageSrc(String path) {
        setImageSrc(path == null ? null : BitmapFactory.decodeFile(path));
    }

    public void setImageSrc(Bitmap bitmap) {
        if (bitmap == null) {
            setImageResource(R.mipmap.header_img);
        } else {
            setImageBitmap(bitmap);
        }
    }
}
