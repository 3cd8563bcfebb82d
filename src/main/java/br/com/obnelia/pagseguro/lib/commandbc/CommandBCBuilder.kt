/*
 * Fluent builder: call setCommand, then addParam once per parameter in order, then build. build
 * puts the command's letters and the parameters' length in front of the parameters.
 */
package br.com.obnelia.pagseguro.lib.commandbc

import br.com.obnelia.pagseguro.lib.commandbc.extension.formatted
import br.com.obnelia.pagseguro.lib.commandbc.log.Logger

/**
 * Builds a PinPad command: the command name, the three-digit length of the parameters and the parameters.
 */
class CommandBCBuilder {

    private var command: CommandEnum? = null
    private val params = StringBuilder()

    fun setCommand(command: CommandEnum): CommandBCBuilder = apply { this.command = command }

    fun addParam(param: String): CommandBCBuilder = apply { params.append(param) }

    fun addParamIntFormatted(format: String, value: Int): CommandBCBuilder = addParam(format.formatted(value))

    fun build(): String {
        val name = command?.value ?: throw IllegalStateException("Command not set")
        // The length counts characters and is zero-padded to at least three digits, so
        // BATTERY_LEVEL with no parameters gives BAT000.
        return (name + "%03d".format(params.length) + params).also { Logger.log(message = "Command built: $it") }
    }
}
