package com.quavatia.app.project.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.quavatia.app.project.MainActivity;

/**
 * A countdown either on a send button, which shows the seconds left and stays disabled until the
 * end, or for a TimeOutListener, which hears each tick and the end.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView view;
    private CharSequence text;
    private MainActivity.TimeOutListener listener;

    public CountDownTimerUtils(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.text = view.getText();
    }

    public CountDownTimerUtils(MainActivity.TimeOutListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (view != null) {
            view.setEnabled(false);
            view.setText(millisUntilFinished / 1000 + "秒后重发");
        }
        if (listener != null) {
            listener.timeTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (view != null) {
            view.setEnabled(true);
            view.setText(text);
        }
        if (listener != null) {
            listener.timeOut();
        }
    }
}
