package br.com.obnelia.pagseguro.plugpag.network;

/**
 * Classe abstrata utilizada como base dos contextos utilizados durante a comunicação
 * com o SPDV.
 */
public abstract class NetworkContext {

}
