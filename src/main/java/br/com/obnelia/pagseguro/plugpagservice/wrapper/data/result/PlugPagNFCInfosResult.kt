/*
 * Outcome of an NFC card read: an Int result code plus optional card details, each null by
 * default.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result

import java.io.Serializable

data class PlugPagNFCInfosResult(
    val result: Int,
    val cardType: Byte? = null,
    val cid: Byte? = null,
    val other: ByteArray? = null,
    val serialNumber: Serializable? = null
)
