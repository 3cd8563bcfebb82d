package br.com.obnelia.pagseguro.plugpag

/** Version info class for PlugPag
 *  libVersion: PlugPag SDK version
 *  applicationCode: Application code set by the user.
 */
open class PlugPagVersionInfo internal constructor(val libVersion: String, val applicationCode: String)
