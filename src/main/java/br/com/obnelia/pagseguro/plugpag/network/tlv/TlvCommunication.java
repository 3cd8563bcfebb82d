/*
 * NetworkCommunication implementation for TLV contexts and TLV responses; it also defines the log
 * tag for this channel.
 */
package br.com.obnelia.pagseguro.plugpag.network.tlv;

import br.com.obnelia.pagseguro.plugpag.network.NetworkCommunication;

public class TlvCommunication implements NetworkCommunication<TlvContext, TlvResponse> {

    public static final String LOG_TAG = "PlugPag-Network-TLV";

    @Override
    public TlvResponse send(TlvContext context) {
        return null;
    }

    @Override
    public void injectMockResponse(TlvResponse mockResponse) {

    }
}
