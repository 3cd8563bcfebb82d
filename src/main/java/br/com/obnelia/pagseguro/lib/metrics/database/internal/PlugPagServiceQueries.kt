/*
 * Declares no queries of its own; it only carries Transacter's transaction methods.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import com.squareup.sqldelight.Transacter

public interface PlugPagServiceQueries : Transacter
