/*
 * Base exception for close failures, open so more specific failures can extend it.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.core.exception

open class CouldNotCloseException : Exception()
