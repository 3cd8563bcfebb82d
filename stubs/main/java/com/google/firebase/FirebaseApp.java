// Stand-in for Firebase's FirebaseApp (not served): not the real thing. Only the member the SDK
// calls: get(type) hands out the app's components, here the Analytics stand-in.
package com.google.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseApp {

    public <T> T get(Class<T> type) {
        return type == FirebaseAnalytics.class ? type.cast(FirebaseAnalytics.getInstance(null)) : null;
    }
}
