package br.com.obnelia.pagseguro.plugpag.network.tlv;

import br.com.obnelia.pagseguro.plugpag.network.NetworkContext;

/**
 * Contexto com as informações necessárias para montar o request TLV para o SPDV
 */
public class TlvContext extends NetworkContext {

    public byte[] data = null;
}
