package br.com.obnelia.pagseguro.plugpag;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

import br.com.obnelia.pagseguro.plugpag.base.BaseFragmentActivity;
import br.com.obnelia.pagseguro.plugpag.databinding.PlugpagSnackbarErrorBinding;

/**
 * Base of the PlugPag activation and authentication screen: hosts the authentication fragment,
 * shows the errors its fragments send and, when closed without a login, reports the failure.
 */
public abstract class PlugPagActivityBase extends BaseFragmentActivity implements PlugPagFragmentInteractionListener {

    private static final String TAG_AUTHENTICATION = "PlugPagAuthenticationFragment";

    @Override
    protected int getBaseTitle() {
        return R.string.plugpag_authentication_button_login;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plugpag;
    }

    @Override
    protected int getToolBarResource() {
        return 0;
    }

    @Override
    protected int getContainerLayoutResource() {
        return R.id.plupag_activity_main_container;
    }

    @Override
    protected void initComponents() {
        // The screen is its fragments: setupFragments() puts them in the container.
    }

    /**
     * Puts the authentication fragment in the container, unless it is there already.
     */
    protected void setupFragments() {
        if (getSupportFragmentManager().findFragmentByTag(TAG_AUTHENTICATION) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(getContainerLayoutResource(), getAuthenticationFragment(), TAG_AUTHENTICATION)
                    .commitNow();
        }
    }

    protected abstract PlugPagFragment getAuthenticationFragment();

    @Override
    public void interact(Intent intent) {
        if (ACTION_SHOW_SNACKBAR.equals(intent.getAction())) {
            showSnackbar(intent.getStringExtra(KEY_TITLE), intent.getStringExtra(KEY_MESSAGE));
        }
    }

    private void showSnackbar(String title, String message) {
        Snackbar snackbar = Snackbar.make(findViewById(getContainerLayoutResource()), message, Snackbar.LENGTH_LONG);
        ViewGroup snackbarLayout = (ViewGroup) snackbar.getView();
        snackbarLayout.getChildAt(0).setVisibility(View.GONE);
        PlugpagSnackbarErrorBinding binding = PlugpagSnackbarErrorBinding.inflate(getLayoutInflater(), snackbarLayout, true);
        binding.plugpagSnackbarTitle.setText(title);
        binding.plugpagSnackbarMessage.setText(message);
        snackbar.show();
    }

    @Override
    protected void onDestroy() {
        // A successful login is reported by the fragment; leaving the screen before it is a failure.
        if (isFinishing() && PlugPagOld.mAuthenticationPlugPag != null) {
            PlugPagOld.mAuthenticationPlugPag.finishAuthentication(false);
        }
        super.onDestroy();
    }
}
