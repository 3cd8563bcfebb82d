/*
 * SPDV response in TLV whose getBytes yields an empty byte array.
 */
package br.com.obnelia.pagseguro.plugpag.network.tlv;

import br.com.obnelia.pagseguro.plugpag.network.NetworkResponse;

/**
 * Resposta do SPDV em TLV
 */
public class TlvResponse extends NetworkResponse {

    @Override
    public byte[] getBytes() {
        return new byte[0];
    }
}
