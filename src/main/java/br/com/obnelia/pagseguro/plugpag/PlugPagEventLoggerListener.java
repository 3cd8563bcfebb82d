/*
 * Serializable logging callback whose breadcrumb and event methods take the same data type and
 * return integers.
 */
package br.com.obnelia.pagseguro.plugpag;

import java.io.Serializable;

public interface PlugPagEventLoggerListener extends Serializable {

    abstract public int recordBreadCrumb(PlugPagEventLoggerData eventLoggerData);

    abstract public int recordEvent(PlugPagEventLoggerData eventLoggerData);

}
