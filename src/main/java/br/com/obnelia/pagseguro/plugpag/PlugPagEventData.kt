/*
 * Turns integer event codes reported during card operations into typed PlugPagEventData objects,
 * each carrying a Portuguese display message and an English one. getEvent is the single
 * code-to-subclass table. getDefaultMessage and getForeignMessage read messages through that
 * table. getSanitizedEvent adds a fallback that classifies the raw message text through sanitize
 * when the table does not know the code. The waiting-card helpers pick a prompt from the hardware
 * capability checks alone, independent of any event code.
 */
package br.com.obnelia.pagseguro.plugpag

import br.com.obnelia.pagseguro.lib.model.extension.hasContactless
import br.com.obnelia.pagseguro.lib.model.extension.hasICC
import br.com.obnelia.pagseguro.lib.model.extension.hasTarja
import br.com.obnelia.pagseguro.lib.log.SmartLog as LogFunctions
import java.util.Locale

/**
 * Subclasses that pass no messages inherit the generic processing texts in both languages;
 * eventCode is the value that the voice predicates and toString read.
 */
sealed class PlugPagEventData(
        val eventCode: Int,
        val customMessage: String = "PROCESSANDO",
        val foreignMessage: String = "PROCESSING",
) {

    companion object {
        /**
         * The three negative codes are handled by getEvent like any other: -1 gives DefaultEvent,
         * -2 a CustomEvent with the caller's text, and -3 OnErrorEvent.
         */
        const val EVENT_CODE_DEFAULT = -1
        const val ON_EVENT_ERROR = -3
        const val EVENT_CODE_CUSTOM_MESSAGE = -2
        const val EVENT_CODE_WAITING_CARD = 0
        const val EVENT_CODE_INSERTED_CARD = 1
        const val EVENT_CODE_PIN_REQUESTED = 2
        const val EVENT_CODE_PIN_OK = 3
        const val EVENT_CODE_SALE_END = 4
        const val EVENT_CODE_AUTHORIZING = 5
        @Deprecated("Essa constante foi descontinuada e será removida em futuras atualizações.")
        const val EVENT_CODE_INSERTED_KEY = 6
        const val EVENT_CODE_WAITING_REMOVE_CARD = 7
        const val EVENT_CODE_REMOVED_CARD = 8
        const val EVENT_CODE_CVV_REQUESTED = 9
        const val EVENT_CODE_CVV_OK = 10
        const val EVENT_CODE_CARD_BIN_REQUESTED = 11
        const val EVENT_CODE_CARD_BIN_OK = 12
        const val EVENT_CODE_CARD_HOLDER_REQUESTED = 13
        const val EVENT_CODE_CARD_HOLDER_OK = 14
        const val EVENT_CODE_ACTIVATION_SUCCESS = 15
        const val EVENT_CODE_DIGIT_PASSWORD = 16
        const val EVENT_CODE_NO_PASSWORD = 17
        const val EVENT_CODE_SALE_APPROVED = 18
        const val EVENT_CODE_SALE_NOT_APPROVED = 19
        const val EVENT_CODE_QRCODE = 20
        const val EVENT_CODE_CONTACTLESS_ERROR = 23
        const val EVENT_CODE_CONTACTLESS_ON_DEVICE = 24
        const val EVENT_CODE_USE_TARJA = 25
        const val EVENT_CODE_USE_CHIP = 26
        const val EVENT_CODE_DOWNLOADING_TABLES = 27
        const val EVENT_CODE_RECORDING_TABLES = 28
        const val EVENT_CODE_SUCCESS = 29
        const val EVENT_CODE_SOLVE_PENDINGS = 30
        const val EVENT_CODE_QRCODE_SHOWED = 31
        const val EVENT_CODE_IS_DCC_TRANSACTION = 32
        const val EVENT_CODE_WATITING_CARD_NO_CTLLS = 33
        const val EVENT_CODE_INIT_SALE = 34
        const val EVENT_CODE_SOLVING_REVERSAL = 35
        const val EVENT_CODE_SOLVING_TABLES = 36
        const val EVENT_CODE_PENDING_DONE = 37
        const val EVENT_CODE_APPROXIMATION_CARD = 38
        const val EVENT_CODE_VOICE_WAIT = 39 //VoiceWaitEvent
        const val EVENT_CODE_VOICE_CANCEL = 40 //VoiceCancelEvent
        const val EVENT_CODE_VOICE_ERROR = 41 //VoiceErrorEvent
        const val EVENT_CODE_VOICE_SALE_APPROVED = 42 //VoiceSaleApprovedEvent
        const val EVENT_CODE_VOICE_SALE_NOT_APPROVED = 43 //VoiceSaleNotApprovedEvent
        const val EVENT_CODE_WAITING_INFORMATION = 44
        const val EVENT_CODE_WAITING_PIN = 45


        /**
         * Returns null for any code getEvent does not map; for mapped codes the message comes from
         * an instance built without a caller-supplied text.
         */
        fun getDefaultMessage(eventCode: Int): String? {
            return getEvent(eventCode)?.customMessage
        }

        fun getForeignMessage(eventCode: Int): String? {
            return getEvent(eventCode)?.foreignMessage
        }

        /**
         * Builds a new instance on every call. customMessage reaches only WaitingCardEvent,
         * IsDccTransactionEvent, VoiceErrorEvent and CustomEvent, and every other branch ignores
         * it. Declared codes without a branch here (23, 24, 25, 29) and any undeclared value fall
         * to null, which getSanitizedEvent handles.
         */
        fun getEvent(eventCode: Int, customMessage: String = ""): PlugPagEventData? {
            return when (eventCode) {
                EVENT_CODE_DEFAULT -> DefaultEvent()
                EVENT_CODE_WAITING_CARD -> WaitingCardEvent(customMessage)
                EVENT_CODE_INSERTED_CARD -> ProcessingEvent()
                EVENT_CODE_PIN_REQUESTED -> CardInsertedEvent()
                EVENT_CODE_PIN_OK -> PinOkEvent()
                EVENT_CODE_SALE_END -> SaleEndEvent()
                EVENT_CODE_AUTHORIZING -> AuthorizingEvent()
                EVENT_CODE_INSERTED_KEY -> KeyInsertedEvent()
                EVENT_CODE_WAITING_REMOVE_CARD -> RemoveCardEvent()
                EVENT_CODE_REMOVED_CARD -> CardRemovedEvent()
                EVENT_CODE_CVV_REQUESTED -> CvvRequestedEvent()
                EVENT_CODE_CVV_OK -> CvvOkEvent()
                EVENT_CODE_CARD_BIN_REQUESTED -> BinRequestedEvent()
                EVENT_CODE_CARD_BIN_OK -> BinOkEvent()
                EVENT_CODE_CARD_HOLDER_REQUESTED -> HolderRequestedEvent()
                EVENT_CODE_CARD_HOLDER_OK -> HolderOkEvent()
                EVENT_CODE_ACTIVATION_SUCCESS -> ActivationSuccessEvent()
                EVENT_CODE_DIGIT_PASSWORD -> DigitPasswordEvent()
                EVENT_CODE_NO_PASSWORD -> NoPasswordEvent()
                EVENT_CODE_SALE_APPROVED -> SaleApprovedEvent()
                EVENT_CODE_SALE_NOT_APPROVED -> SaleNotApprovedEvent()
                EVENT_CODE_QRCODE -> QrCodeEvent()
                EVENT_CODE_USE_CHIP -> UseChipEvent()
                EVENT_CODE_DOWNLOADING_TABLES -> DownloadTablesEvent()
                EVENT_CODE_RECORDING_TABLES -> RecordTablesEvent()
                EVENT_CODE_SOLVE_PENDINGS -> SolvingPendingIssuesEvent()
                EVENT_CODE_QRCODE_SHOWED -> QrCodeShowedEvent()
                EVENT_CODE_IS_DCC_TRANSACTION -> IsDccTransactionEvent(customMessage)
                EVENT_CODE_WATITING_CARD_NO_CTLLS -> WaitingCardNoCtllsEvent()
                EVENT_CODE_INIT_SALE -> InitSaleEvent()
                EVENT_CODE_SOLVING_REVERSAL -> SolvingReversalPendingEvent()
                EVENT_CODE_SOLVING_TABLES -> SolvingTablesEvent()
                EVENT_CODE_PENDING_DONE -> PendingDoneEvent()
                EVENT_CODE_APPROXIMATION_CARD -> ApproximationCardEvent()
                EVENT_CODE_VOICE_WAIT -> VoiceWaitEvent()
                EVENT_CODE_VOICE_CANCEL -> VoiceCancelEvent()
                EVENT_CODE_VOICE_ERROR -> VoiceErrorEvent(customMessage)
                EVENT_CODE_VOICE_SALE_APPROVED -> VoiceSaleApprovedEvent()
                EVENT_CODE_VOICE_SALE_NOT_APPROVED -> VoiceSaleNotApprovedEvent()
                EVENT_CODE_WAITING_INFORMATION -> WaitInformation()
                EVENT_CODE_WAITING_PIN -> WaitPin()
                ON_EVENT_ERROR -> OnErrorEvent()
                EVENT_CODE_CUSTOM_MESSAGE -> CustomEvent(customMessage)
                else -> null
            }
        }

        /**
         * Helper for get a message of wait card for iccDevice (interface with card)
         */
        fun getWaitingCardMessageByModel(): String {
            // Branches are tested in order, so the first match wins. A device with hasTarja and
            // contactless gets the three-way prompt whether or not it has ICC. Contactless plus
            // ICC without hasTarja gets approach-or-insert, and contactless alone gets approach.
            // Anything without contactless gets the insert prompt.
            return when {
                hasTarja() && hasContactless() -> "APROXIME, INSIRA OU PASSE O CARTAO"
                (hasContactless() && hasICC()) -> "APROXIME OU INSIRA O CARTAO"
                (!hasICC() && hasContactless()) -> "APROXIME O CARTAO"
                else -> {
                    "INSIRA O CARTÃO"
                }
            }
        }


        /**
         * Helper for get a message of wait card for iccDevice (interface with card) in foreign language
         */
        fun getWaitingCardForeignMessageByModel(): String {
            // Uses the same branch order as the Portuguese helper, so both prompts always describe
            // the same capability set.
            return when {
                hasTarja() && hasContactless() -> "APPROACH, INSERT OR SWIPE THE CARD"
                (hasContactless() && hasICC()) -> "APPROACH OR INSERT CARD"
                (!hasICC() && hasContactless()) -> "APPROACH THE CARD"
                else -> {
                    "INSERT CARD"
                }
            }
        }

        /**
         * Never returns null. A known code goes straight through getEvent with message as its
         * custom text, while an unknown one is logged and classified by sanitize from the message
         * text.
         */
        fun getSanitizedEvent(eventCode: Int, message: String): PlugPagEventData {
            return getEvent(eventCode, message)
                    ?: return with(eventCode) {
                        LogFunctions.log("Unable to get event with code $this, message $message")
                        sanitize(this, message)
                    }
        }

        /**
         * Later checks overwrite earlier ones, so priority runs SOLICITE, then DIGITE, then
         * asterisk, then RETIRE, then PROCESSANDO, and no match leaves DefaultEvent. Example:
         * "Digite a senha ****" contains both an asterisk and DIGITE, so the result is the
         * EVENT_CODE_NO_PASSWORD event.
         */
        private fun sanitize(eventCode: Int, message: String): PlugPagEventData {
            var eventData: PlugPagEventData = DefaultEvent()
            // Uppercasing with the pt-BR locale makes the keyword checks case-insensitive, while
            // CustomEvent still receives the original message.
            val upperMessage = message.uppercase(Locale("pt", "BR"))

            // Only this branch keeps the caller's exact text; every keyword match below swaps in a
            // predefined event instead.
            if (upperMessage.contains("PROCESSANDO") && eventCode != EVENT_CODE_INSERTED_CARD)
                eventData = CustomEvent(message)

            if (upperMessage.contains("RETIRE"))
                eventData = getEvent(EVENT_CODE_WAITING_REMOVE_CARD) ?: DefaultEvent()

            if (upperMessage.contains("*"))
                eventData = getEvent(EVENT_CODE_DIGIT_PASSWORD) ?: DefaultEvent()

            if (upperMessage.contains("DIGITE"))
                eventData = getEvent(EVENT_CODE_NO_PASSWORD) ?: DefaultEvent()

            if (upperMessage.contains("SOLICITE"))
                eventData = getEvent(EVENT_CODE_PIN_REQUESTED) ?: DefaultEvent()

            return eventData
        }
    }

    /**
     * Prints all three constructor values, so two events with the same code but different custom
     * text can be told apart in logs.
     */
    override fun toString(): String {
        return "PlugPagEventData(" +
                "eventCode=$eventCode, " +
                "customMessage='$customMessage', " +
                "foreignMessage='$foreignMessage')"
    }
}
