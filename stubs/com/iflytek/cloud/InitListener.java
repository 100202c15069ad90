package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's InitListener: the engine start-up callback that
 * SpeechRecognizer.createRecognizer and SpeechEvaluator.createEvaluator take. The app passes
 * null, and the stand-ins start no engine, so it has no members.
 */
public interface InitListener {
}
