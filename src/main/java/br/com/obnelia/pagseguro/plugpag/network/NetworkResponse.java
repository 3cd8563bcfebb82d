package br.com.obnelia.pagseguro.plugpag.network;

/**
 * Classe abstrata utilizada como base das respostas recebidas durante a comunicação
 * com o SPDV
 */
public abstract class NetworkResponse {

    /**
     * Retorna a resposta como bytes
     */
    public abstract byte[] getBytes();
}
