package com.quavatia.app.project.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.quavatia.app.project.util.DateUtil;

import java.io.File;

/**
 * Gets a head image from the camera app or the gallery and crops it. Results come back to the
 * activity's onActivityResult: 1 camera, 2 gallery, 3 crop. The camera and the crop write their
 * image to tempFile.
 */
public class SelectHeadImg {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    public static final int REQUEST_CROP = 3;

    /**
     * The file the last camera shot or crop was written to; null until one is asked for.
     */
    public static File tempFile;

    private Activity activity;

    public SelectHeadImg(Activity activity) {
        this.activity = activity;
    }

    /**
     * 拍照: the camera app saves its picture to a new tempFile.
     */
    public void getImgBycamera() {
        tempFile = newImageFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 从相册选择: the chosen image comes back as the result's data Uri.
     */
    public void getImgByGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * 裁剪: a square crop of the image at uri, saved to a new tempFile, so a camera shot that is
     * cropped is not overwritten while it is read.
     */
    public void getImgByCrop(Uri uri) {
        tempFile = newImageFile();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * A new file named by the current time, in a folder of external storage that the camera and
     * crop apps can write to.
     */
    private static File newImageFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "EnglishAppHead");
        dir.mkdirs();
        return new File(dir, DateUtil.getcurrentDate() + ".jpg");
    }
}
