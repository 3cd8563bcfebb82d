/*
 * Fills Android Intents with named extras for requests sent to a payment service, and reads the
 * app identification extras back with fallbacks. Each writer is an Intent extension that changes
 * the receiver inside apply and returns that same Intent, so calls can be chained. Many overloads
 * share the name put, and Kotlin picks one by argument type. Several writers share keys such as
 * PP_PRINT_RECEIPT, PP_TRANSACTION_CODE and PP_NFC_START_SLOT, so when two are chained on one
 * Intent the later value replaces the earlier one. createDeeplinkIntent combines two of the
 * writers with a fixed action and target package, and the getters read back the keys that
 * put(PlugPagAppIdentification) writes.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions

import android.content.Intent

import br.com.obnelia.pagseguro.plugpagservice.wrapper.AppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagActivationData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagCustomPrinterLayout
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEffectuatePreAutoData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNFCDetectRemoveCard
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNearFieldCardData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPaymentData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPreAutoData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPreAutoKeyingData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPreAutoQueryData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagReceiptSMSData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagStyleData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagSubAcquirerData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTechActivation
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagUserProfile
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagVoidData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagBeepData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagLedData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagNFCAuth
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagNFCAuthDirectly
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagSimpleNFCData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.deeplink.model.DeepLinkData

/**
 * Private, so only the payment and pre-authorization writers in this file send it, as
 * PP_DEVICE_TYPE next to DEVICE_NAME_PAX.
 */
private const val DEVICE_TYPE = 3
internal const val DEVICE_NAME_PAX = "Pax"

/**
 * Fallback that getAppName returns when the Intent is null or lacks PP_APP_NAME;
 * VERSION_IDENTIFICATION plays the same role for getAppVersion.
 */
internal const val NAME_IDENTIFICATION = "PPSPagseguro"
internal const val VERSION_IDENTIFICATION = "1.0"

/**
 * Writes the three PP_APP_* and PP_WRAPPER_* keys that getAppName, getAppVersion and
 * getWrapperVersion read back; putAppIdentification uses different keys, which those readers do
 * not see.
 */
internal fun Intent.put(appIdentification: PlugPagAppIdentification) = this.apply {
    this.putExtra("PP_APP_NAME", appIdentification.name)
    this.putExtra("PP_APP_VERSION", appIdentification.version)
    this.putExtra("PP_WRAPPER_VERSION", appIdentification.wrapperVersion)
}

/**
 * Copies every technician-activation field under its own key, including the result and error
 * fields, so the receiver gets the outcome together with the activation details.
 */
internal fun Intent.put(ppTechActivation: PlugPagTechActivation) = this.apply {
    putExtra("SIM_CARD", ppTechActivation.simCard)
    putExtra("COMM_TYPE", ppTechActivation.commType)
    putExtra("PP_OPERATOR_NAME", ppTechActivation.operatorName)
    putExtra("TECHNICIAN_NAME", ppTechActivation.technicianName)
    putExtra("SERVICE_ORDER_NUMBER", ppTechActivation.serviceOrderNumber)
    putExtra("DATE_TIME", ppTechActivation.dateTime)
    putExtra("PP_RESULT", ppTechActivation.result)
    putExtra("PP_ERROR_CODE", ppTechActivation.errorCode)
    putExtra("PP_ERROR_MESSAGE", ppTechActivation.errorMessage)
}

/**
 * Sends only the activation code; any other activation setting has to be added by a separate
 * writer on the same Intent.
 */
internal fun Intent.put(activationData: PlugPagActivationData) = this.apply {
    putExtra("PP_ACTIVATE_CODE", activationData.activationCode)
}

/**
 * Kotlin chooses this overload only for a plain Int argument; a String goes to the PP_PACKAGE_NAME
 * overload instead, so put(5) and put("5") write different keys.
 */
internal fun Intent.put(capability: Int) = this.apply {
    putExtra("PP_CAPABILITY", capability)
}

/**
 * Writes DEEP_LINK_NAME, so calling putDeeplinkName afterwards replaces only the name and keeps
 * the URI and package.
 */
