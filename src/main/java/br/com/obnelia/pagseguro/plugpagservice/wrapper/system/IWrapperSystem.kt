/*
 * Device-level operation: a reboot request.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.system

interface IWrapperSystem {
    fun reboot()
}
