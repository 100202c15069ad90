package cn.smssdk;

/**
 * Stand-in for MobTech SMSSDK's EventHandler: the callback that SMSSDK calls, on a worker
 * thread, when a request ends. Apps override afterEvent.
 */
public class EventHandler {

    /**
     * event: SMSSDK.EVENT_*; result: SMSSDK.RESULT_COMPLETE or RESULT_ERROR, with a Throwable as
     * data on error.
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
