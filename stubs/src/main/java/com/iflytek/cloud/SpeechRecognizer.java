// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud.SpeechRecognizer), not served by Maven
// Central. There is no microphone or cloud recogniser here: what a session "hears" is the text
// handed to hear(...) (by a test, say) before the session stops. A session that heard nothing
// ends with error 10118, as the real engine does when nobody spoke.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    /** The engine's error code for a session in which nothing was said. */
    public static final int ERROR_NO_SPEECH = 10118;

    private static SpeechRecognizer recognizer;
    private static String heardText;

    private RecognizerListener listener;
    private boolean listening;

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return recognizer;
    }

    public static synchronized SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    /** What the microphone picks up during the current or next session. */
    public static synchronized void hear(String text) {
        heardText = text;
    }

    /** Starts a session (ending one still running without a result); 0 means started. */
    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listening = true;
        Setting.log("recognizer: listening");
        listener.onBeginOfSpeech();
        return 0;
    }

    /** Ends the session: the listener gets the heard text, or error 10118 if nothing was heard. */
    public void stopListening() {
        if (!listening) {
            return;
        }
        listening = false;
        String text;
        synchronized (SpeechRecognizer.class) {
            text = heardText;
            heardText = null;
        }
        Setting.log("recognizer: heard " + text);
        if (text == null || text.isEmpty()) {
            listener.onError(new SpeechError(ERROR_NO_SPEECH));
        } else {
            listener.onResult(new RecognizerResult(text), true);
        }
    }
}
