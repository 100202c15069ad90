package com.quavatia.app.project.util;

import java.util.regex.Pattern;

/**
 * Checks of what the user types on the register and phone screens. Null is never valid.
 */
public class RegexUtils {

    /**
     * Mainland mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 6 to 14 letters and digits, with at least one of each.
     */
    private static final Pattern PASSWORD_6_14 = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9a-zA-Z]{6,14}$");

    public static boolean isMobileExact(String s) {
        return s != null && MOBILE_EXACT.matcher(s).matches();
    }

    public static boolean isPassword6_14(String s) {
        return s != null && PASSWORD_6_14.matcher(s).matches();
    }
}
