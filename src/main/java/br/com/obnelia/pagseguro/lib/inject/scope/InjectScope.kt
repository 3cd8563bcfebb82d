/*
 * Joins the registry and factory roles in one scope type, with two helpers that feed registrations
 * into it.
 */
package br.com.obnelia.pagseguro.lib.inject.scope

import br.com.obnelia.pagseguro.lib.inject.factory.InjectFactory
import br.com.obnelia.pagseguro.lib.inject.module.InjectModule
import br.com.obnelia.pagseguro.lib.inject.registry.InjectRegistry

public interface InjectScope : InjectRegistry, InjectFactory

public fun InjectScope.`import`(module: InjectModule) {
    module.registerWith(this)
}

/**
 * Runs the block with this scope as receiver, so its registrations land here.
 */
public fun InjectScope.`import`(registerBlock: InjectScope.() -> Unit) {
    with(this, registerBlock)
}
