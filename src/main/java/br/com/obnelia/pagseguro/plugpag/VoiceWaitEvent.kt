/*
 * Passes code 39 to PlugPagEventData, reusing one message for both message arguments.
 */
package br.com.obnelia.pagseguro.plugpag

class VoiceWaitEvent(customMessage: String = "ESPERE") :
    PlugPagEventData(39, customMessage, customMessage)
