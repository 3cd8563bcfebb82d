package br.com.obnelia.pagseguro.plugpag;

import android.content.Context;

/**
 * This is the entry class for the PagBank PlugPag integration.
 */
public class PlugPag extends PlugPagOld {

    /**
     * Constructs the PlugPag instance.
     *
     * @param context the reference of the parent context.
     */
    public PlugPag(Context context) {
        super(context);
    }
}
