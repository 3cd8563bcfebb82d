package br.com.obnelia.pagseguro.lib.printerbluetooth
