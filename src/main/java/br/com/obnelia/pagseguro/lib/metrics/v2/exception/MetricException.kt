package br.com.obnelia.pagseguro.lib.metrics.v2.exception

/** Exception for library fail  */
open class MetricException(message: String) : Exception(message)
