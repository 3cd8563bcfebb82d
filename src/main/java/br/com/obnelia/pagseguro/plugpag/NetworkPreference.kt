package br.com.obnelia.pagseguro.plugpag

/** Mobile network technology the telephony info reports: the same as lib/device's. */
typealias NetworkPreference = br.com.obnelia.pagseguro.lib.device.network.NetworkPreference
