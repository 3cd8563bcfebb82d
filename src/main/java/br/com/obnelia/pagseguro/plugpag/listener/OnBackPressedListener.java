/*
 * Contract for a handler that receives a back-press and returns a boolean result.
 */
package br.com.obnelia.pagseguro.plugpag.listener;

public interface OnBackPressedListener {

    boolean onBackPressed();
}
