package br.com.obnelia.pagseguro.plugpag.extension

import android.os.Bundle

const val DEFAULT_VALUE_POSITIVE_I = 999
const val DEFAULT_VALUE_POSITIVE_L = DEFAULT_VALUE_POSITIVE_I.toLong()

/**
 * Obtém um valor int à partir de um Bundle e um chave/key fornecida
 * */
fun Bundle.getValueInt(key: String): Int = getInt(key, DEFAULT_VALUE_POSITIVE_I)

/**
 * Obtém um valor long à partir de um Bundle e um chave/key fornecida
 * */
fun Bundle.getValueLong(key: String): Long = getLong(key, DEFAULT_VALUE_POSITIVE_L)

/**
 * Obtém um valor char à partir de um Bundle, uma chave/key fornecida e converte o mesmo para String
 * */
fun Bundle.getValueCharToString(key: String): String = getChar(key, '\u0000').code.toString()
