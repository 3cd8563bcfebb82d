/*
 * Exposes Concentus's OpusApplication under this library's package name.
 */
package br.com.obnelia.pagseguro.lib.encoder.opusEncoder.enums

typealias OpusApplication = io.github.jaredmdobson.concentus.OpusApplication
