package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's EvaluatorResult: one evaluation result, as the service's XML text.
 */
public class EvaluatorResult {

    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
