package com.quavatia.app.project.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavatia.app.R;

/**
 * Shows a score in the colour of its grade, as the statistics list does: high, middle, low.
 */
public class ScoreView extends TextView {

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHigh(String score) {
        show(score, R.color.performanceTextviewColor1);
    }

    public void setMiddle(String score) {
        show(score, R.color.performanceTextviewColor2);
    }

    public void setLow(String score) {
        show(score, R.color.performanceTextviewColor3);
    }

    private void show(String score, int colorId) {
        setText(score);
        setTextColor(ContextCompat.getColor(getContext(), colorId));
    }
}
