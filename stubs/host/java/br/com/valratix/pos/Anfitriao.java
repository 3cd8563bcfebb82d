/*
 * STAND-IN (host side, not the real thing): what the Android host around the app holds under
 * Robolectric — the paired Bluetooth devices and the other apps the backends talk to. The start
 * command and the tests call preparar() before the main screen opens.
 */
package br.com.valratix.pos;

import stubs.bluetooth.ImpressoraFalsa;
import stubs.bluetooth.PinpadFalso;

public final class Anfitriao {

    public final ImpressoraFalsa impressora;
    public final PinpadFalso pinpad;

    private Anfitriao() {
        impressora = ImpressoraFalsa.parear();
        pinpad = PinpadFalso.parear();
    }

    public static Anfitriao preparar() {
        return new Anfitriao();
    }
}
