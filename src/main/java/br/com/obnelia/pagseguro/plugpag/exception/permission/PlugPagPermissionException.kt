package br.com.obnelia.pagseguro.plugpag.exception.permission

import br.com.obnelia.pagseguro.plugpag.error.PlugPagError
import br.com.obnelia.pagseguro.plugpag.exception.PlugPagException

/**
 * [PlugPagException] de permissões.
 *
 * @see PlugPagMissingPermissionsException
 * @see PlugPagRootPermissionException
 *
 * @constructor Cria um `PlugPagPermissionException`.
 *
 * @param error Erro.
 * @param additionalInfo Informações adicionais sobre a exceção para ajudar em sua depuração.
 *
 * @see PlugPagError
 */
abstract class PlugPagPermissionException(
    error: PlugPagError,
    additionalInfo: String? = null
) : PlugPagException(error, additionalInfo)
