// Replacement for Speakerbox: only what this app calls, on Android's TextToSpeech.
package com.mapzen.speakerbox;

import android.app.Application;
import android.speech.tts.TextToSpeech;

/**
 * Speaks text through TextToSpeech. Text played before the engine is ready is spoken once it is;
 * while muted, play() is ignored.
 */
public class Speakerbox implements TextToSpeech.OnInitListener {
    private final TextToSpeech textToSpeech;
    private boolean ready;
    private boolean muted;
    private String pending;

    public Speakerbox(Application application) {
        textToSpeech = new TextToSpeech(application, this);
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready && pending != null) {
            String text = pending;
            pending = null;
            play(text);
        }
    }

    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    public void play(String text) {
        if (muted) return;
        if (!ready) {
            pending = text;
            return;
        }
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
    }

    /** Silences the current speech and any later play() until unmute(). */
    public void mute() {
        muted = true;
        pending = null;
        textToSpeech.stop();
    }

    public void unmute() {
        muted = false;
    }

    /** Stops the current speech and drops text waiting for the engine. */
    public void stop() {
        pending = null;
        textToSpeech.stop();
    }
}