internal fun Intent.put(deeplink: DeepLinkData) = this.apply {
    putExtra("DEEP_LINK_NAME", deeplink.name)
    putExtra("DEEP_LINK_URI", deeplink.uri)
    putExtra("DEEP_LINK_PACKAGE", deeplink.packageName)
}

internal fun Intent.putDeeplinkName(name: String) = this.apply {
    putExtra("DEEP_LINK_NAME", name)
}

internal fun Intent.putCapabilityMode(mode: Int) = this.apply {
    putExtra("PP_CAPABILITY_MODE", mode)
}

internal fun Intent.putMockState(mock: Boolean) = this.apply {
    putExtra("HAS_TO_ENABLE_MOCK", mock)
}

internal fun Intent.putTypeMock(mockType: Int) = this.apply {
    putExtra("HAS_TO_ENABLE_MOCK", mockType)
}

/**
 * With the default null phone number, PP_PHONE_NUMBER is still written and holds null, so the key
 * is present even when no number was given.
 */
internal fun Intent.putPrintAction(action: Int, phoneNumber: String? = null) = this.apply {
    putExtra("SET_PRINT_ACTION", action)
    putExtra("PP_PHONE_NUMBER", phoneNumber)
}


/**
 * Writes only the card type; the two-argument overload also sets the read timeout under
 * PP_NFC_TIME_OUT_READ.
 */
internal fun Intent.putCardType(cardType: Int) = this.apply {
    putExtra("PP_NFC_CARD_TYPE", cardType)
}

internal fun Intent.putCardType(cardType: Int, timeout: Int) = this.apply {
    putExtra("PP_NFC_CARD_TYPE", cardType)
    putExtra("PP_NFC_TIME_OUT_READ", timeout)
}

internal fun Intent.putPreferedNetwork(preferedNetwork: Int) = this.apply {
    putExtra("PP_PREFERED_NETWORK", preferedNetwork)
}

/**
 * Stamps the fixed device name and type before the payment fields. A put(voidData) chained after
 * it would replace PP_PRINT_RECEIPT with the void's value, because both write that key.
 */
internal fun Intent.put(paymentData: PlugPagPaymentData) = this.apply {
    putExtra("PP_DEVICE_NAME", DEVICE_NAME_PAX)
    putExtra("PP_DEVICE_TYPE", DEVICE_TYPE)
    putExtra("PP_PAYMENT_TYPE", paymentData.type)
    putExtra("PP_PAYMENT_AMOUNT", paymentData.amount)
    putExtra("PP_PAYMENT_INSTALLMENTS", paymentData.installments)
    putExtra("PP_PAYMENT_INSTALLMENT_TYPE", paymentData.installmentType)
    putExtra("PP_PAYMENT_USER_REFERENCE", paymentData.userReference)
    putExtra("PP_PRINT_RECEIPT", paymentData.printReceipt)
    putExtra("PARTIAL_PAY", paymentData.partialPay)
    putExtra("PP_PAYMENT_CARNE", paymentData.isCarne)
}

/**
 * Shares PP_TRANSACTION_CODE, PP_TRANSACTION_ID and PP_PRINT_RECEIPT with the pre-authorization
 * writers, so the same receiving keys serve both flows.
 */
internal fun Intent.put(voidData: PlugPagVoidData) = this.apply {
    putExtra("PP_TRANSACTION_CODE", voidData.transactionCode)
    putExtra("PP_TRANSACTION_ID", voidData.transactionId)
    putExtra("PP_PRINT_RECEIPT", voidData.printReceipt)
    putExtra("PP_VOID_TYPE", voidData.voidType)
}

/**
 * Accepts null. In that case each dialog key is still written with a null value, because every
 * field is read through the safe call.
 */
