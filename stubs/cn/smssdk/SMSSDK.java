package cn.smssdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for MobTech SMSSDK: sends a verification code by SMS and checks the code the user
 * typed. No SMS is sent: the code goes to Logcat under the tag "SMSSDK", as
 * "code for <phone>: <code>". Handlers hear each outcome on a worker thread, as with the real SDK.
 */
public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final String TAG = "SMSSDK";
    /**
     * The service's status for a wrong verification code.
     */
    private static final int STATUS_WRONG_CODE = 468;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    /**
     * The code last sent, by country code and phone number.
     */
    private static final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private static final Random random = new Random();
    /**
     * One worker, so handlers hear the outcomes in the order of the requests.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * The app's key and secret would sign it in to the service; there is none to sign in to.
     */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    /**
     * Makes a new 4-digit code for the phone and "sends" it to Logcat.
     */
    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        sentCodes.put(country + " " + phone, code);
        Log.i(TAG, "code for " + phone + ": " + code);
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    /**
     * Compares the code with the one last sent to the phone; a right code is used up.
     */
    public static void submitVerificationCode(String country, String phone, String code) {
        String key = country + " " + phone;
        String sent = sentCodes.get(key);
        if (sent != null && sent.equals(code)) {
            sentCodes.remove(key);
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable(errorJson("验证码错误")));
        }
    }

    private static String errorJson(String detail) {
        try {
            return new JSONObject().put("status", STATUS_WRONG_CODE).put("detail", detail).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void report(final int event, final int result, final Object data) {
        for (final EventHandler handler : handlers) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    handler.afterEvent(event, result, data);
                }
            });
        }
    }
}
