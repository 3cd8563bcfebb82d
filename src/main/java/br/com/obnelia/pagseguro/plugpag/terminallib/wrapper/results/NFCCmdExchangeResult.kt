/*
 * Carries the bytes returned by an NFC command exchange and compares and hashes them by content
 * rather than by array identity.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results

data class NFCCmdExchangeResult(val cmd: ByteArray? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as NFCCmdExchangeResult

        // Two null commands are equal, but a null command never equals a non-null one.
        if (cmd != null) {
            if (other.cmd == null) return false
            if (!cmd.contentEquals(other.cmd)) return false
        } else if (other.cmd != null) return false

        return true
    }

    override fun hashCode(): Int {
        return cmd?.contentHashCode() ?: 0
    }
}
