/*
 * Direct NFC authentication data. Its equals compares the ByteArray fields by reference.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request

data class PlugPagNFCAuthDirectly(
    val slotNumber: Byte,
    val password: ByteArray,
    val em1KeyType: EM1KeyType,
    val serialNumber: ByteArray
)
