/*
 * Holds six asset strings, each defaulting to empty, so named arguments may set any subset.
 */
package br.com.obnelia.pagseguro.lib.model.commercial

data class SmartAssets(
    val onboardingPrepareForActivation: String = "",
    val onboardingIntroductionImage: String = "",
    val successImage: String = "",
    val errorImage: String = "",
    val infoSisActivationCodeImage: String = "",
    val pixNFCGif: String = ""
)
