package br.com.obnelia.pagseguro.libswitch.comm.mocks

import android.content.Context
import br.com.obnelia.pagseguro.plugpag.IPlugPag

object MockHostController {

    private const val NOT_FOUND_STR = ""
    private const val NOT_FOUND_INT = 0
    private const val ERROR = -1
    private const val HEADER = 6
    private const val JUMP_CHAR = 1

    @JvmStatic
    private external fun setMode(mode: IPlugPag.MockModes, id: String?)

    @JvmStatic
    external fun getMode(): MockHostData.Scenario?

    @JvmStatic
    fun save(id: String, sendedTlv: ByteArray, sendedResult: Int, receivedHeaderTlv: ByteArray, receivedTlv: ByteArray, receivedResult: Int) {
    }

    /**
     * Get a specific result to message.
     *
     * @param id
     * the name of the scenario.
     * @param sendedTlv
     * the sent message in byte array format.
     * @return the error constant.
     */
    @JvmStatic
    fun getResult(id: String, sendedTlv: ByteArray): Int {
        return ERROR
    }

    /**
     * Get a specific transmitter header to message.
     *
     * @param id
     * the name of the scenario.
     * @param sendedTlv
     * the sent message in byte array format.
     * @return an empty byte array.
     */
    @JvmStatic
    fun getHeader(id: String, sendedTlv: ByteArray): ByteArray? {
        return ByteArray(0)
    }

    /**
     * Get a specific transmitter tlv to message.
     *
     * @param id
     * the name of the scenario.
     * @param sendedTlv
     * the sent message in byte array format.
     * @return an empty byte array.
     */
    @JvmStatic
    fun get(id: String, sendedTlv: ByteArray): ByteArray? {
        return ByteArray(0)
    }

    @JvmStatic
    fun setMode(context: Context, mode: IPlugPag.MockModes, id: String?) {
    }

}
