package br.com.obnelia.pagseguro.plugpag.exception.permission

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

/**
 * [PlugPagException] lançada quando for encontrada permissão de _root_ (super usuário).
 */
class PlugPagRootPermissionException : PlugPagPermissionException(
    error = PlugPagErrorConstants.ROOT_PERMISSION.toPlugPagError()
)
