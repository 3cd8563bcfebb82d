/*
 * Error whose message reports exceeding Firebase's limit of 25 custom fields.
 */
package br.com.obnelia.pagseguro.lib.metrics.exception

class FirebaseLimitExceedException: MetricException("Exceeded firebase's limit of 25 custom fields")
