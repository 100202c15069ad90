/*
 * Shows long or short toasts using App's stored instance, so no activity context is needed; the
 * two methods differ only in duration.
 */
package com.quavatia.app.project.util;

import android.widget.Toast;

import com.quavatia.app.project.app.App;

/**
 * Toasts through the application context.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    public static void shortShow(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
