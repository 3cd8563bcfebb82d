package br.com.obnelia.pagseguro.plugpag;

import br.com.obnelia.pagseguro.plugpag.authentication.PlugPagAuthenticationFragment;

/**
 * This class is used by the PlugPag activation and authentication mechanism.
 */
public class PlugPagActivity extends PlugPagActivityBase {

    @Override
    protected void onResume() {
        super.onResume();
        setupFragments();
    }

    @Override
    protected PlugPagFragment getAuthenticationFragment() {
        return new PlugPagAuthenticationFragment();
    }
}
