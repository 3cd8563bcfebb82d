/*
 * Holds the outcome of one payment transaction as a fixed set of properties, mostly strings, each
 * defaulting to an empty string, zero, false or the UNAVAILABLE nationality when not supplied.
 * Callers fill the nested Builder with setters, and build() passes every stored value by name to
 * the internal constructor. The init block then writes every property to SmartLog, so each
 * constructor call produces one log entry. toBundle() copies the same properties into an Android
 * Bundle under fixed string keys, and equals/hashCode compare and hash that same set. Initializing
 * the class first runs the companion's native-library loader call.
 */
package br.com.obnelia.pagseguro.plugpag

import android.os.Bundle
import br.com.obnelia.pagseguro.lib.log.SmartLog
import java.io.Serializable
import java.util.Objects

/**
 * Contains the result of a transaction
 */
open class PlugPagTransactionResult internal constructor(
    val message: String = "",
    val errorCode: String = "",
    val transactionCode: String = "",
    val transactionId: String = "",
    val date: String = "",
    val time: String = "",
    val hostNsu: String = "",
    val cardBrand: String = "",
    val bin: String = "",
    val holder: String = "",
    val userReference: String = "",
    val terminalSerialNumber: String = "",
    val amount: String = "",
    val partialPayPartiallyAuthorizedAmount: String = "",
    val partialPayRemainingAmount: String = "",
    val availableBalance: String = "",
    val cardApplication: String = "",
    val label: String = "",
    val holderName: String = "",
    val extendedHolderName: String = "",
    val cardIssuerNationality: CardIssuerNationality = CardIssuerNationality.UNAVAILABLE,
    val networkPreference: Int = 0,
    val readerModel: String = "",
    val nsu: String = "",
    val autoCode: String = "",
    val buyerName: String = "",
    val typeTransaction: String = "",
    val appIdentification: String = "",
    val installments: Char = '\u0000',
    val originalAmount: Int = 0,
    val paymentType: Int = 0,
    val cardHash: String = "",
    val preAutoDueDate: String = "",
    val preAutoOriginalAmount: String = "",
    val userRegistered: Int = 0,
    val accumulatedValue: String = "",
    val consumerIdentification: String = "",
    val currentBalance: String = "",
    val consumerPhoneNumber: String = "",
    val dynamicMsgListData: String = "",
    val pixTxIdCode: String = "",
    val isDcc: Boolean = false,
    val foreignAmount: String = "",
    val currencyDestinyLabel: String = "",
    val currencyOriginLabel: String = "",
    val minorUnitsForeign: Int = 2,
    val result: Int = 0
) : Serializable {

    // Runs after all primary-constructor properties are assigned, so log() sees the final values,
    // and any path through the constructor, Builder.build() included, logs once. Java
    // deserialization of this Serializable class does not run this block, so a deserialized
    // instance is not logged.
    init {
        // log() is not open, so a subclass cannot change what is written here, and it runs before
        // any subclass's own initializers.
        log()
    }

    /**
     * This function will log the current transaction results
     */
    fun log() {
        // Builds a single multi-line string: a header line, one tab-indented "Label: value" line
        // per property, then a closing brace, passed to SmartLog in one call. Empty-string
        // properties still get a line, shown as the label followed by nothing.
        val transactionResults = StringBuilder()
        transactionResults.append("\nPlugPagTransactionResult {")
        // Result is written first, although the constructor declares it last; the order here only
        // shapes the log text.
        transactionResults.append("\n\tResult: $result")
        transactionResults.append("\n\tMessage: $message")
        transactionResults.append("\n\tErrorCode: $errorCode")
        transactionResults.append("\n\tTransactionCode: $transactionCode")
        transactionResults.append("\n\tDate: $date")
        transactionResults.append("\n\tTime: $time")
        transactionResults.append("\n\tHostNsu: $hostNsu")
        transactionResults.append("\n\tCardBrand: $cardBrand")
        transactionResults.append("\n\tBin: $bin")
        transactionResults.append("\n\tHolder: $holder")
        transactionResults.append("\n\tUserReference: $userReference")
        transactionResults.append("\n\tTerminalSerialNumber: $terminalSerialNumber")
        transactionResults.append("\n\tTransactionId: $transactionId")
        transactionResults.append("\n\tAmount: $amount")
        transactionResults.append("\n\tAmount Partially Authorized: $partialPayPartiallyAuthorizedAmount")
        transactionResults.append("\n\tAmount Remaining Authorization: $partialPayRemainingAmount")
        transactionResults.append("\n\tAvailableBalance: $availableBalance")
        transactionResults.append("\n\tCardApplication: $cardApplication")
        transactionResults.append("\n\tLabel: $label")
        transactionResults.append("\n\tHolderName: $holderName")
        transactionResults.append("\n\tExtendedHolderName: $extendedHolderName")
        // Logs the enum constant's name, for example UNAVAILABLE, whereas toBundle() stores its
        // ordinal instead.
        transactionResults.append("\n\tCardIssuerNationality: ${cardIssuerNationality.name}")
        transactionResults.append("\n\tNetworkPreference: $networkPreference")
        transactionResults.append("\n\tReaderModel: $readerModel")
        transactionResults.append("\n\tNsu: $nsu")
        transactionResults.append("\n\tAutoCode: $autoCode")
        transactionResults.append("\n\tBuyerName: $buyerName")
        transactionResults.append("\n\tTypeTransaction: $typeTransaction")
        transactionResults.append("\n\tAppIdentification: $appIdentification")
        transactionResults.append("\n\tInstallments: ${installments.code}")
        transactionResults.append("\n\tOriginalAmount: $originalAmount")
        transactionResults.append("\n\tPaymentType: $paymentType")
        transactionResults.append("\n\tCardHash: $cardHash")
        transactionResults.append("\n\tPreAutoDueDate: $preAutoDueDate")
        // The label reads PreAutoTotalAmount while the value is preAutoOriginalAmount, which
        // toBundle() stores under PP_PRE_AUTO_ORIGINAL_AMOUNT; search log output by this label.
        transactionResults.append("\n\tPreAutoTotalAmount: $preAutoOriginalAmount")
        transactionResults.append("\n\tUserRegistered: $userRegistered")
        transactionResults.append("\n\tAccumulatedValue: $accumulatedValue")
        transactionResults.append("\n\tConsumerIdentification: $consumerIdentification")
        transactionResults.append("\n\tCurrentBalance: $currentBalance")
        transactionResults.append("\n\tConsumerPhoneNumber: $consumerPhoneNumber")
        transactionResults.append("\n\tDynamicMsgListData: $dynamicMsgListData")
        transactionResults.append("\n\tPixTxIdCode: $pixTxIdCode")
        transactionResults.append("\n\tIsDcc: $isDcc")
        transactionResults.append("\n\tForeignAmount: $foreignAmount")
        transactionResults.append("\n\tCurrencyDestinyLabel: $currencyDestinyLabel")
        transactionResults.append("\n\tCurrencyOriginLabel: $currencyOriginLabel")
        transactionResults.append("\n\tMinorUnitsForeign: $minorUnitsForeign")
        transactionResults.append("\n}")

        SmartLog.log(transactionResults.toString())
    }

    // Copies each property into a new Bundle so the result can pass between Android components.
    // The key strings are the contract with whoever reads the Bundle, so renaming one leaves that
    // reader without its value. Strings go in with putString, numeric codes with putInt,
    // installments with putChar and isDcc with putBoolean, so a reader must use the typed getter
    // that matches each key.
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("PP_MESSAGE", message)
        bundle.putString("PP_ERROR_CODE", errorCode)
        bundle.putString("PP_TRANSACTION_CODE", transactionCode)
        // transactionId is written right after transactionCode even though the Builder declares it
        // further down; Bundle keys carry no order.
        bundle.putString("PP_TRANSACTION_ID", transactionId)
        bundle.putString("PP_DATE", date)
        bundle.putString("PP_TIME", time)
        bundle.putString("PP_HOST_NSU", hostNsu)
        bundle.putString("PP_CARD_BRAND", cardBrand)
        bundle.putString("PP_CARD_BIN", bin)
        bundle.putString("PP_CARD_HOLDER", holder)
        bundle.putString("PP_USER_REFERENCE", userReference)
        bundle.putString("PP_TERMINAL_SN", terminalSerialNumber)
        bundle.putString("PP_AMOUNT", amount)
        bundle.putString("PP_PARTIAL_PAY_AUTHORIZED_AMOUNT", partialPayPartiallyAuthorizedAmount)
        bundle.putString("PP_PARTIAL_PAY_REMAINING_AMOUNT", partialPayRemainingAmount)
        // availableBalance is stored under PP_ACCOUNT_BALANCE, a key not derived from the property
        // name.
        bundle.putString("PP_ACCOUNT_BALANCE", availableBalance)
        bundle.putString("PP_CARD_APPLICATION", cardApplication)
        bundle.putString("PP_LABEL", label)
        bundle.putString("PP_CARD_HOLDER_NAME", holderName)
        bundle.putString("PP_CARD_HOLDER_NAME_EXT", extendedHolderName)
        // Only the ordinal is stored, so a reader must map it back through the same
        // CardIssuerNationality constant order; inserting or reordering constants in that enum
        // changes what a stored number means.
        bundle.putInt("PP_CARD_ISSUER_NATIONALITY", cardIssuerNationality.ordinal)
        bundle.putInt("PP_PREFERED_NETWORK", networkPreference)
        bundle.putInt("PP_RESULT", result)
        bundle.putString("PP_READER_MODEL", readerModel)
        bundle.putString("PP_NSU", nsu)
        bundle.putString("PP_AUTO_CODE", autoCode)
        bundle.putString("PP_BUYER_NAME", buyerName)
        bundle.putString("PP_TYPE_TRANSACTION", typeTransaction)
        bundle.putString("PP_APP_IDENTIFICATION", appIdentification)
        // Stored with putChar, so the reader must fetch it with getChar and take its code to
        // recover the count.
        bundle.putChar("PP_INSTALLMENTS", installments)
        bundle.putInt("PP_ORIGINAL_AMOUNT", originalAmount)
        bundle.putInt("PP_PAYMENT_TYPE", paymentType)
        bundle.putString("PP_CARD_HASH", cardHash)
        // This key has no PP_ prefix, unlike its neighbours, so readers must look it up as
        // "PRE_AUTO_DUE_DATE" exactly.
        bundle.putString("PRE_AUTO_DUE_DATE", preAutoDueDate)
        bundle.putString("PP_PRE_AUTO_ORIGINAL_AMOUNT", preAutoOriginalAmount)
        bundle.putInt("PP_USER_REGISTERED", userRegistered)
        bundle.putString("PP_ACCUMULATED_VALUE", accumulatedValue)
        bundle.putString("PP_CONSUMER_IDENTIFICATION", consumerIdentification)
        bundle.putString("PP_CURRENT_BALANCE", currentBalance)
        bundle.putString("PP_CONSUMER_PHONE_NUMBER", consumerPhoneNumber)
        bundle.putString("PP_DYNAMIC_MSG_LIST_DATA", dynamicMsgListData)
        bundle.putString("PP_PIX_TX_ID_CODE", pixTxIdCode)
        bundle.putBoolean("PP_IS_DCC", isDcc)
        bundle.putString("PP_FOREIGN_AMOUNT", foreignAmount)
        bundle.putString("PP_CURRENCY_DESTINY_LABEL", currencyDestinyLabel)
        bundle.putString("PP_CURRENCY_ORIGIN_LABEL", currencyOriginLabel)
        // minorUnitsForeign defaults to 2 in both the constructor and the Builder, so that value
        // is written here even when no setter supplied it.
        bundle.putInt("PP_MINOR_UNITS_FOREIGN", minorUnitsForeign)

        return bundle
    }

    // Hashes the same properties that equals() compares, so instances equal under equals() get the
    // same hash; a property added to one method must be added to the other. Objects.hash boxes the
    // Int, Char and Boolean properties into a varargs array, so every call allocates.
    override fun hashCode(): Int {
        // Argument order changes the resulting hash value but not its agreement with equals().
        return Objects.hash(
            message, errorCode, transactionCode, transactionId, date, time, hostNsu, cardBrand,
            bin, holder, userReference, terminalSerialNumber, amount, this.partialPayPartiallyAuthorizedAmount,
            this.partialPayRemainingAmount, availableBalance, cardApplication, label, holderName,
            extendedHolderName, cardIssuerNationality, networkPreference, readerModel, nsu, autoCode,
            buyerName, typeTransaction, appIdentification, installments, originalAmount, paymentType,
            cardHash, preAutoDueDate, preAutoOriginalAmount, userRegistered, accumulatedValue,
            consumerIdentification, currentBalance, consumerPhoneNumber, dynamicMsgListData, pixTxIdCode,
            isDcc, foreignAmount, currencyDestinyLabel, currencyOriginLabel, minorUnitsForeign,
            result
        )
    }

    // Compares property by property with ==, which for the String properties compares contents
    // rather than identity.
    override fun equals(other: Any?): Boolean {
        // The same reference is equal without walking the properties.
        if(other === this) return true
        // Because the class is open, the is-check also accepts subclass instances, and only the
        // properties declared here are compared, so a subclass and a base instance with matching
        // values are equal.
        if(other !is PlugPagTransactionResult) return false

        return other.message == message
                && other.errorCode == errorCode
                && other.transactionCode == transactionCode
                && other.transactionId == transactionId
                && other.date == date
                && other.time == time
                && other.hostNsu == hostNsu
                && other.cardBrand == cardBrand
                && other.bin == bin
                && other.holder == holder
                && other.userReference == userReference
                && other.terminalSerialNumber == terminalSerialNumber
                && other.amount == amount
                && other.partialPayPartiallyAuthorizedAmount == partialPayPartiallyAuthorizedAmount
                && other.partialPayRemainingAmount == partialPayRemainingAmount
                && other.availableBalance == availableBalance
                && other.cardApplication == cardApplication
                && other.label == label
                && other.holderName == holderName
                && other.extendedHolderName == extendedHolderName
                && other.cardIssuerNationality == cardIssuerNationality
                && other.networkPreference == networkPreference
                && other.readerModel == readerModel
                && other.nsu == nsu
                && other.autoCode == autoCode
                && other.buyerName == buyerName
                && other.typeTransaction == typeTransaction
                && other.appIdentification == appIdentification
                && other.installments == installments
                && other.originalAmount == originalAmount
                && other.paymentType == paymentType
                && other.cardHash == cardHash
                && other.preAutoDueDate == preAutoDueDate
                && other.preAutoOriginalAmount == preAutoOriginalAmount
                && other.userRegistered == userRegistered
                && other.accumulatedValue == accumulatedValue
                && other.consumerIdentification == consumerIdentification
                && other.currentBalance == currentBalance
                && other.consumerPhoneNumber == consumerPhoneNumber
                && other.dynamicMsgListData == dynamicMsgListData
                && other.pixTxIdCode == pixTxIdCode
                && other.isDcc == isDcc
                && other.foreignAmount == foreignAmount
                && other.currencyDestinyLabel == currencyDestinyLabel
                && other.currencyOriginLabel == currencyOriginLabel
                && other.minorUnitsForeign == minorUnitsForeign
                && other.result == result
    }

    // Mutable holder for the constructor's arguments: each setter stores one value and returns
    // this same Builder so calls chain. Nothing is reset by build(), so calling it again creates,
    // and logs, another result from the current values. Because the constructor is internal, code
    // outside the module obtains instances only through this class.
    class Builder {
        /**
         * These defaults mirror the constructor's, so leaving a setter uncalled gives the same
         * value as omitting that argument; changing one default without the other makes
         * Builder-made and directly constructed results differ.
         */
        private var message: String = ""
        private var errorCode: String = ""
        private var transactionCode: String = ""
        private var date: String = ""
        private var time: String = ""
        private var hostNsu: String = ""
        private var cardBrand: String = ""
        private var bin: String = ""
        private var holder: String = ""
        private var userReference: String = ""
        private var terminalSerialNumber: String = ""
        private var amount: String = ""
        private var partialPayPartiallyAuthorizedAmount: String = ""
        private var partialPayRemainingAmount: String = ""
        private var availableBalance: String = ""
        /**
         * transactionId sits after availableBalance here, but build() passes it by name, so field
         * order in this class has no effect.
         */
        private var transactionId: String = ""
        private var cardApplication: String = ""
        private var label: String = ""
        private var holderName: String = ""
        private var extendedHolderName: String = ""
        private var cardIssuerNationality: CardIssuerNationality = CardIssuerNationality.UNAVAILABLE
        private var networkPreference: Int = 0
        private var result: Int = 0
        private var readerModel: String = ""
        private var nsu: String = ""
        private var autoCode: String = ""
        private var installments: Char = 0.toChar()
        private var originalAmount: Int = 0
        private var buyerName: String = ""
        private var paymentType: Int = 0
        private var typeTransaction: String = ""
        private var appIdentification: String = ""
        private var cardHash: String = ""
        private var preAutoDueDate: String = ""
        private var preAutoOriginalAmount: String = ""
        private var userRegistered: Int = 0
        private var accumulatedValue: String = ""
        private var consumerIdentification: String = ""
        private var currentBalance: String = ""
        private var consumerPhoneNumber: String = ""
        private var dynamicMsgListData: String = ""
        private var pixTxIdCode: String = ""
        private var isDcc: Boolean = false
        private var foreignAmount: String = ""
        private var currencyDestinyLabel: String = ""
        private var currencyOriginLabel: String = ""
        /**
         * Matches the constructor's default of 2 for minorUnitsForeign.
         */
        private var minorUnitsForeign: Int = 2

        /**
         * apply runs the assignment on this Builder and returns it, which is what allows chains
         * such as setMessage(...).setErrorCode(...).
         */
        fun setMessage(message: String) = apply { this.message = message }

        fun setErrorCode(errorCode: String) = apply { this.errorCode = errorCode }

        fun setTransactionCode(transactionCode: String) = apply { this.transactionCode = transactionCode }

        fun setDate(date: String) = apply { this.date = date }

        fun setTime(time: String) = apply { this.time = time }

        fun setHostNsu(hostNsu: String) = apply { this.hostNsu = hostNsu }

        fun setCardBrand(cardBrand: String) = apply { this.cardBrand = cardBrand }

        fun setBin(bin: String) = apply { this.bin = bin }

        fun setHolder(holder: String) = apply { this.holder = holder }

        fun setUserReference(userReference: String) = apply { this.userReference = userReference }

        fun setTerminalSerialNumber(terminalSerialNumber: String) = apply {
            this.terminalSerialNumber = terminalSerialNumber
        }

        fun setAmount(amount: String) = apply { this.amount = amount }

        fun setPartialPayPartiallyAuthorizedAmount(
            partialPayPartiallyAuthorizedAmount: String
        ) = apply { this.partialPayPartiallyAuthorizedAmount = partialPayPartiallyAuthorizedAmount }

        fun setPartialPayRemainingAmount(partialPayRemainingAmount: String) = apply {
            this.partialPayRemainingAmount = partialPayRemainingAmount
        }

        fun setAvailableBalance(availableBalance: String) = apply { this.availableBalance = availableBalance }

        fun setTransactionId(transactionId: String) = apply { this.transactionId = transactionId }

        fun setCardApplication(cardApplication: String) = apply { this.cardApplication = cardApplication }

        fun setLabel(label: String) = apply { this.label = label }

        fun setHolderName(holderName: String) = apply { this.holderName = holderName }

        fun setExtendedHolderName(extendedHolderName: String) = apply { this.extendedHolderName = extendedHolderName }

        /**
         * The nationality chosen here later reaches the Bundle only as its ordinal.
         */
        fun setCardIssuerNationality(cardIssuerNationality: CardIssuerNationality) = apply {
            this.cardIssuerNationality = cardIssuerNationality
        }

        fun setNetworkPreference(networkPreference: Int) = apply { this.networkPreference = networkPreference }

        /**
         * The value is stored as given; neither this setter nor the constructor checks its range.
         */
        fun setResult(result: Int) = apply { this.result = result }

        fun setReaderModel(readerModel: String) = apply { this.readerModel = readerModel }

        fun setNsu(nsu: String) = apply { this.nsu = nsu }

        fun setAutoCode(autoCode: String) = apply { this.autoCode = autoCode }

        /**
         * Takes a Char, so an installment count must be converted first, e.g.
         * setInstallments(3.toChar()); log() prints its code and toBundle() stores it with
         * putChar.
         */
        fun setInstallments(installments: Char) = apply { this.installments = installments }

        fun setOriginalAmount(originalAmount: Int) = apply { this.originalAmount = originalAmount }

        fun setBuyerName(buyerName: String) = apply { this.buyerName = buyerName }

        fun setPaymentType(paymentType: Int) = apply { this.paymentType = paymentType }

        fun setTypeTransaction(typeTransaction: String) = apply { this.typeTransaction = typeTransaction }

        fun setAppIdentification(appIdentification: String) = apply { this.appIdentification = appIdentification }

        fun setCardHash(cardHash: String) = apply { this.cardHash = cardHash }

        fun setPreAutoDueDate(preAutoDueDate: String) = apply { this.preAutoDueDate = preAutoDueDate }

        fun setPreAutoOriginalAmount(preAutoOriginalAmount: String) = apply { this.preAutoOriginalAmount = preAutoOriginalAmount }

        fun setUserRegistered(userRegistered: Int) = apply { this.userRegistered = userRegistered }

        fun setAccumulatedValue(accumulatedValue: String) = apply { this.accumulatedValue = accumulatedValue }

        fun setConsumerIdentification(consumerIdentification: String) = apply { this.consumerIdentification = consumerIdentification }

        fun setCurrentBalance(currentBalance: String) = apply { this.currentBalance = currentBalance }

        fun setConsumerPhoneNumber(consumerPhoneNumber: String) = apply { this.consumerPhoneNumber = consumerPhoneNumber }

        fun setDynamicMsgListData(dynamicMsgListData: String) = apply { this.dynamicMsgListData = dynamicMsgListData }

        fun setPixTxIdCode(pixTxIdCode: String) = apply { this.pixTxIdCode = pixTxIdCode }

        fun setIsDcc(isDcc: Boolean) = apply { this.isDcc = isDcc }

        fun setForeignAmount(foreignAmount: String) = apply { this.foreignAmount = foreignAmount }

        fun setCurrencyDestinyLabel(currencyDestinyLabel: String) = apply { this.currencyDestinyLabel = currencyDestinyLabel }

        fun setCurrencyOriginLabel(currencyOriginLabel: String) = apply { this.currencyOriginLabel = currencyOriginLabel }

        fun setMinorUnitsForeign(minorUnitsForeign: Int) = apply { this.minorUnitsForeign = minorUnitsForeign }

        /**
         * Passes every field by name, so the argument order need not follow the constructor's
         * parameter order; the constructor's init block logs the new result before it is returned.
         * A new property needs a field, a setter and an argument here, or Builder-made results
         * keep the constructor default for it.
         */
        fun build() = PlugPagTransactionResult(
            message = message,
            errorCode = errorCode,
            transactionCode = transactionCode,
            transactionId = transactionId,
            date = date,
            time = time,
            hostNsu = hostNsu,
            cardBrand = cardBrand,
            bin = bin,
            holder = holder,
            userReference = userReference,
            terminalSerialNumber = terminalSerialNumber,
            amount = amount,
            partialPayPartiallyAuthorizedAmount = partialPayPartiallyAuthorizedAmount,
            partialPayRemainingAmount = partialPayRemainingAmount,
            availableBalance = availableBalance,
            cardApplication = cardApplication,
            label = label,
            holderName = holderName,
            extendedHolderName = extendedHolderName,
            cardIssuerNationality = cardIssuerNationality,
            networkPreference = networkPreference,
            readerModel = readerModel,
            nsu = nsu,
            autoCode = autoCode,
            buyerName = buyerName,
            typeTransaction = typeTransaction,
            appIdentification = appIdentification,
            installments = installments,
            originalAmount = originalAmount,
            paymentType = paymentType,
            cardHash = cardHash,
            preAutoDueDate = preAutoDueDate,
            preAutoOriginalAmount = preAutoOriginalAmount,
            userRegistered = userRegistered,
            accumulatedValue = accumulatedValue,
            consumerIdentification = consumerIdentification,
            currentBalance = currentBalance,
            consumerPhoneNumber = consumerPhoneNumber,
            dynamicMsgListData = dynamicMsgListData,
            pixTxIdCode = pixTxIdCode,
            isDcc = isDcc,
            foreignAmount = foreignAmount,
            currencyDestinyLabel = currencyDestinyLabel,
            currencyOriginLabel = currencyOriginLabel,
            minorUnitsForeign = minorUnitsForeign,
            result = result,
        )
    }

    // Kotlin initializes the companion object while initializing this class, so this block runs
    // once per class loader, before the first instance is created or any companion member is used.
    companion object {
        init {
            // Any exception thrown by this call propagates out of class initialization, after
            // which the class cannot be used in this process.
            PlugPagLibraryLoader.loadNativeLibraries()
        }
    }
}
