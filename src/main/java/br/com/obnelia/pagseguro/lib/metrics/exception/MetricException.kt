/*
 * Base metric error type; subclasses pass a fixed message up to Exception.
 */
package br.com.obnelia.pagseguro.lib.metrics.exception

open class MetricException(message: String): Exception(message)
