package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.content.Context

/**
 * Identificação do app que usa o PlugPagService.
 */
class PlugPagAppIdentification(context: Context) : AppIdentification(context)
