package com.quavatia.app.project.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.smssdk.SMSSDK;

import com.iflytek.cloud.SpeechUtility;
import com.quavatia.app.project.util.GreenDaoHelper;
import com.valbevik.channel.HttpLogger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The application: holds the instance that SPUtils and GreenDaoHelper use as their context, and
 * at start-up opens the database, creates the speech utility, initialises SMSSDK with Constants' key
 * and secret and gives OkHttpUtils a client that logs through HttpLogger.
 */
public class App extends Application {

    private static App instance;

    /**
     * Schema versions of the last upgrade, written by GreenDaoHelper.onUpgrade. Both stay 0 when
     * the stored database already has the current version.
     */
    public static int oldVersion;
    public static int newVersion;

    /** Activities created and not yet destroyed, oldest first. */
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        GreenDaoHelper.initDatabase();
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        SMSSDK.initSDK(this, Constants.SMSSDK_APP_KEY, Constants.SMSSDK_APP_SECRET);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(logging).build());
    }

    /**
     * Finishes every live activity; the process itself is left to the system. Calling it again
     * finishes whatever has been opened since.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
