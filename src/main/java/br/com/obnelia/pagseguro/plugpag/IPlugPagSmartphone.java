/*
 * Adds configuration, pinpad wake, sleep, lock and unlock control, and Bluetooth image printing to
 * IPlugPag.
 */
package br.com.obnelia.pagseguro.plugpag;

public interface IPlugPagSmartphone extends IPlugPag {
    PlugPagInitializationResult configure(PlugPagConfigurationData plugPagConfigurationData);

    void wakeupPinpad();

    void sleepPinpad();

    int lockPinpad(String password);

    int unlockPinpad();

    PlugPagPrinterBluetoothResult printImageBluetooth(String pathBmp);
}
