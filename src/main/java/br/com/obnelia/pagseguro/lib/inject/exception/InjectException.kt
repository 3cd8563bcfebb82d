package br.com.obnelia.pagseguro.lib.inject.exception

/**
 * Thrown when a type is asked for and no instance or factory was registered for it.
 */
class InjectException(message: String) : Exception(message)
