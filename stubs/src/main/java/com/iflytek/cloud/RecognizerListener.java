// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud.RecognizerListener), not served by
// Maven Central: the callbacks of one listening session.
package com.iflytek.cloud;

public interface RecognizerListener {

    void onBeginOfSpeech();

    /** isLast is true on the session's final piece. */
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
