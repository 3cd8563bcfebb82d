/*
 * Reports a printer operation's result code, its optional message and error code, and a step
 * count.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results

data class PrinterResult(val result: Int,
                    val message: String?,
                    val errorCode: String?,
                    val steps: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // A null or foreign object fails the is check, which also smart-casts other for the field
        // comparisons.
        if (other !is PrinterResult) return false

        if (result != other.result) return false
        if (message != other.message) return false
        if (errorCode != other.errorCode) return false
        return steps == other.steps
    }

    override fun hashCode(): Int {
        var result1 = result
        // A null string hashes as 0, which keeps the hash consistent with the null-tolerant
        // equality above.
        result1 = 31 * result1 + (message?.hashCode() ?: 0)
        result1 = 31 * result1 + (errorCode?.hashCode() ?: 0)
        result1 = 31 * result1 + steps
        return result1
    }
}
