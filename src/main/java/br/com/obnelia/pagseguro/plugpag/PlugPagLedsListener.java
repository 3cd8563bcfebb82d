/*
 * Callback that receives LED state as a boxed Integer, which may be null.
 */
package br.com.obnelia.pagseguro.plugpag;

public interface PlugPagLedsListener {
    void setLeds(Integer leds);
}
