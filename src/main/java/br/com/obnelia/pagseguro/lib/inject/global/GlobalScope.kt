package br.com.obnelia.pagseguro.lib.inject.global

import br.com.obnelia.pagseguro.lib.inject.scope.InjectScopeDecorator

/**
 * This is a scope you can register types available anywhere your application.
 */
object GlobalScope : InjectScopeDecorator(InternalScope)
