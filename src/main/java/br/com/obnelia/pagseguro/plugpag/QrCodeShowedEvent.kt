/*
 * Builds an event passing only the fixed code 31 to PlugPagEventData.
 */
package br.com.obnelia.pagseguro.plugpag

class QrCodeShowedEvent : PlugPagEventData(
    31
)
