/*
 * Declares a data object that passes a label and five named SmartAssets fields.
 */
package br.com.obnelia.pagseguro.lib.model.commercial

/**
 * pixNFCGif is left out, so it keeps the empty default.
 */
data object PagTotem : CommercialData(
    "PagTotem", SmartAssets(
        onboardingPrepareForActivation = "ic_onboarding_prepare_for_activation_pagtotem",
        onboardingIntroductionImage = "ic_onboarding_introduction_pagtotem",
        successImage = "ic_success_universal",
        errorImage = "ic_error_universal",
        infoSisActivationCodeImage = "ic_infosis_activation_code_pagtotem"
    )
)
