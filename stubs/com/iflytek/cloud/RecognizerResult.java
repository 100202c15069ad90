package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's RecognizerResult: one dictation result, as the service's JSON text.
 */
public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
