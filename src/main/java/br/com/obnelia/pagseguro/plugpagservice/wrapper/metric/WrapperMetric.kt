/*
 * One metric event, holding its type name, its target table and its string attributes.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.metric

data class WrapperMetric(
    val eventType: String,
    val eventTableName: String,
    val attributes: Map<String, String>
)
