package com.quavatia.app.project.util;

import android.text.TextUtils;

public class StringUtils {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Null-safe: two nulls are equal, null and a text are not.
     */
    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
