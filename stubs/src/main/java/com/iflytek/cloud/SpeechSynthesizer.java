// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud.SpeechSynthesizer), not served by Maven
// Central. No audio is made: "speaking" a text takes 200 ms per character on the main looper, then
// completes; the parameters set (e.g. the voice name) are kept and can be read back.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static final long MILLIS_PER_CHAR = 200L;

    private static SpeechSynthesizer synthesizer;

    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable completion;

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return synthesizer;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /** Speaks text (stopping what was being spoken); 0 means started. */
    public int startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        Setting.log("synthesizer: speaking as " + parameters.get(SpeechConstant.VOICE_NAME));
        listener.onSpeakBegin();
        completion = new Runnable() {
            @Override
            public void run() {
                completion = null;
                listener.onCompleted(null);
            }
        };
        handler.postDelayed(completion, Math.max(1, text.length()) * MILLIS_PER_CHAR);
        return 0;
    }

    /** Stops at once; the listener is not called again. */
    public void stopSpeaking() {
        if (completion != null) {
            handler.removeCallbacks(completion);
            completion = null;
        }
    }
}
