package com.quavatia.app.project.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the record lists show them.
 */
public class MyDate {

    /**
     * Date and time to the minute, e.g. "2024-03-05 14:07".
     */
    public static String convertDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(date);
    }
}
