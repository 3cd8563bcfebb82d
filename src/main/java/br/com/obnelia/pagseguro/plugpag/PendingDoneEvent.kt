/*
 * Defines an event with code 37; only the Portuguese message can be overridden.
 */
package br.com.obnelia.pagseguro.plugpag

class PendingDoneEvent(
    customMessage: String = "PENDENCIAS RESOLVIDAS"
) : PlugPagEventData(
    37, customMessage, "PENDING ISSUES SOLVED"
)
