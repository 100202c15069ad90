/*
 * Shares a saved image with a fixed caption to one of five social platforms through ShareSDK. Each
 * share method builds the same ShareParams (caption plus the path of imgFile), looks up its
 * platform by that platform's NAME constant, attaches the caller's listener and calls share(). The
 * caller learns the outcome only through that listener, because none of the methods return
 * anything. Nothing in this class writes the image, so it has to be saved at imgFile beforehand.
 */
package com.quavatia.app.project.util;

import android.os.Environment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;

public class ShareUtil {

    //分享图片名称
    public static final String IMG_NAME = "share.png";
    //SD卡图片路径
    private static final File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/EnglishAppShare/" + IMG_NAME);

    /**
     * 新浪微博分享
     */
    public void shareSina(PlatformActionListener listener){
        // If the image file is missing, a toast is shown and the method returns before any
        // ShareSDK call, so the listener gets no callback.
        if (loadImgFailed()){
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText("这是我在“英语口语学练测”APP上的训练成果");
        params.setImagePath(imgFile.getAbsolutePath());
        Platform platform=ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    /**
     * QQ空间
     */
    public void shareZone(PlatformActionListener listener){
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText("这是我在“英语口语学练测”APP上的训练成果");
        params.setImagePath(imgFile.getAbsolutePath());
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    /**
     * 分享QQ
     */
    public void shareQq(PlatformActionListener listener){
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText("这是我在“英语口语学练测”APP上的训练成果");
        params.setImagePath(imgFile.getAbsolutePath());
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    /**
     * 微信分享
     */
    public void shareWechat(PlatformActionListener listener){
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText("这是我在“英语口语学练测”APP上的训练成果");
        params.setImagePath(imgFile.getAbsolutePath());
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
    /**
     * 微信朋友圈
     */
    public void shareWechatMoment(PlatformActionListener listener){
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText("这是我在“英语口语学练测”APP上的训练成果");
        params.setImagePath(imgFile.getAbsolutePath());
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    /**
     * Called only by shareSina. It returns true, after showing a short toast, when the file is
     * absent, and false otherwise.
     */
    private boolean loadImgFailed(){
        if (!imgFile.exists()){
            ToastUtil.shortShow("分享图片加载失败");
            return true;
        }
        return false;
    }
}
