package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.io.Serializable

/**
 * Retorno de sucesso após executar o comando.
 *
 * @property userProfile Perfil do lojista que foi ativado
 */
data class PlugPagUserProfile(val userProfile: String) : Serializable {
    private companion object {
        private const val serialVersionUID = 1L
    }
}
