// Stand-in for com.crashlytics.android.answers.Answers (Fabric Crashlytics Answers), which is no longer served:
// instead of sending analytics events it writes each one to the Android log (tag "Answers").
package com.crashlytics.android.answers;

import android.util.Log;

public final class Answers {

    private static Answers instance;

    private Answers() {
    }

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logContentView(ContentViewEvent event) {
        Log.i("Answers", "contentView " + event);
    }
}
