/*
 * Defines a single data object that passes a label string and a fully populated SmartAssets to
 * CommercialData.
 */
package br.com.obnelia.pagseguro.lib.model.commercial

/**
 * Its success and error strings match those of the other fully populated objects here.
 */
data object GertecModerninhaSmart2 : CommercialData(
    "Moderninha Smart 2",
    SmartAssets(
        onboardingPrepareForActivation = "ic_onboarding_prepare_for_activation_smart_2_gpos780",
        onboardingIntroductionImage = "ic_onboarding_introduction_smart_2_gpos780",
        successImage = "ic_success_universal",
        errorImage = "ic_error_universal",
        infoSisActivationCodeImage = "ic_infosis_activation_code_smart_2",
        pixNFCGif = "ic_pix_nfc_smart_2_gpos780"
    )
)
