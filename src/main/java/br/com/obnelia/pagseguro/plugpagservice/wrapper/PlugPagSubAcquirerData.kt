/*
 * Holds the twelve sub-acquirer text fields and checks them as the object is built: the init block
 * runs validateFields, which tests each field against its companion length limit through
 * requireValidLength. A failed check throws IllegalArgumentException whose message names the field
 * in Portuguese, so the constructor and copy() reject blank or overlong values.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.io.Serializable

/**
 * Essa classe possui os dados que a subadquirente precisa.
 */
data class PlugPagSubAcquirerData(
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
    /**
     * Runs after all properties are assigned, so validateFields sees the constructor values.
     */
    init {
        validateFields()
    }

    companion object {
        private const val serialVersionUID = 1L
        /**
         * Each limit is an inclusive maximum of String.length; for example, MAX_LENGTH_UF = 2
         * accepts "SP" and rejects "SPX".
         */
        const val MAX_LENGTH_NAME = 22
        const val MAX_LENGTH_ADDRESS = 48
        const val MAX_LENGTH_CITY = 13
        const val MAX_LENGTH_UF = 2
        const val MAX_LENGTH_COUNTRY = 3
        const val MAX_LENGTH_ZIP = 10
        const val MAX_LENGTH_MCC = 4
        const val MAX_LENGTH_CPF_CNPJ = 14
        const val MAX_LENGTH_DOC_TYPE = 1
        const val MAX_LENGTH_PHONE = 11
        const val MAX_LENGTH_FULL_NAME = 60
        const val MAX_LENGTH_MERCHANT_ID = 15
    }

    private fun validateFields() {
        requireValidLength(name, "Nome", MAX_LENGTH_NAME)
        requireValidLength(address, "Endereço", MAX_LENGTH_ADDRESS)
        requireValidLength(city, "Cidade", MAX_LENGTH_CITY)
        requireValidLength(uf, "Unidade federativa", MAX_LENGTH_UF)
        requireValidLength(country, "Código do país", MAX_LENGTH_COUNTRY)
        requireValidLength(zipCode, "CEP", MAX_LENGTH_ZIP)
        requireValidLength(mcc, "MCC", MAX_LENGTH_MCC)
        requireValidLength(cnpjCpf, "CPF/CNPJ", MAX_LENGTH_CPF_CNPJ)
        requireValidLength(docType, "Tipo de documento", MAX_LENGTH_DOC_TYPE)
        requireValidLength(telephone, "Telefone", MAX_LENGTH_PHONE)
        requireValidLength(fullName, "Nome completo", MAX_LENGTH_FULL_NAME)
        requireValidLength(merchantId, "Código do merchant", MAX_LENGTH_MERCHANT_ID)
    }

    private fun requireValidLength(value: String, fieldName: String, maxLength: Int) {
        // isNotBlank rejects empty and whitespace-only strings, so "   " fails even though its
        // length of 3 fits the name limit of 22.
        require(value.isNotBlank() && value.length <= maxLength) { "$fieldName inválido" }
    }
}
