/*
 * Reads the system wall clock and formats it with a pt-BR locale.
 */
package br.com.obnelia.pagseguro.lib.device.clock

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The device clock.
 */
object Clock {

    private const val SIMPLE_BR_FORMAT = "dd/MM/yyyy HH:mm:ss"

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Each call creates a new SimpleDateFormat, so calls share no formatter state.
     */
    fun currentDateTime(format: String): String =
        SimpleDateFormat(format, Locale("pt", "BR")).format(Date(currentTimeMillis()))

    fun currentDateTimeSimpleBRFormat(): String = currentDateTime(SIMPLE_BR_FORMAT)
}
