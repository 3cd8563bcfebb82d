/*
 * Keeps a static FirebaseApp reference and fetches its FirebaseAnalytics component through the
 * app's lookup.
 */
package br.com.obnelia.pagseguro.plugpag;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

class FirebaseManager {

    private static FirebaseApp appFirebase;
    private static final String PLUGPAG_FIREBASE_NAME = "PLUGPAG_FIREBASE_NAME";
    private static final Object LOCK = new Object();

    public static void initFirebase(Context context) {
    }

    private static FirebaseApp getInstance() {
        return appFirebase;
    }

    private static FirebaseAnalytics getAnalytics() {
        // Casts the component FirebaseApp.get returns for the FirebaseAnalytics class; appFirebase
        // must be non-null before this call.
        return (FirebaseAnalytics) appFirebase.get(FirebaseAnalytics.class);
    }
}