internal fun Intent.put(plugPagCustomPrinterLayout: PlugPagCustomPrinterLayout?) = this.apply {
    putExtra(
        "PP_PRINTER_DIALOG_BACKGROUND",
        plugPagCustomPrinterLayout?.windowBackgroundColor
    )
    putExtra(
        "PP_PRINTER_DIALOG_BUTTON_COLOR",
        plugPagCustomPrinterLayout?.buttonBackgroundColor
    )
    putExtra(
        "PP_PRINTER_DIALOG_CONFIRM_TEXT_COLOR",
        plugPagCustomPrinterLayout?.confirmTextColor
    )
    putExtra(
        "PP_PRINTER_DIALOG_DECLINE_TEXT_COLOR",
        plugPagCustomPrinterLayout?.cancelTextColor
    )
    putExtra(
        "PP_PRINTER_DIALOG_TITLE_TEXT",
        plugPagCustomPrinterLayout?.title
    )
    putExtra(
        "PP_PRINTER_DIALOG_TITLE_COLOR",
        plugPagCustomPrinterLayout?.titleColor
    )
    putExtra(
        "PP_PRINTER_DIALOG_SMS_TEXT_COLOR",
        plugPagCustomPrinterLayout?.sendSMSTextColor
    )
    putExtra(
        "PP_PRINTER_DIALOG_BACKGROUND_DISABLED",
        plugPagCustomPrinterLayout?.buttonBackgroundColorDisabled
    )
    putExtra("PP_PRINTER_DIALOG_MAX_TIME_SHOW_POPUP", plugPagCustomPrinterLayout?.maxTimeShowPopup)
}

internal fun Intent.put(printerData: PlugPagPrinterData) = this.apply {
    putExtra("PP_PATH", printerData.filePath)
    putExtra("PP_QUALITY", printerData.printerQuality)
    putExtra("PP_STEP", printerData.steps)
}

/**
 * Takes the read timeout from the argument and ignores dataCard.timeOutRead. For example, a
 * timeout of 5 with a card whose timeOutRead is 10 sends 5.
 */
internal fun Intent.put(dataCard: PlugPagNearFieldCardData, timeout: Int) =
    this.apply {
        putExtra("PP_NFC_START_SLOT", dataCard.startSlot)
        putExtra("PP_NFC_END_SLOT", dataCard.endSlot)
        putExtra("PP_NFC_TIME_OUT_READ", timeout)
        putExtra("PP_NFC_SLOTS", dataCard.slots)
    }

/**
 * Here PP_NFC_SLOTS carries dataCard.value, while the near-field overloads send their slots field
 * under the same key.
 */
internal fun Intent.put(dataCard: PlugPagSimpleNFCData) = this.apply {
    putExtra("PP_NFC_START_SLOT", dataCard.startSlot)
    putExtra("PP_NFC_SLOTS", dataCard.value)
    putExtra("PP_NFC_TIME_OUT_READ", dataCard.timeOutRead)
}

internal fun Intent.put(beepData: PlugPagBeepData) = this.apply {
    putExtra("PP_BEEP_FREQUENCY", beepData.frequency)
    putExtra("PP_BEEP_DURATION", beepData.duration)
}


internal fun Intent.put(ledData: PlugPagLedData) = this.apply {
    putExtra("PP_LED_TYPE", ledData.led)
}

/**
 * Sends only the type, slot and password; the overload that takes a timeout also writes
 * PP_NFC_TIME_OUT_READ and the EM1 key type.
 */
internal fun Intent.put(authData: PlugPagNFCAuth) = this.apply {
    putExtra("PP_NFC_CARD_TYPE", authData.type)
    putExtra("PP_NFC_START_SLOT", authData.slotNumber)
    putExtra("PP_NFC_PWD_SLOTS", authData.password)
}

/**
 * Unlike the overload above that takes a timeout, this one reads the timeout from
 * dataCard.timeOutRead.
 */
internal fun Intent.put(dataCard: PlugPagNearFieldCardData) = this.apply {
    putExtra("PP_NFC_START_SLOT", dataCard.startSlot)
    putExtra("PP_NFC_END_SLOT", dataCard.endSlot)
    putExtra("PP_NFC_TIME_OUT_READ", dataCard.timeOutRead)
    putExtra("PP_NFC_SLOTS", dataCard.slots)
}

/**
 * em1KeyType is written through its value property, so the receiver gets that plain value rather
 * than the object itself.
 */
internal fun Intent.put(authData: PlugPagNFCAuth, timeout: Int) = this.apply {
    putExtra("PP_NFC_CARD_TYPE", authData.type)
    putExtra("PP_NFC_START_SLOT", authData.slotNumber)
    putExtra("PP_NFC_PWD_SLOTS", authData.password)
    putExtra("PP_NFC_TIME_OUT_READ", timeout)
    putExtra("PP_NFC_EM1_KEY_TYPE", authData.em1KeyType.value)
}

