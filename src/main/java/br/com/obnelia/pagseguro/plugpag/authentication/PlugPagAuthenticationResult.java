/*
 * Holds the outcome of an authentication as a flag, a status string and a message. Code outside
 * this package gets instances only through the public Builder, because the constructor is
 * package-private. The Builder setters return nothing, so each must be a separate statement before
 * build(). toBundle copies the three values into an Android Bundle under fixed keys so the result
 * can travel in an Intent or similar container.
 */
package br.com.obnelia.pagseguro.plugpag.authentication;

import android.os.Bundle;

public final class PlugPagAuthenticationResult {
    private boolean mAuthenticated;
    private String mStatus;
    private String mMessage;

    PlugPagAuthenticationResult(boolean authenticated, String status, String message) {
        mAuthenticated = authenticated;
        mStatus = status;
        mMessage = message;
    }

    public boolean isAuthenticated() {
        return mAuthenticated;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Readers must use the keys PP_AUTHENTICATED, PP_MESSAGE and PP_STATUS; a null message or
     * status is stored as a null entry.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("PP_AUTHENTICATED", mAuthenticated);
        bundle.putString("PP_MESSAGE", mMessage);
        bundle.putString("PP_STATUS", mStatus);
        return bundle;
    }

    public static final class Builder {
        private boolean mAuthenticated;
        private String mStatus;
        private String mMessage;

        /**
         * Starts as not authenticated; status and message stay null unless set.
         */
        public Builder() {
            mAuthenticated = false;
        }

        public void isAuthenticated(boolean authenticated) {
            mAuthenticated = authenticated;
        }

        public void setStatus(String status) {
            mStatus = status;
        }

        public void setMessage(String message) {
            mMessage = message;
        }

        /**
         * Each call creates a new result from the current values, so one builder can produce
         * several results.
         */
        public PlugPagAuthenticationResult build() {
            PlugPagAuthenticationResult authenticationResult = new PlugPagAuthenticationResult(
                    mAuthenticated, mStatus, mMessage
            );
            return authenticationResult;
        }
    }
}
