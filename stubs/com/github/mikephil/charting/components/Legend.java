package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: the key of colours and labels, which the plain chart
 * does not draw. It keeps what it is set to.
 */
public class Legend {

    private boolean enabled = true;
    private boolean drawInside;
    private float formSize = 8f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }
}
