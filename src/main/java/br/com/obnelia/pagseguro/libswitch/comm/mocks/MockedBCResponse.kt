/*
 * Holds one canned response entry: its matched input, result code, output and index.
 */
package br.com.obnelia.pagseguro.libswitch.comm.mocks

data class MockedBCResponse(
        val input: String,
        val result: Int,
        val output: String,
        val index: Int
)
