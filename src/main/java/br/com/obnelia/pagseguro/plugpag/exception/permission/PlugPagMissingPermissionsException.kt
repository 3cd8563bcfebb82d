package br.com.obnelia.pagseguro.plugpag.exception.permission

import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants
import br.com.obnelia.pagseguro.plugpag.extension.toPlugPagError

/**
 * [PlugPagException] lançada quando não houver permissão necessária para executar a operação.
 *
 * @param missingPermissions Permissões faltantes.
 */
class PlugPagMissingPermissionsException(missingPermissions: Iterable<String>? = null) : PlugPagPermissionException(
    error = PlugPagErrorConstants.MISSING_PERMISSIONS.toPlugPagError(),
    additionalInfo = if (missingPermissions != null) "Permissões não concedidas: ${missingPermissions.joinToString()}" else null
)
