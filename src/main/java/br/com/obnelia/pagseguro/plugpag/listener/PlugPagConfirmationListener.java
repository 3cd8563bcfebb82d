package br.com.obnelia.pagseguro.plugpag.listener;

import br.com.obnelia.pagseguro.plugpag.PlugPagTransactionResult;
import br.com.obnelia.pagseguro.plugpag.exception.PlugPagException;

/**
 * Interface utilizada para receber informações da etapa de confirmação parcial da transação.
 */
public interface PlugPagConfirmationListener {

	/**
	 * Notifica a ocorrência de um erro durante o processo de confirmação.
	 *
	 * @param exception
	 * 		Erro gerado.
	 */
	void onError(PlugPagException exception);

	/**
	 * Notifica que os valores da transação estão prontos para serem confirmados.
	 *
	 * @param result
	 * 		Objeto contendo os dados referente a parte paga com cartão.
	 * @param callback
	 * 		Objeto utilizado para repassar a decisão do usuário.
	 */
	void onTransactionConfirm(PlugPagTransactionResult result, PlugPagConfirmationCallback callback);

	/**
	 * Callback utilizado para capturar a resposta do usuário.
	 */
	interface PlugPagConfirmationCallback {

		/**
		 * Repassa a decisão usuário sobre o pagamento parcial.
		 *
		 * @param confirm
		 * 		Caso o usuário confirme o pagamento parcial deve ser <b>true</b> ou <b>false</b> para encerrar o fluxo negando o pagamento.
		 */
		void confirm(boolean confirm);
	}
}
