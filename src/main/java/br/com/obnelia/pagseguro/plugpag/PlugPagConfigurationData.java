package br.com.obnelia.pagseguro.plugpag;

import android.os.Bundle;
import android.text.TextUtils;

import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagNullParameterException;

/**
 * This class represent the PinPad configuration.
 */
public class PlugPagConfigurationData {

    static {
        PlugPagLibraryLoader.loadNativeLibraries();
    }

    private static final String PARAMETER_TOKEN = "token";

    private String mToken = null;

    /**
     * Constructs the PinPad configuration.
     *
     * @param token the authentication token.
     */
    public PlugPagConfigurationData(String token) {
        if (TextUtils.isEmpty(token)) {
            throw new PlugPagNullParameterException(PARAMETER_TOKEN);
        }

        mToken = token;
    }

    public String getToken() {
        return mToken;
    }

    /**
     * Converts the configuration data object to a Bundle.
     *
     * @return the Bundle representation.
     */
    public Bundle toBundle() {
        Bundle result = new Bundle();
        result.putString("PP_TOKEN", mToken);
        result.putString("PP_TOKEN_LENGTH", String.valueOf(mToken.length()));
        return result;
    }
}
