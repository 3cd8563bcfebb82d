/*
 * Exposes Concentus's OpusException under this library's package name.
 */
package br.com.obnelia.pagseguro.lib.encoder.opusEncoder

typealias OpusException = io.github.jaredmdobson.concentus.OpusException
