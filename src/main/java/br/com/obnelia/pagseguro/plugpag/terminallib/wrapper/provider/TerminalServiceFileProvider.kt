/*
 * Subclasses FileProvider and adds no behaviour of its own.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.provider

import androidx.core.content.FileProvider

class TerminalServiceFileProvider : FileProvider()
