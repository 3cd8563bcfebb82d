package br.com.obnelia.pagseguro.lib.bluetooth

// Devices whose identification starts with one of these prefixes use GATT; all others use a socket.
fun String.getCommunication() =
    if (
        this.startsWith("pagbank", true) ||
        this.startsWith("C-ME25", true)
    ) {
        Communication.GATT
    } else {
        Communication.SOCKET
    }
