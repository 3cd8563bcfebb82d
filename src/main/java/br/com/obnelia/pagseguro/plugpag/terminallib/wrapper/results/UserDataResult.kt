package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results

/**
 * Representa as informações do usuário
 */
data class UserDataResult(
    /**
     * Cidade
     */
    val city: String?,
    /**
     * Endereço
     */
    val address: String?,
    /**
     * CPF ou CNPJ
     */
    val cnpjCpf: String?,
    /**
     * Complemento
     */
    val complement: String?,
    /**
     * Nome da empresa
     */
    val companyName: String?,
    /**
     * Apelido fantasia
     */
    val fantasyNickname: String?,
    /**
     * Estado
     */
    val federationUnit: String?,
    /**
     * Email
     */
    val email: String?
) {

    override fun toString(): String {
        return javaClass.simpleName
    }
}
