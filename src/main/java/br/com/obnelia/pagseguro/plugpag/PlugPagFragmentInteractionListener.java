/*
 * Receives Intents from fragments; the constants name a snackbar action and its title and message
 * extras.
 */
package br.com.obnelia.pagseguro.plugpag;

import android.content.Intent;

public interface PlugPagFragmentInteractionListener {

    String ACTION_SHOW_SNACKBAR = "ACTION_SHOW_SNACKBAR";
    String KEY_TITLE = "KEY_TITLE";
    String KEY_MESSAGE = "KEY_MESSAGE";

    void interact(Intent intent);

}