internal fun Intent.put(smsData: PlugPagReceiptSMSData) = this.apply {
    putExtra("PP_PHONE_NUMBER", smsData.phoneNumber)
    putExtra("PP_TRANSACTION_CODE", smsData.transactionCode)
}

internal fun Intent.put(userProfile: PlugPagUserProfile) = this.apply {
    putExtra("PP_USER_PROFILE", userProfile.userProfile)
}

/**
 * Kotlin picks this overload only for a String argument; an Int goes to put(capability: Int) and
 * writes PP_CAPABILITY instead.
 */
internal fun Intent.put(packageName: String) = this.apply {
    putExtra("PP_PACKAGE_NAME", packageName)
}

/**
 * Carries both the transaction ID and the code of the pre-authorization being completed, under the
 * same PP_TRANSACTION_* keys that put(voidData) uses.
 */
internal fun Intent.putPreAutoEffectuateData(paymentData: PlugPagEffectuatePreAutoData) =
    apply {
        putExtra("PP_DEVICE_NAME", DEVICE_NAME_PAX)
        putExtra("PP_DEVICE_TYPE", DEVICE_TYPE)
        putExtra("PP_PAYMENT_AMOUNT", paymentData.amount)
        putExtra("PP_PAYMENT_USER_REFERENCE", paymentData.userReference)
        putExtra("PP_PRINT_RECEIPT", paymentData.printReceipt)
        putExtra("PP_TRANSACTION_ID", paymentData.transactionId)
        putExtra("PP_TRANSACTION_CODE", paymentData.transactionCode)
    }

/**
 * Uses PREAUTO_TRANSACTION_* keys rather than PP_TRANSACTION_*. An omitted argument still writes
 * its key, holding an empty string.
 */
internal fun Intent.putPreAutoCancelData(transactionId: String = "", transactionCode: String = "") =
    apply {
        putExtra("PP_DEVICE_NAME", DEVICE_NAME_PAX)
        putExtra("PREAUTO_TRANSACTION_ID", transactionId)
        putExtra("PREAUTO_TRANSACTION_CODE", transactionCode)
    }

/**
 * The payment type is fixed whatever the data holds; only the amount, installment and reference
 * fields come from the argument.
 */
internal fun Intent.put(plugPagPreAutoData: PlugPagPreAutoData) = apply {
    putExtra("PP_DEVICE_NAME", DEVICE_NAME_PAX)
    // 6: pre-authorization payment type
    putExtra("PP_PAYMENT_TYPE", 6)
    putExtra("PP_PAYMENT_AMOUNT", plugPagPreAutoData.amount)
    putExtra("PP_PAYMENT_INSTALLMENTS", plugPagPreAutoData.installments)
    putExtra("PP_PAYMENT_INSTALLMENT_TYPE", plugPagPreAutoData.installmentType)
    putExtra("PP_PAYMENT_USER_REFERENCE", plugPagPreAutoData.userReference)
    putExtra("PP_PRINT_RECEIPT", plugPagPreAutoData.printReceipt)
}

/**
 * Adds the card number, security code and expiration date to the usual pre-authorization fields,
 * together with the keyed payment type.
 */
internal fun Intent.put(plugPagPreAutoData: PlugPagPreAutoKeyingData) = apply {
    putExtra("PP_DEVICE_NAME", DEVICE_NAME_PAX)
    putExtra("PP_DEVICE_TYPE", DEVICE_TYPE)
    // 8: keyed pre-authorization payment type
    putExtra("PP_PAYMENT_TYPE", 8)
    putExtra("PP_PAYMENT_AMOUNT", plugPagPreAutoData.amount)
    putExtra("PP_PAYMENT_INSTALLMENTS", plugPagPreAutoData.installments)
    putExtra("PP_PAYMENT_INSTALLMENT_TYPE", plugPagPreAutoData.installmentType)
    putExtra("PP_PAYMENT_USER_REFERENCE", plugPagPreAutoData.userReference)
    putExtra("PP_PRINT_RECEIPT", plugPagPreAutoData.printReceipt)
    putExtra("PP_SECURITY_CODE", plugPagPreAutoData.securityCode)
    putExtra("PP_EXPIRATION_DATE", plugPagPreAutoData.expirationDate)
    putExtra("PP_PAN", plugPagPreAutoData.pan)
}

