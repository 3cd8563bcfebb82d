/*
 * Shows a PagBank login form and runs the sign-in when its button is tapped. The tap handler
 * checks both fields, disables the button through onPreAuthenticate, and calls the static
 * PlugPagOld.mAuthenticationPlugPag on a new thread. The integer reply becomes a
 * PlugPagAuthenticationResult, where 0 means authenticated, and is posted back to the main looper.
 * There onPostAuthenticate re-enables the button and either finishes the activity or asks the
 * hosting activity for a snackbar. The worker and the fragment share only the captured SDK object
 * and the binding.
 */
package br.com.obnelia.pagseguro.plugpag.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.obnelia.pagseguro.plugpag.PlugPagFragment;
import br.com.obnelia.pagseguro.plugpag.PlugPagFragmentInteractionListener;
import br.com.obnelia.pagseguro.plugpag.PlugPagOld;
import br.com.obnelia.pagseguro.plugpag.R;
import br.com.obnelia.pagseguro.plugpag.databinding.FragmentPlugpagAuthenticationBinding;

/**
 * PagBank account login: e-mail and password are checked for presence, then signed in off the
 * main thread through the SDK object that opened the screen. A refusal is shown as an error and
 * the screen stays; a login closes it and reaches the SDK's listener.
 */
public class PlugPagAuthenticationFragment extends PlugPagFragment implements PlugPagAuthenticationCallback {

    /**
     * Set in onCreateView; every later method reaches the fields and the button only through it.
     */
    private FragmentPlugpagAuthenticationBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentPlugpagAuthenticationBinding.inflate(inflater, container, false);
        mBinding.plugpagAuthenticationAuthenticate.setOnClickListener(v -> authenticate());
        return mBinding.getRoot();
    }

    private void authenticate() {
        String email = String.valueOf(mBinding.plugpagAuthenticationEmail.getText());
        String password = String.valueOf(mBinding.plugpagAuthenticationPassword.getText());
        // Both errors are set on every tap, so a message left by an earlier tap is cleared once
        // its field is filled, and two empty fields are flagged together rather than one at a
        // time.
        mBinding.plugpagAuthenticationWrapperEmail.setError(
                email.isEmpty() ? getString(R.string.plugpag_authentication_error_missing_email) : null);
        mBinding.plugpagAuthenticationWrapperPassword.setError(
                password.isEmpty() ? getString(R.string.plugpag_authentication_error_missing_password) : null);
        if (email.isEmpty() || password.isEmpty()) {
            return;
        }
        onPreAuthenticate();
        // The static field is read once here on the main thread, so the worker uses this instance
        // even if the field changes before the thread runs.
        PlugPagOld plugPag = PlugPagOld.mAuthenticationPlugPag;
        // Bound to the main looper so the result is handled on the thread that may touch views.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int result = plugPag.authenticate(email, password);
            PlugPagAuthenticationResult.Builder builder = new PlugPagAuthenticationResult.Builder();
            // Only 0 counts as success; any other number is kept as the status text, so a reply of
            // 7 gives isAuthenticated false and status "7".
            builder.isAuthenticated(result == 0);
            builder.setStatus(String.valueOf(result));
            PlugPagAuthenticationResult authenticationResult = builder.build();
            // Only the built result crosses back to the main thread.
            mainHandler.post(() -> onPostAuthenticate(authenticationResult));
        }).start();
    }

    @Override
    public void onPreAuthenticate() {
        hideKeyboard();
        // The button stays off until onPostAuthenticate turns it back on, so a second tap cannot
        // start another login while one is running.
        mBinding.plugpagAuthenticationAuthenticate.setEnabled(false);
    }

    @Override
    public void onPostAuthenticate(PlugPagAuthenticationResult result) {
        // Re-enabled on both outcomes, so a refused login can be retried.
        mBinding.plugpagAuthenticationAuthenticate.setEnabled(true);
        if (result.isAuthenticated()) {
            // The screen may have been left (the failure is reported already) or recreated meanwhile.
            if (PlugPagOld.mAuthenticationPlugPag != null) {
                PlugPagOld.mAuthenticationPlugPag.finishAuthentication(true);
            }
            // requireActivity throws once the fragment is detached, hence the isAdded checks on
            // both branches.
            if (isAdded()) {
                requireActivity().finish();
            }
        } else if (isAdded()) {
            ((PlugPagFragmentInteractionListener) requireActivity()).interact(
                    new Intent(PlugPagFragmentInteractionListener.ACTION_SHOW_SNACKBAR)
                            .putExtra(PlugPagFragmentInteractionListener.KEY_TITLE,
                                    getString(R.string.plugpag_authentication_snackbar_error_title))
                            .putExtra(PlugPagFragmentInteractionListener.KEY_MESSAGE,
                                    getString(R.string.plugpag_authentication_error_invalid_email_or_password)));
        }
    }
}
