/*
 * SPDV response in ISO-8583 whose getBytes yields an empty byte array.
 */
package br.com.obnelia.pagseguro.plugpag.network.iso8583;

import br.com.obnelia.pagseguro.plugpag.network.NetworkResponse;

/**
 * Resposta do SPDV em ISO-8583
 */
public class Iso8583Response extends NetworkResponse {

    @Override
    public byte[] getBytes() {
        return new byte[0];
    }
}
