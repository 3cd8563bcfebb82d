/*
 * Close failure for an output stream, visible only inside this module.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.core.exception

internal class CouldNotCloseOutputStreamException : CouldNotCloseException()
