package br.com.obnelia.pagseguro.plugpag.network.iso8583;

import br.com.obnelia.pagseguro.plugpag.network.NetworkContext;

/**
 * Contexto com as informações necessárias para montar o request ISO-8583 para o SPDV
 */
public class Iso8583Context extends NetworkContext {

    public byte[] data = null;
}
