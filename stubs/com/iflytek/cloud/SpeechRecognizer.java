package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek MSC's SpeechRecognizer: cloud dictation of what the user says into the
 * device's microphone. There is no microphone here: what the user said is read, as UTF-8 text,
 * from the file beside the recording path set as "asr_audio_path", with ".txt" in place of ".wav"
 * (msc/iat.wav under external storage gives msc/iat.txt). stopListening hands that text to the
 * listener as the last result, in the service's dictation JSON; no file, or an empty one, gives
 * error 10118 (nothing said). The listener is called on the main thread, as by the real SDK.
 */
public class SpeechRecognizer {

    /**
     * The service's error code for "no speech heard".
     */
    private static final int ERROR_NO_SPEECH = 10118;
    private static final String AUDIO_PATH = "asr_audio_path";

    private final Map<String, String> parameters = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    /**
     * A new recognizer on every call, with no parameters set.
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /**
     * Starts a session: the listener hears onBeginOfSpeech now and the result on stopListening.
     */
    public int startListening(final RecognizerListener listener) {
        this.listener = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        return 0;
    }

    /**
     * Written audio is accepted but not listened to: the text file says what was said.
     */
    public int writeAudio(byte[] data, int offset, int length) {
        return 0;
    }

    /**
     * Ends the session and answers its listener with what was said. Without a session it does
     * nothing.
     */
    public void stopListening() {
        final RecognizerListener current = listener;
        if (current == null) {
            return;
        }
        listener = null;
        final String said = readSaid();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                current.onEndOfSpeech();
                if (said.isEmpty()) {
                    current.onError(new SpeechError(ERROR_NO_SPEECH, "No speech was heard"));
                } else {
                    current.onResult(new RecognizerResult(toDictationJson(said)), true);
                }
            }
        });
    }

    /**
     * The trimmed text of the file beside the recording path, or "" when there is none.
     */
    private String readSaid() {
        String audioPath = parameters.get(AUDIO_PATH);
        if (audioPath == null) {
            return "";
        }
        int dot = audioPath.lastIndexOf('.');
        String base = dot > audioPath.lastIndexOf(File.separatorChar) ? audioPath.substring(0, dot) : audioPath;
        try (InputStream in = new FileInputStream(base + ".txt")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8").trim();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * {"ws":[{"cw":[{"w":"word"}]}, ...]}, one ws entry a word. Each word after the first keeps
     * one leading space, so joining the words gives the text back.
     */
    private static String toDictationJson(String text) {
        try {
            JSONArray ws = new JSONArray();
            String[] words = text.split("\\s+");
            for (int i = 0; i < words.length; i++) {
                JSONObject word = new JSONObject().put("w", i == 0 ? words[i] : " " + words[i]);
                ws.put(new JSONObject().put("cw", new JSONArray().put(word)));
            }
            return new JSONObject().put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
