/*
 * Turns printer error code strings from PrinterConstant into Portuguese messages for the user. It
 * has the same shape as ApplicationError and PinpadError: one private map filled once on first
 * access and a nullable lookup. Codes outside the table and null input both come back as null.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.application

object PrinterError {

    /**
     * UNFINISHED_ERROR and SDK_NOT_AVAILABLE_ERROR share the same generic text, so a caller cannot
     * tell them apart from the message alone. Unlike ApplicationError's entries, these are
     * single-line sentences with no line break.
     */
    private val PRINTER_ERRORS_MESSAGE_TABLE = hashMapOf(

        PrinterConstant.PAGSEGURO_PRINTER_NOPAPER_ERROR to "Impressora sem papel. Troque a bobina e tente novamente.",
        PrinterConstant.PAGSEGURO_PRINTER_OVERHEAT_ERROR to "Problema de superaquecimento.",
        PrinterConstant.PAGSEGURO_PRINTER_LOW_VOLTAGE_ERROR to "Impressora acusando baixa tensão.",
        PrinterConstant.PAGSEGURO_PRINTER_FILE_NOT_FOUND_ERROR to "Erro de impressão. Arquivo não encontrado.",
        PrinterConstant.PAGSEGURO_PRINTER_ENV_PARAM to "Erro de impressão. Dados do arquivo são inconsistentes.",
        PrinterConstant.PAGSEGURO_PRINTER_BUFFER_SIZE_ERROR to "Erro de impressão. Tamanho do arquivo é inconsistente.",
        PrinterConstant.PAGSEGURO_PRINTER_LOW_BATTERY_ERROR to "Erro de impressão. Bateria baixa.",
        PrinterConstant.PAGSEGURO_PRINTER_RETRY_ERROR to "Erro de impressão. Tente novamente.",
        PrinterConstant.PAGSEGURO_PRINTER_HAS_NO_PRINTER to "Erro de impressão. O terminal não possui uma impressora.",
        PrinterConstant.PAGSEGURO_PRINTER_DECOMPRESS_ERROR to "Erro de impressao. Não foi possível abrir a imagem.",
        PrinterConstant.PAGSEGURO_PRINTER_BUSY_ERROR to "Impressora ocupada. Aguarde a impressora terminar de imprimir para tentar novamente.",
        PrinterConstant.PAGSEGURO_PRINTER_FORMAT_DATA_PACKET_ERROR to "Erro no formato do pacote de dados para impressão. Tente outro formato de arquivo.",
        PrinterConstant.PAGSEGURO_PRINTER_MALFUNCTIONS to "Erro desconhecido da impressora.",
        PrinterConstant.PAGSEGURO_PRINTER_UNFINISHED_ERROR to "Erro desconhecido.",
        PrinterConstant.PAGSEGURO_PRINTER_SDK_NOT_AVAILABLE_ERROR to "Erro desconhecido.",
        PrinterConstant.PAGSEGURO_PRINTER_FONT_NOT_INSTALLED to "Fonte para impressão não instalada."
    )

    /**
     * Returns null for null or unmapped codes, so callers that show text must supply their own
     * fallback.
     */
    fun getErrorMessage(error: String?): String? {
        return error?.let {
            PRINTER_ERRORS_MESSAGE_TABLE[it]
        }
    }
}
