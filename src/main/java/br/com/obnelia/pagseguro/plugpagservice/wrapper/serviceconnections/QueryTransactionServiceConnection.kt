/*
 * A PaymentServiceConnection built with no event or printer listener; all message handling comes
 * from that parent class.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.os.Message

class QueryTransactionServiceConnection(
    message: Message) : PaymentServiceConnection(message, null, null) {

	companion object {
		fun newInstance(
			message: Message
		): QueryTransactionServiceConnection {
			return QueryTransactionServiceConnection(message)
		}
	}
}
