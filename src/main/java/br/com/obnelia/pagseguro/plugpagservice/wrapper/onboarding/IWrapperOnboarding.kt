/*
 * Single entry point that starts the onboarding flow.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.onboarding

interface IWrapperOnboarding {
    fun startOnBoarding()
}
