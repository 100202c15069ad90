package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's LargeValueFormatter: writes a value shortened with a suffix of
 * thousands, e.g. 950 as "950", 1500 as "1.5k", 2300000 as "2.3m".
 */
public class LargeValueFormatter {

    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    public String getFormattedValue(float value) {
        double shown = value;
        int power = 0;
        while (Math.abs(shown) >= 1000 && power < SUFFIXES.length - 1) {
            shown /= 1000;
            power++;
        }
        return new DecimalFormat("0.#").format(shown) + SUFFIXES[power];
    }
}
