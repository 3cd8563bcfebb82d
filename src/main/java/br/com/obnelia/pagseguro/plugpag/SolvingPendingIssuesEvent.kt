/*
 * Passes code 30 with overridable Portuguese and English default messages to PlugPagEventData.
 */
package br.com.obnelia.pagseguro.plugpag

class SolvingPendingIssuesEvent(
    customMessage: String = "ENVIANDO PENDÊNCIAS",
    foreignMessage: String = "SOLVING PENDINGS"
) : PlugPagEventData(
    30, customMessage, foreignMessage
)
