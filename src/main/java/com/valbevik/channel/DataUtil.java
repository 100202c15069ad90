/*
 * Sends a GET for an app's function list and passes the response or error to the caller's
 * callback.
 */
package com.valbevik.channel;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class DataUtil {
    public static final String FUNC_URL="http://config.example:18889/api/app/func/list?app_id=";
    public static void getConfig(String appId,StringCallback stringCallback){
        // appId is appended unencoded, so a null id becomes the literal text "null".
        OkHttpUtils.get().url(FUNC_URL+appId).build().execute(stringCallback);
    }
}
