/*
 * Serializable callback that receives event data and answers with an integer.
 */
package br.com.obnelia.pagseguro.plugpag;

import java.io.Serializable;

public interface PlugPagEventListener extends Serializable {

    abstract public int onEvent(PlugPagEventData eventData);
}
