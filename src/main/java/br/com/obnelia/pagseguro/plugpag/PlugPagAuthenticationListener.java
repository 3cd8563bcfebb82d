package br.com.obnelia.pagseguro.plugpag;

/**
 * This interface represent the communication between the authenticated object and the authentication process.
 */
public interface PlugPagAuthenticationListener {

    /**
     * Notify the authentication flow the authentication was executed successfully.
     */
    public void onSuccess();

    /**
     * Notify the authentication flow the authentication was executed with error.
     */
    public void onError();

}
