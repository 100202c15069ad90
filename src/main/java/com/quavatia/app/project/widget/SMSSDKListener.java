package com.quavatia.app.project.widget;

import android.os.Handler;

import cn.smssdk.EventHandler;

/**
 * SMSSDK event handler whose results reach resultListener on the handler's thread (the main
 * thread), so callers may touch views and show toasts there.
 */
public abstract class SMSSDKListener extends EventHandler {

    private Handler handler;

    public SMSSDKListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * event: SMSSDK.EVENT_*; result: SMSSDK.RESULT_COMPLETE (-1) or an error, with a Throwable as
     * data on error.
     */
    public abstract void resultListener(int event, int result, Object data);

    /**
     * SMSSDK calls this on a worker thread.
     */
    @Override
    public void afterEvent(final int event, final int result, final Object data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                resultListener(event, result, data);
            }
        });
    }
}
