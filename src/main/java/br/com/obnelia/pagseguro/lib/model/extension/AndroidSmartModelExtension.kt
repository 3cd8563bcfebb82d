/*
 * Builds android.resource URIs for drawables named in the current model's commercial assets, so
 * screens can load per-model onboarding, result, activation-code and NFC images.
 */
package br.com.obnelia.pagseguro.lib.model.extension

import android.content.Context
import android.net.Uri

fun getSmartModelResourceUri(context: Context, resourceName: String): Uri =
    Uri.parse("android.resource://${context.packageName}/drawable/$resourceName")

fun getOnboardingIntroductionImageUri(context: Context) =
    getSmartModelResourceUri(context, getSmartModelAssets().onboardingIntroductionImage)

fun getOnboardingPrepareForActivationImageUri(context: Context) =
    getSmartModelResourceUri(context, getSmartModelAssets().onboardingPrepareForActivation)

fun getSuccessImageUri(context: Context) =
    getSmartModelResourceUri(context, getSmartModelAssets().successImage)

fun getErrorImageUri(context: Context) =
    getSmartModelResourceUri(context, getSmartModelAssets().errorImage)

fun getInfoSisActivationCodeImageUri(context: Context) =
    getSmartModelResourceUri(context, getSmartModelAssets().infoSisActivationCodeImage)

fun getPixNFCDrawable(context: Context) =
    getSmartModelResourceUri(context, getSmartModelAssets().pixNFCGif)
