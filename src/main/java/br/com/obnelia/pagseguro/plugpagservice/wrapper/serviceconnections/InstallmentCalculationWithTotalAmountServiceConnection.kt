/*
 * Reads the installments with total amounts, a serialized list of PlugPagInstallment, from the
 * service's post-operation reply. Any other action leaves result unset.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Bundle
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagInstallment

internal class InstallmentCalculationWithTotalAmountServiceConnection(message: Message) : SynchronousServiceConnection<List<PlugPagInstallment>>(message) {

    override fun handleMessage(message: Message?) {
        val data = message?.obj as Intent
        if ("br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION" == data.action) {
            Logger.debug(String.format("[%s] Decrementing latch", this.javaClass.simpleName))
            val extras = data.extras ?: Bundle()
            if (extras.containsKey("PP_INSTALLMENTS_WITH_TOTAL_AMOUNT")) {
                Logger.info(String.format("Bundle contains '%s' key", "PP_INSTALLMENTS_WITH_TOTAL_AMOUNT"))
                // The cast checks only that the value is a List. Element types are erased, so a
                // list of other objects passes here and fails later, where an element is used as a
                // PlugPagInstallment.
                @Suppress("UNCHECKED_CAST")
                result = extras.getSerializable("PP_INSTALLMENTS_WITH_TOTAL_AMOUNT") as List<PlugPagInstallment>
            } else {
                Logger.info(String.format("Bundle doesn't contains '%s' key. Returning empty array", "PP_INSTALLMENTS"))
                // Absent extras or an absent key give a new empty list instead of null.
                result = ArrayList()
            }
        }
    }

    companion object {

        fun newInstance(message: Message): InstallmentCalculationWithTotalAmountServiceConnection {
            return InstallmentCalculationWithTotalAmountServiceConnection(message)
        }
    }
}
