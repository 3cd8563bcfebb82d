/*
 * Converts between the terminal lib wrapper types and the PlugPag service types in both
 * directions. Terminal lib results (NFC command exchange, card infos, NFC reads, printer and user
 * data) become PlugPag result objects, and PlugPag requests (NFC auth, card detect/remove, NFC
 * data, beep and simple NFC data) become terminal lib parameters. Enum fields are translated by
 * constant name through valueOf, so each pair of enums must share constant names. NFC result codes
 * pass through toIntNFCResult before reaching PlugPag results. Every function is an internal,
 * stateless mapping.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions

import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.Beep
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.Frequency
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.NFCAuth
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.NFCAuthDirectly
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.NFCCardKeyType
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.NFCData
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.NFCDetectRemoveCardData
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.NFCRemoveCardType
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.NFCSimpleData
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.NFCCardInfosResult
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.NFCCmdExchangeResult
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.NFCResult
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.PrinterResult
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.UserDataResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNFCDetectRemoveCard
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNFCResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNearFieldCardData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagUserDataResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagBeepData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagNFCAuth
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagNFCAuthDirectly
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagSimpleNFCData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagCmdExchangeResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagNFCInfosResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagNFCInfosResultDirectly

/**
 * Only the cmd field is carried over into the PlugPag result.
 */
internal fun NFCCmdExchangeResult.toPlugPagCmdExchangeResult(): PlugPagCmdExchangeResult {
    return PlugPagCmdExchangeResult(cmd)
}

/**
 * Same mapping as toPlugPagNFCInfosResult except for serialNumber. There a safe cast leaves the
 * field null when the value is not a ByteArray, instead of throwing.
 */
internal fun NFCCardInfosResult.toPlugPagNFCInfosResultDirectly(): PlugPagNFCInfosResultDirectly {
    return PlugPagNFCInfosResultDirectly(
        result = this.result.toIntNFCResult(),
        cardType = this.cardType,
        cid = this.cid,
        other = this.other,
        serialNumber = this.serialNumber as? ByteArray
    )
}

/**
 * At runtime the slots cast checks only that the value is an array, since generic element types
 * are erased. The result code is normalized, so 0 becomes 1 and any other code becomes -1.
 */
internal fun NFCResult.toPlugPagNFCResult(): PlugPagNFCResult {
    return PlugPagNFCResult(
        startSlot = this.startSlot,
        endSlot = this.endSlot,
        slots = this.slots as Array<HashMap<String, ByteArray?>>,
        result = this.result.toIntNFCResult()
    )
}

internal fun NFCCardInfosResult.toPlugPagNFCInfosResult(): PlugPagNFCInfosResult {
    return PlugPagNFCInfosResult(
        result = this.result.toIntNFCResult(),
        cardType = this.cardType,
        cid = this.cid,
        other = this.other,
        serialNumber = this.serialNumber
    )
}

/**
 * The remove-card type is matched by name; valueOf throws IllegalArgumentException if
 * NFCRemoveCardType has no constant with that name.
 */
internal fun PlugPagNFCDetectRemoveCard.toNFCDetectRemoveCardData(): NFCDetectRemoveCardData {
    return NFCDetectRemoveCardData(NFCRemoveCardType.valueOf(this.detectRemoveCardType.name), this.cardId)
}

/**
 * em1KeyType is translated by name into NFCCardKeyType. Slot, password and serial number are
 * copied unchanged.
 */
internal fun PlugPagNFCAuthDirectly.toNFCAuthDirectly(): NFCAuthDirectly {
    return NFCAuthDirectly(
        slotNumber = this.slotNumber,
        password = this.password,
        cardKeyType = NFCCardKeyType.valueOf(this.em1KeyType.name),
        serialNumber = this.serialNumber
    )
}

/**
 * The constructor is positional, so the argument order is type, slotNumber, password, then the key
 * type mapped by name.
 */
internal fun PlugPagNFCAuth.toNFCAuth(): NFCAuth {
    return NFCAuth(this.type, this.slotNumber, this.password, NFCCardKeyType.valueOf(this.em1KeyType.name))
}

/**
 * NFCData is filled through its setters rather than a constructor. timeOutRead is copied into
 * timeOutReadInSeconds, and slots gets the same erased array cast as in toPlugPagNFCResult.
 */
internal fun PlugPagNearFieldCardData.toNFCData(): NFCData {
    val nfcData = NFCData()
    nfcData.endSlot = this.endSlot
    nfcData.startSlot = this.startSlot
    nfcData.slots = this.slots as Array<HashMap<String, ByteArray>>
    nfcData.timeOutReadInSeconds = this.timeOutRead
    nfcData.typeCard = this.typeCard
    return nfcData
}

/**
 * The frequency id is looked up in Frequency. An unknown id gives null, and the !! turns that into
 * a NullPointerException.
 */
internal fun PlugPagBeepData.toBeep(): Beep {
    return Beep(Frequency.getByIdOrNull(this.frequency)!!, this.duration)
}

internal fun PlugPagSimpleNFCData.toNFCSimpleData(): NFCSimpleData {
    return NFCSimpleData(this.cardType, this.slot, this.value)
}

/**
 * Maps a terminal lib result code (0 on success) to 1 on success and -1 otherwise.
 */
internal fun Int.toIntNFCResult(): Int {
    return if (this == 0) 1 else -1
}

/**
 * Result, message, error code and steps are copied one to one, with no code normalization.
 */
internal fun PrinterResult.toPlugPagPrintResult(): PlugPagPrintResult {
    return PlugPagPrintResult(
        result = this.result,
        message = this.message,
        errorCode = this.errorCode,
        steps = this.steps
    )
}

/**
 * Three fields are renamed on the way: complement becomes addressComplement, fantasyNickname
 * becomes userNickName and federationUnit becomes addressState.
 */
internal fun UserDataResult.toPlugPagUserDataResult(): PlugPagUserDataResult {
    return PlugPagUserDataResult(
        address = this.address,
        city = this.city,
        cnpjCpf = this.cnpjCpf,
        addressComplement = this.complement,
        companyName = this.companyName,
        userNickName = this.fantasyNickname,
        addressState = this.federationUnit,
        email = this.email
    )
}
