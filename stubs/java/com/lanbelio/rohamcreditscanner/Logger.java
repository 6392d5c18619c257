package com.lanbelio.rohamcreditscanner;

import android.util.Log;

/**
 * Stand-in for the card scanner library's logger (outside code that no registry serves): writes
 * the exception and its note to the Android log.
 */
class Logger {

    void e(Exception ex, String message) {
        Log.e("LanbelioScanner", message, ex);
    }
}
