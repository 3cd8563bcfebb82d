/*
 * Marker interface that adds nothing to Transacter, so implementers offer only its transaction
 * methods.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import com.squareup.sqldelight.Transacter

interface TerminalServiceQueries : Transacter
