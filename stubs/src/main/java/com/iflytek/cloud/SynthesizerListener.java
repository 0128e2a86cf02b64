// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud.SynthesizerListener), not served by
// Maven Central: progress of one text being spoken.
package com.iflytek.cloud;

public interface SynthesizerListener {

    void onSpeakBegin();

    /** error is null when the whole text was spoken. */
    void onCompleted(SpeechError error);
}
