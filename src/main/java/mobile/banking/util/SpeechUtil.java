package mobile.banking.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;

import mobile.banking.activity.GeneralActivity;

/**
 * Text by voice: the device's speech recognizer hears Persian and hands what it heard back to the
 * screen in front (onActivityResult, RecognizerIntent.EXTRA_RESULTS) under the given request code.
 */
public class SpeechUtil {

    public static void displaySpeechRecognizer(int requestCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR");
        try {
            GeneralActivity.lastActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e("displaySpeechRecognizer", e.getMessage());
        }
    }
}
