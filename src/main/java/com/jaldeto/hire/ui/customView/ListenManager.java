package com.jaldeto.hire.ui.customView;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import model.HireWorker;

/**
 * "听单": while listening, each new order that arrives is read aloud. HireListenManager and
 * FreightListenManager each keep one for their kind of order.
 */
abstract class ListenManager {

    private TextToSpeech speech;
    private boolean listening;
    private boolean ready;

    public boolean isListening() {
        return listening;
    }

    public void start(Context context) {
        if (listening) {
            return;
        }
        listening = true;
        speech = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (ready) {
                speech.setLanguage(Locale.CHINA);
                speak("开始听单");
            }
        });
    }

    public void stop() {
        listening = false;
        ready = false;
        if (speech != null) {
            speech.stop();
            speech.shutdown();
            speech = null;
        }
    }

    public void onOrderReceived(HireWorker order) {
        if (listening && order != null) {
            speak(describe(order));
        }
    }

    /**
     * What is read out for a new order.
     */
    protected abstract String describe(HireWorker order);

    private void speak(String text) {
        if (ready && speech != null) {
            speech.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        }
    }
}
