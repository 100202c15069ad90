/*
 * Returns the current time as underscore-separated year through milliseconds, making a new
 * formatter each call rather than sharing one.
 */
package com.quavatia.app.project.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 获取当前日期工具
 */

public class DateUtil {
    public static  String getcurrentDate(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale
                .getDefault());
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

}
