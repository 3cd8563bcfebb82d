package br.com.obnelia.pagseguro.plugpag

/**
 * Log levels for SDK
 */
enum class LogLevel(val value: Int) {
    LOG_OFF(0), // Disabled
    LOG_ALL(1), // Development
    LOG_PRD(2), // Production
}
