/*
 * Exception for an invalid connection state; it carries no message.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.core.exception

class InvalidConnectionStateException : Exception()
