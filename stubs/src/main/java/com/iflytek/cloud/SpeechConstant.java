// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud.SpeechConstant), not served by Maven
// Central: the parameter names the app sets.
package com.iflytek.cloud;

public class SpeechConstant {
    /** The synthesiser's voice (speaker) name. */
    public static final String VOICE_NAME = "voice_name";
}
