// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud.RecognizerResult), not served by Maven
// Central: one piece of recognised text (plain text in this stand-in).
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
