/*
 * Sends each OkHttp logging-interceptor line to Logcat at debug level.
 */
package com.valbevik.channel;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String s) {
        Log.d("Http日志", s);
    }
}