/**
 * The parameter is nullable, and the null check below chooses between two payload shapes on the
 * same device name and type.
 */
internal fun Intent.put(plugPagPreAutoQueryData: PlugPagPreAutoQueryData?) = apply {
    putExtra("PP_DEVICE_NAME", DEVICE_NAME_PAX)
    putExtra("PP_DEVICE_TYPE", DEVICE_TYPE)

    // A non-null query sends type 8 with card and transaction fields. Null sends only type 6,
    // matching the types named in the comments above, with no amount or card data.
    if (plugPagPreAutoQueryData != null) {
        putExtra(
            "PP_PAYMENT_TYPE",
            8
        )
        putExtra("PP_PAYMENT_AMOUNT", plugPagPreAutoQueryData.amount)
        putExtra(
            "PP_PAYMENT_INSTALLMENTS",
            plugPagPreAutoQueryData.installments
        )
        putExtra(
            "PP_PAYMENT_INSTALLMENT_TYPE",
            plugPagPreAutoQueryData.installmentType
        )
        putExtra("PP_PAN", plugPagPreAutoQueryData.pan)
        putExtra("PP_SECURITY_CODE", plugPagPreAutoQueryData.securityCode)
        putExtra("PP_EXPIRATION_DATE", plugPagPreAutoQueryData.expirationDate)
        putExtra("PP_TRANSACTION_DATE", plugPagPreAutoQueryData.transactionDate)
        putExtra("PP_TRANSACTION_CODE", plugPagPreAutoQueryData.transactionCode)
    } else {
        putExtra(
            "PP_PAYMENT_TYPE",
            6
        )
    }
}

/**
 * The removal type is written through its value property, next to the card ID that identifies
 * which card to watch.
 */
internal fun Intent.put(plugPagNFCDetectRemoveCard: PlugPagNFCDetectRemoveCard) =
    apply {
        putExtra("PP_NFC_TYPE_REMOVE", plugPagNFCDetectRemoveCard.detectRemoveCardType.value)
        putExtra("PP_NFC_CID", plugPagNFCDetectRemoveCard.cardId)
    }

/**
 * Unlike put(authData), this sends the card serial number and writes no card type or timeout.
 */
internal fun Intent.putNfcAuth(authDataDirectly: PlugPagNFCAuthDirectly) = this.apply {
    putExtra("PP_NFC_START_SLOT", authDataDirectly.slotNumber)
    putExtra("PP_NFC_PWD_SLOTS", authDataDirectly.password)
    putExtra("PP_NFC_EM1_KEY_TYPE", authDataDirectly.em1KeyType.value)
    putExtra("PP_NFC_CARD_SERIAL_NUMBER", authDataDirectly.serialNumber)
}

/**
 * Pairs a raw byte buffer with a length under PP_PAUC_IN_DATA and PP_PUI_REC_LEN; only a ByteArray
 * followed by an Int selects this overload.
 */
internal fun Intent.put(paucInData: ByteArray, puiRecLen: Int) = apply {
    putExtra("PP_PAUC_IN_DATA", paucInData)
    putExtra("PP_PUI_REC_LEN", puiRecLen)
}


/**
 * Every style field is written, one key each; the colours of the printer dialog are sent
 * separately by put(PlugPagCustomPrinterLayout?).
 */
