/*
 * Translates application-level error code strings from PagSeguroConstant and ChipConstant into
 * user-facing Portuguese messages. A single private map is built once, when the object is first
 * used, and holds every pair. getErrorMessage is the only way in: it does an exact, case-sensitive
 * key lookup and returns the text or null, so any fallback wording is left to the caller.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.application

object ApplicationError {

    /**
     * Many messages contain a "\n" that splits them into a problem line and an advice line, so the
     * display that shows them must honour line breaks. Several codes share identical text.
     * hashMapOf inserts pairs in order, so if two constants ever held the same string, the later
     * pair would replace the earlier one without warning. The Chip codes listed here are all
     * distinct.
     */
    private val APP_ERRORS_MESSAGE_TABLE = hashMapOf(

        PagSeguroConstant.PAGSEGURO_DSPERR_DORMANT to "Falha na transacao\nTente novamente",
        PagSeguroConstant.PAGSEGURO_DSPERR_SIM_UNKNOWN to "Chip de dados com erro\nContate o PagBank",
        PagSeguroConstant.PAGSEGURO_DSPERR_SIM_PIN to "Chip de dados com erro\nContate o PagBank",
        PagSeguroConstant.PAGSEGURO_DSPERR_NO_PPP_CONTEXT to "Problema na comunicacao\nContate o PagBank",
        PagSeguroConstant.PAGSEGURO_DSPERR_PPP_TIMEOUT to "Problema na comunicacao\nTente novamente",
        PagSeguroConstant.PAGSEGURO_DSPERR_SOCKET_CLOSED to "Problema na comunicacao\nTente novamente",
        PagSeguroConstant.PAGSEGURO_ERR_INVALID_ERROR_CODE to "Falha na transacao\nTente novamente",
        PagSeguroConstant.PAGSEGURO_MISSING_TOKEN to "Token não encontrado",
        PagSeguroConstant.PAGSEGURO_AUTHENTICATION_FAILED to "Falha de autenticação",
        PagSeguroConstant.PAGSEGURO_INVALID_ACTIVATION_CODE to "Código de ativação inválido",
        PagSeguroConstant.PAGSEGURO_INVALID_TECHACTIVATION_DATA to "Falha ao realizar a baixa técnica",
        PagSeguroConstant.PAGSEGURO_PROFILE_SAVE_ERROR to "Falha ao salvar o perfil",
        PagSeguroConstant.PAGSEGURO_PINPAD_ERROR to "Falha ao adquirir as informacoes do leitor",
        PagSeguroConstant.PAGSEGURO_UNKNOWN to "Erro desconhecido",
        PagSeguroConstant.PAGSEGURO_QRCODE_ABORT to "Operação cancelada pelo o usuario",
        PagSeguroConstant.PAGSEGURO_QRCODE_TIMEOUT to "QRCode expirado",
        PagSeguroConstant.PAGSEGURO_PAGBANK_ACTIVATION_UNKNOWN_ERROR to "Erro ao realizar ativação PagBank",
        PagSeguroConstant.PAGSEGURO_MANUAL_ACTIVATION_UNKNOWN_ERROR to "Erro ao realizar ativação manual",
        PagSeguroConstant.PAGSEGURO_TECH_ACTIVATION_UNKNOWN_ERROR to "Erro ao realizar baixa técnica",

        ChipConstant.CHIP_ERR_TIMEOUT to "Tempo de resposta excedido\nTente novamente",
        ChipConstant.CHIP_ERR_COMM_TRS to "Problema na requisicao\nTente novamente",
        ChipConstant.CHIP_ERR_CONNECT to "Problema na comunicacao\nTente novamente",
        ChipConstant.CHIP_ERR_DNS to "Problema na comunicacao\nTente novamente",
        ChipConstant.CHIP_ERR_SOCKET_CLOSED to "Falha na transacao\nTente novamente",
        ChipConstant.CHIP_ERR_SSL_CONNECT to "Falha na transacao\nTente novamente",
        ChipConstant.CHIP_KEY_BACKSPACE to "OPERACAO CANCELADA",
        ChipConstant.CHIP_ERR_SIM to "Chip de dados com erro\nContate o PagBank",
        ChipConstant.CHIP_ERR_SIM_BLOCKED to "Chip de dados com erro\nContate o PagBank",
        ChipConstant.CHIP_ERR_SIM_NOT_READY to "Chip de dados com erro\nContate o PagBank",
        ChipConstant.CHIP_ERR_NOSIM to "Chip de dados nao detectado\nContate o PagBank",
        ChipConstant.CHIP_ERR_MODEM to "Chip de dados com erro\nContate o PagBank",
        ChipConstant.CHIP_ERR_REGISTERING to "Operadora temporariamente indisponivel\nTente novamente",
        ChipConstant.CHIP_ERR_ATTACH to "Problema na comunicacao\nContate o PagBank"
    )

    /**
     * A null input returns null without reading the map, and an unknown code also returns null.
     * For example, "11" (CHIP_ERR_TIMEOUT) returns "Tempo de resposta excedido\nTente novamente",
     * while "011" or " 11" find nothing because keys are compared as whole strings.
     */
    fun getErrorMessage(error: String?): String? {
        return error?.let {
            APP_ERRORS_MESSAGE_TABLE[it]
        }
    }
}
