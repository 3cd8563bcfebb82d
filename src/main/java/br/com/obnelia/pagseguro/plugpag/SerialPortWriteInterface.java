package br.com.obnelia.pagseguro.plugpag;

/**
 * Class to wrap native methods to make easier to pass a java interface.
 * These methods are responsible for manage serial communication channel between PlugPag and the PinPad
 * reader.
 */
public interface SerialPortWriteInterface {

    /**
     * Writes buffer into the serial communication channel.
     */
    int execute(byte[] req, int reqSize);
}
