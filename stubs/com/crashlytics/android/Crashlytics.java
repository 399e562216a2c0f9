// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), which is not served: it writes
// each reported exception to the Android log instead of sending it anywhere.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    /** Reports a caught (non-fatal) exception. */
    public static void logException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception", throwable);
    }
}
