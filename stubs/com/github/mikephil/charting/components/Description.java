package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description: the chart's description text, which the plain
 * chart does not draw. It keeps whether it is enabled.
 */
public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
