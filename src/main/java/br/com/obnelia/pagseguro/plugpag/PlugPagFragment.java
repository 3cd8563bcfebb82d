/*
 * Abstract fragment base that defines bundle argument keys and declares a native hook for finished
 * data input.
 */
package br.com.obnelia.pagseguro.plugpag;

import br.com.obnelia.pagseguro.lib.commonui.base.PagBankFragment;

public abstract class PlugPagFragment extends PagBankFragment {

    public static final String ARG_PLUGPAG = "ARG_PLUGPAG";
    public static final String ARG_APP_IDENTIFICATION = "ARG_APP_IDENTIFICATION";

    /**
     * Implemented in native code, so the native library must already be loaded or the call fails.
     */
    protected native void onFinishDataInput(String data);
}
