package com.quavatia.app.project.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler on the main thread that hands each message to the registered IHandler.
 */
public class UIHandler extends Handler {

    private IHandler handler;

    public UIHandler() {
        super(Looper.getMainLooper());
    }

    public void setHandler(IHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }

    public interface IHandler {
        void handleMessage(Message msg);
    }
}
