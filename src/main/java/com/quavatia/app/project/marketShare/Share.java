package com.quavatia.app.project.marketShare;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.quavatia.app.project.functionBean.ScoreBean;
import com.valbevik.channel.DataUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Fetches this app's function list from the config server and keeps its ScoreBean, whose
 * pakegename names the store app in which the rating gate asks the user to rate the app.
 */
public class Share {

    /**
     * The main screen, set on every launch.
     */
    public static Activity activity;
    /**
     * Null until the server has answered, and when it could not be reached.
     */
    public static ScoreBean scoreBean;

    public static void getData(Context appContext) {
        DataUtil.getConfig(appContext.getPackageName(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.w("Share", "no function list", e);
                scoreBean = null;
            }

            @Override
            public void onResponse(String response, int id) {
                scoreBean = new Gson().fromJson(response, ScoreBean.class);
            }
        });
    }
}
