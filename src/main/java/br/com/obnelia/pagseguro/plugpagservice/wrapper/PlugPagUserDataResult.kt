package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Indica os dados do usuário após a ativação.
 *
 * @property address Endereço comercial.
 * @property city Cidade registrado no lojista.
 * @property cnpjCpf CNPJ ou CPF.
 * @property addressComplement Complemento do endereço comercial.
 * @property companyName Nome da empresa.
 * @property userNickName Nome do usuário.
 * @property addressState Estado do endereço comercial.
 * @property email Email do lojista.
 */
data class PlugPagUserDataResult (
    var address: String? = null,
    var city: String? = null,
    var cnpjCpf: String? = null,
    var addressComplement: String? = null,
    var companyName: String? = null,
    var userNickName: String? = null,
    var addressState: String? = null,
    var email: String? = null
) {
    override fun toString(): String = javaClass.simpleName
}
