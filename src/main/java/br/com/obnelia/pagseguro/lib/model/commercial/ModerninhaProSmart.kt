/*
 * Supplies a label and all six SmartAssets fields to CommercialData.
 */
package br.com.obnelia.pagseguro.lib.model.commercial

/**
 * Its infoSisActivationCodeImage string equals GertecModerninhaSmart2's, while its onboarding and
 * pixNFCGif strings appear nowhere else here.
 */
data object ModerninhaProSmart : CommercialData(
    "Moderninha Pro Smart", SmartAssets(
        onboardingPrepareForActivation = "ic_onboarding_prepare_for_activation_pro_smart",
        onboardingIntroductionImage = "ic_onboarding_introduction_pro_smart",
        successImage = "ic_success_universal",
        errorImage = "ic_error_universal",
        infoSisActivationCodeImage = "ic_infosis_activation_code_smart_2",
        pixNFCGif = "ic_pix_nfc_smart_pro_gpos760"
    )
)
