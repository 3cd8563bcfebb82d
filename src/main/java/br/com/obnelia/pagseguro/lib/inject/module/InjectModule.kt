/*
 * Lets one object apply a group of registrations to a given scope.
 */
package br.com.obnelia.pagseguro.lib.inject.module

import br.com.obnelia.pagseguro.lib.inject.scope.InjectScope

interface InjectModule {
    fun registerWith(scope: InjectScope)
}
