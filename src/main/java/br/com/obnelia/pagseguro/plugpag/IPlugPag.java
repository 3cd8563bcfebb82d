/*
 * Holds the MockModes enum: DEFAULT or MOCK.
 */
package br.com.obnelia.pagseguro.plugpag;

public interface IPlugPag {

    enum MockModes {
        DEFAULT,
        MOCK
    }
}
