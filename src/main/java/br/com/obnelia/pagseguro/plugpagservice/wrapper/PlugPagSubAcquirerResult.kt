/*
 * Carries the same twelve fields as PlugPagSubAcquirerData but validates none of them, and as a
 * plain class it has no generated equals, hashCode, toString or copy.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.io.Serializable

/**
 * Essa classe possui os dados resultantes da ativação subAdq.
 */
class PlugPagSubAcquirerResult(
        val name: String,
        val address: String,
        val city: String,
        val uf: String,
        val country: String,
        val zipCode: String,
        val mcc: String,
        val cnpjCpf: String,
        val docType: String,
        val telephone: String,
        val fullName: String,
        val merchantId: String
): Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
