/*
 * Exposes two int-returning checks, one for abort and one for delay.
 */
package br.com.obnelia.pagseguro.plugpag;

public interface IPlugPagTransactionState {
    int checkAbort();

    int checkDelay();
}
