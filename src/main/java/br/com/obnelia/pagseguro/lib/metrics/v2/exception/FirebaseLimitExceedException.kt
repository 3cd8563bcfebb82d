package br.com.obnelia.pagseguro.lib.metrics.v2.exception

/**
 * Firebase has a max of 25 custom fields for an event; exceeding it
 * is reported as this error.
 */
class FirebaseLimitExceedException() :
        MetricException("Exceeded firebase's limit of 25 custom fields")
