/*
 * Declares a data object that hands CommercialData a label plus a fully set SmartAssets.
 */
package br.com.obnelia.pagseguro.lib.model.commercial

/**
 * Only successImage and errorImage are shared with the other populated objects.
 */
data object ModerninhaX : CommercialData(
    "Moderninha X", SmartAssets(
        onboardingPrepareForActivation = "ic_onboarding_prepare_for_activation_x",
        onboardingIntroductionImage = "ic_onboarding_introduction_x",
        successImage = "ic_success_universal",
        errorImage = "ic_error_universal",
        infoSisActivationCodeImage = "ic_infosis_activation_code_x",
        pixNFCGif = "ic_pix_nfc_x"
    )
)
