/*
 * Declares a no-argument hook and a hook that receives the authentication result.
 */
package br.com.obnelia.pagseguro.plugpag.authentication;

interface PlugPagAuthenticationCallback {
    void onPreAuthenticate();
    void onPostAuthenticate(PlugPagAuthenticationResult result);
}
