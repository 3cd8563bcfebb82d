package br.com.obnelia.pagseguro.plugpag.network.iso8583;

import br.com.obnelia.pagseguro.plugpag.network.NetworkCommunication;

/**
 * ISO-8583 é um padrão internacional para as mensagens trocadas entre o emissor e o adquirente
 * de transações com cartões.
 */
public class Iso8583Communication implements NetworkCommunication<Iso8583Context, Iso8583Response> {

    public static final String LOG_TAG = "PlugPag-Network-TLV";

    @Override
    public Iso8583Response send(Iso8583Context context) {
        return null;
    }

    @Override
    public void injectMockResponse(Iso8583Response mockResponse) {

    }
}
