/*
 * Defines a data object that gives CommercialData a label and all six asset strings.
 */
package br.com.obnelia.pagseguro.lib.model.commercial

/**
 * Besides the shared success and error strings, each value is unique to this object.
 */
data object ModerninhaSmart : CommercialData(
    "Moderninha Smart", SmartAssets(
        onboardingPrepareForActivation = "ic_onboarding_prepare_for_activation_smart",
        onboardingIntroductionImage = "ic_onboarding_introduction_smart",
        successImage = "ic_success_universal",
        errorImage = "ic_error_universal",
        infoSisActivationCodeImage = "ic_infosis_activation_code_smart",
        pixNFCGif = "ic_pix_nfc_smart"
    )
)
