package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's SpeechError: an error code of the speech service with its text.
 */
public class SpeechError {

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    /**
     * The description, with the code after it when withCode is true.
     */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + " (error code " + errorCode + ")" : description;
    }
}
