/*
 * Fixed build flags, with debug set to false and release to true.
 */
package br.com.obnelia.pagseguro.lib.tlv.config

object TlvBuildConfig {
  val isDebug = false
  val isRelease = true
}