internal fun Intent.put(styleData: PlugPagStyleData) = this.apply {
    putExtra("STYLE_DATA_HEAD_TEXT_COLOR", styleData.headTextColor)
    putExtra("STYLE_DATA_HEAD_BACKGROUND", styleData.headBackgroundColor)
    putExtra("STYLE_DATA_CONTENT_TEXT_COLOR", styleData.contentTextColor)
    putExtra("STYLE_DATA_CONTENT_TEXT_VALUE1_COLOR", styleData.contentTextValue1Color)
    putExtra("STYLE_DATA_CONTENT_TEXT_VALUE2_COLOR", styleData.contentTextValue2Color)
    putExtra(
        "STYLE_DATA_POSITIVE_BUTTON_TEXT_COLOR",
        styleData.positiveButtonTextColor
    )
    putExtra(
        "STYLE_DATA_POSITIVE_BUTTON_BACKGROUND",
        styleData.positiveButtonBackground
    )
    putExtra(
        "STYLE_DATA_NEGATIVE_BUTTON_TEXT_COLOR",
        styleData.negativeButtonTextColor
    )
    putExtra(
        "STYLE_DATA_NEGATIVE_BUTTON_BACKGROUND",
        styleData.negativeButtonBackground
    )
    putExtra("STYLE_GENERIC_BUTTON_BACKGROUND", styleData.genericButtonBackground)
    putExtra("STYLE_GENERIC_BUTTON_TEXT_COLOR", styleData.genericButtonTextColor)
    putExtra(
        "STYLE_GENERIC_SMS_EDIT_TEXT_BACKGROUND",
        styleData.genericSmsEditTextBackground
    )
    putExtra(
        "STYLE_GENERIC_SMS_EDIT_TEXT_COLOR",
        styleData.genericSmsEditTextTextColor
    )
    putExtra("STYLE_DATA_LINE_COLOR", styleData.lineColor)
}

/**
 * Copies all twelve sub-acquirer fields one-to-one into SUB_* keys.
 */
internal fun Intent.put(ppSubData: PlugPagSubAcquirerData) = this.apply {
    putExtra("SUB_NAME", ppSubData.name)
    putExtra("SUB_ADDRESS", ppSubData.address)
    putExtra("SUB_CITY", ppSubData.city)
    putExtra("SUB_UF", ppSubData.uf)
    putExtra("SUB_COUNTRY", ppSubData.country)
    putExtra("SUB_ZIP_CODE", ppSubData.zipCode)
    putExtra("SUB_MCC", ppSubData.mcc)
    putExtra("SUB_CPF_CNPJ", ppSubData.cnpjCpf)
    putExtra("SUB_DOC_TYPE", ppSubData.docType)
    putExtra("SUB_TELEPHONE", ppSubData.telephone)
    putExtra("SUB_FULL_NAME", ppSubData.fullName)
    putExtra("SUB_MERCHANT_ID", ppSubData.merchantId)
}

/**
 * Changes and returns the receiver. It sets the action, limits delivery to the launcher package
 * through setPackage, then adds the deep-link and identification extras. Because the same object
 * is returned, callers holding the original Intent see every change.
 */
internal fun Intent.createDeeplinkIntent(
    deeplink: DeepLinkData,
    appId: PlugPagAppIdentification,
    intentAction: String
): Intent {
    return this.apply {
        action = intentAction
        setPackage("br.com.obnelia.pagseguro.smartlauncher")
        put(deeplink)
        put(appId)
    }
}

/**
 * Returns the stored name, or NAME_IDENTIFICATION when the Intent is null or has no PP_APP_NAME
 * string.
 */
internal fun Intent?.getAppName(): String {
    return this?.getStringExtra("PP_APP_NAME") ?: NAME_IDENTIFICATION
}

internal fun Intent?.getAppVersion(): String {
    return this?.getStringExtra("PP_APP_VERSION") ?: VERSION_IDENTIFICATION
}

/**
 * Has no fallback: a null Intent or a missing key yields null.
 */
internal fun Intent?.getWrapperVersion(): String? {
    return this?.getStringExtra("PP_WRAPPER_VERSION")
}

/**
 * Writes OnBoardingStartService keys, so getAppName and the other readers above do not pick up
 * these values.
 */
internal fun Intent.putAppIdentification(appIdentification: AppIdentification) = apply {
    this.putExtra("OnBoardingStartService", appIdentification.name)
    this.putExtra(
        "OnBoardingStartServiceAppVersion",
        appIdentification.version
    )
    this.putExtra(
        "OnBoardingStartServiceWrapperVersion",
        appIdentification.wrapperVersion
    )
}

/**
 * addFlags ORs FLAG_ACTIVITY_NEW_TASK into the existing flags and keeps any set earlier; Android
 * requires this flag when an activity is started from a non-activity context.
 */
internal fun Intent.addNewTaskFlag() = apply {
    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
