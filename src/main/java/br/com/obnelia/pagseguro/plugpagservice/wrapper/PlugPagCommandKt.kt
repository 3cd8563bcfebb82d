/*
 * Converts integer codes to PlugPagCommand entries and back, compares codes against an entry, and
 * trims the OPERATION_ text from entry names.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * A linear scan over all entries; codes with no match yield OPERATION_INVALID, never null.
 */
internal fun Int.getPlugPagCommand() = PlugPagCommand.entries.firstOrNull {
    it.command == this
} ?: PlugPagCommand.OPERATION_INVALID

internal fun PlugPagCommand.value() = command

internal fun PlugPagCommand.equal(value: Int) = command == value

internal fun PlugPagCommand.notEqual(value: Int) = command != value

private const val COMMAND_PREFIX = "OPERATION_"

internal fun PlugPagCommand.removePrefix() = name.replace(COMMAND_PREFIX, "")
