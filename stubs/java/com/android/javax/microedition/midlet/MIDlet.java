package com.android.javax.microedition.midlet;

import android.content.Context;

/**
 * Stand-in for the J2ME shim's javax.microedition.midlet.MIDlet (outside code that no registry
 * serves). On Android it only carries the context that the shim's record stores and connections
 * work in; code that runs before any screen (a receiver, say) sets it.
 */
public abstract class MIDlet {

    public static Context DEFAULT_CONTEXT;

    /**
     * The application context: DEFAULT_CONTEXT's when it is set, else the running application's.
     */
    public static Context getApplicationContext() {
        Context context = DEFAULT_CONTEXT;
        if (context == null) {
            context = android.app.ActivityThread.currentApplication();
        }
        return context == null ? null : context.getApplicationContext();
    }
}
