/*
 * Single query returning the user data result.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.userprofile

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagUserDataResult

interface IWrapperUserProfile {
    fun getUserData(): PlugPagUserDataResult
}
