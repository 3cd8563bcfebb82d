package br.com.obnelia.pagseguro.plugpag.network;

/**
 * Interface para comunicação com o SPDV
 * @param <REQUEST> Tipo de entrada
 * @param <RESPONSE> Tipo de saída
 */
public interface NetworkCommunication<REQUEST extends NetworkContext, RESPONSE extends NetworkResponse> {

    /**
     * Configura o resultado mock para a comunicação.
     * Se o mock estiver configurado, chamar o método {#endpoint#send} não irá resultar na
     * comunicação com o SPDV, liberando assim testes isolados.
     */
    void injectMockResponse(RESPONSE mockResponse);

    /**
     * Método que envia os dados para o SPDV para serem processados.
     */
    RESPONSE send(REQUEST context);
}
