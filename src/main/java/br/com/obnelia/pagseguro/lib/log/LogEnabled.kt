/*
 * Two logging switch states, each carrying an integer code: 0 for off, 1 for on.
 */
package br.com.obnelia.pagseguro.lib.log

enum class LogEnabled(val value: Int) {
    LOG_OFF(0),
    LOG_ON(1)
}
