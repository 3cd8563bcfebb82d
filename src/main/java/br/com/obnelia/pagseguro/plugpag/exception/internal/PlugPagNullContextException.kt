package br.com.obnelia.pagseguro.plugpag.exception.internal

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

/**
 * [PlugPagException] lançada quando o contexto da aplicação está nulo.
 */
class PlugPagNullContextException : PlugPagInternalException(PlugPagErrorConstants.NULL_CONTEXT.toPlugPagError())
