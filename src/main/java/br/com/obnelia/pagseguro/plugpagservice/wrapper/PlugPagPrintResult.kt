package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * This class represents the result of an operation print transaction.
 */
class PlugPagPrintResult internal constructor(
        /**
         * The result of the operation.
         */
        val result: Int,

        /**
         * A message to the client.
         */
        val message: String?,

        /**
         * The error code in case of error.
         */
        val errorCode: String?,

        /**
         * Amount of steps necessary to complete the operation.
         */
        val steps: Int)
