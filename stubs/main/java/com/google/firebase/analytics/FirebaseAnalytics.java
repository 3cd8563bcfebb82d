// Stand-in for Firebase Analytics (not served): not the real thing. There is no Firebase project to
// reach: each logged event is kept in LOGGED (user id at the time, name, parameters) for a test to read.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    public static final List<Event> LOGGED = new CopyOnWriteArrayList<>();
    private static FirebaseAnalytics instance;

    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void logEvent(String name, Bundle params) {
        LOGGED.add(new Event(userId, name, params == null ? new Bundle() : new Bundle(params)));
    }

    public static final class Event {
        public final String userId;
        public final String name;
        public final Bundle params;

        Event(String userId, String name, Bundle params) {
            this.userId = userId;
            this.name = name;
            this.params = params;
        }
    }
}
