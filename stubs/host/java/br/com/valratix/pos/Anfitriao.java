/*
 * STAND-IN (host side, not the real thing): what the Android host around the app holds under
 * Robolectric — the paired Bluetooth devices and the other apps the backends talk to. The start
 * command and the tests call preparar() before the main screen opens.
 */
package br.com.valratix.pos;

import stubs.bluetooth.ImpressoraFalsa;
import stubs.bluetooth.LeitorPagBankFalso;
import stubs.bluetooth.PinPadFalso;
import stubs.plugpagservice.PlugPagServiceFalso;

public final class Anfitriao {

    public final ImpressoraFalsa impressora;
    public final PlugPagServiceFalso plugPagService;
    public final LeitorPagBankFalso leitor = new LeitorPagBankFalso(PinPadFalso.NOME);
    public final PinPadFalso pinpad;

    private Anfitriao() {
        impressora = ImpressoraFalsa.parear();
        plugPagService = PlugPagServiceFalso.instalar();
        pinpad = PinPadFalso.parear(leitor);
    }

    public static Anfitriao preparar() {
        return new Anfitriao();
    }
}
