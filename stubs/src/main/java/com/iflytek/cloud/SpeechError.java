// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud.SpeechError), not served by Maven
// Central: an engine error with its code (10118: nothing was heard).
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode) {
        super("speech error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
