package br.com.obnelia.pagseguro.plugpag

import java.io.Serializable

/** A record handed to [PlugPagEventLoggerListener] (breadcrumb or event). */
class PlugPagEventLoggerData : Serializable
