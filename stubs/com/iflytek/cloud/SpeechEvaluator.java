package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek MSC's SpeechEvaluator: cloud scoring of how a given text was read aloud.
 * No path of the app starts an evaluation, so it keeps its parameters and otherwise does
 * nothing: startEvaluating never calls the listener back.
 */
public class SpeechEvaluator {

    private final Map<String, String> parameters = new HashMap<>();

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, InitListener initListener) {
        return new SpeechEvaluator();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        return 0;
    }

    public void stopEvaluating() {
    }
}
