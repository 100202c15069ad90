package com.quavatia.app.project.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * A Runnable for new Thread(..).start(): runAsyncThread runs on that thread, then its result is
 * handed to runMainThread on the main thread. It does not start itself.
 *
 * @param <R> the result
 * @param <P> the parameter
 */
public abstract class AsyncThread<R, P> implements Runnable {

    private final P param;

    public AsyncThread(P param) {
        this.param = param;
    }

    protected abstract R runAsyncThread(P param);

    protected abstract void runMainThread(R result);

    @Override
    public void run() {
        final R result = runAsyncThread(param);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                runMainThread(result);
            }
        });
    }
}
