/*
 * Wraps calls to a separate terminal service app. Each public method builds an explicit Intent
 * aimed at one service class inside PKG_APP_SERVICE and packs its arguments as extras. It then
 * either starts that service without waiting, or binds to it and waits for a reply. Every Intent
 * comes from createIntent, so it carries the creation time and the caller's app identification.
 * Calls that wait go through bindSynchronousService, where a per-call SynchronousServiceConnection
 * owns the reply Messenger, the result and any exception. Printing also handles the file: it may
 * copy the image into the app's external files directory and pass it as a FileProvider URI when
 * the installed service is new enough.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Message

import androidx.core.content.FileProvider

import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections.GetUserDataServiceConnection
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections.NFCCardInfosServiceConnection
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections.NFCCmdExchangeServiceConnection
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections.NFCServiceConnection
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections.PrinterServiceConnection
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections.SimpleServiceConnection
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections.SynchronousServiceConnection
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.extensions.buildMessage
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.extensions.putAppIdentification
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.extensions.putCreationIntentTime
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.extensions.safeStartService
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.Beep
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.NFCAuth
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.NFCAuthDirectly
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.NFCData
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.NFCDetectRemoveCardData
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.NFCSimpleData
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.NFCCardInfosResult
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.NFCCmdExchangeResult
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.NFCResult
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.PrinterResult
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.UserDataResult

import java.io.File
import java.io.Serializable

import kotlin.io.copyTo

/**
 * Internally uses [AndroidSystem.TerminalLib.AppService].
 *
 * Download AndroidSystem.TerminalLib for testing propose only.
 */
class TerminalLib(private val context: Context, private val appIdentification: TerminalServiceAppIdentification) {

    /**
     * Sets the default cellular network mode.
     *
     * The necessary permissions are granted through [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity].
     *
     * @param preferredNetworkType 9 = 4G/3G - 11 = 4G only - 13 = 3G only
     */
    fun setPreferredNetworkType(preferredNetworkType: Int): Boolean {
        // The APN service is selected by both component and action, and the network mode travels
        // as an Int extra.
        val intent = createIntent().apply {
            component = apnComponentName()
            action = APN_ACTION_SET_PREFERED_NETWORK_OPERATOR
            putExtra("PP_PREFERED_NETWORK", preferredNetworkType)
        }
        // Message code 0 (ZERO as Int); this service, like the user profile one, is told apart by
        // its action string rather than by a command number.
        val message = intent.buildMessage(ZERO.toInt())
        val connection = SimpleServiceConnection<Boolean>(message)

        // Returns the Boolean the connection collected; if the connection recorded an exception,
        // that exception is rethrown instead.
        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Reboot a device (kernel, storage, etc, except the SD card).
     *
     * Refer to permission [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     */
    fun reboot() {
        // Only the component is set, and the service is started with safeStartService, never
        // bound, so no result from the service reaches the caller.
        val intent = createIntent().apply {
            component = rebootComponentName()
        }

        context.safeStartService(intent)
    }

    /**
     * Executes NFC infinity mode.
     *
     * You should call [abortNFC] to leave this mode.
     *
     * **Permissions**:
     * - [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     * - A3 @see [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.serviceInformations]
     */
    fun getNFCCardInfo(cardType: Int): NFCCardInfosResult {
        val intent = createIntent().apply {
            component = nfcComponentName()
            // The card type is passed through unchanged; detectNfcCardDirectly sends the same key
            // and reply type but uses code 11 and adds a timeout.
            putExtra("PP_NFC_CARD_TYPE", cardType)
        }
        // Code 9 on the NFC component; NFCCardInfosServiceConnection turns the reply into the
        // NFCCardInfosResult returned here.
        val message = intent.buildMessage(COMMAND_GET_CARD_INFOS)
        val connection = NFCCardInfosServiceConnection(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Cancels the NFC process.
     *
     * **Permissions**:
     * - [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     * - A3 @see [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.serviceInformations]
     */
    fun abortNFC(): NFCResult {
        val intent = createIntent().apply {
            component = nfcComponentName()
        }
        // No extras are sent, so the NFC service can tell this request apart only by code 3.
        val message = intent.buildMessage(COMMAND_ABORT)
        val connection = NFCServiceConnection(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Writes an NFC value, without getting results.
     *
     * **Permissions**:
     * - [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     * - A3 @see [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.serviceInformations]
     */
    fun writeToNFCCardDirectly(dataCard: NFCSimpleData): Int {
        val intent = createIntent().apply {
            component = nfcComponentName()
            // The start slot is narrowed with toByte, matching the Byte start slot that
            // readNFCCardDirectly sends; authNFCCard and authNFCCardDirectly send slotNumber
            // without conversion.
            putExtra("PP_NFC_START_SLOT", dataCard.startSlot.toByte())
            // The slot contents come from dataCard.getValue() here, whereas readFromNFCCard and
            // writeToNFCCard send dataCard.slots cast to Serializable.
            putExtra("PP_NFC_SLOTS", dataCard.getValue())
            putExtra("PP_NFC_TIME_OUT_READ", dataCard.timeOutReadInSeconds)
        }
        val message = intent.buildMessage(COMMAND_WRITE_DIRECTLY)
        // The reply is a bare Int status rather than an NFCResult, so no card data comes back from
        // a direct write.
        val connection = SimpleServiceConnection<Int>(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Authenticates an NFC card.
     *
     * **Permissions**:
     * - [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     * - A3 @see [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.serviceInformations]
     */
    fun authNFCCard(authData: NFCAuth, timeout: Int): Int {
        val intent = createIntent().apply {
            component = nfcComponentName()
            putExtra("PP_NFC_CARD_TYPE", authData.type)
            putExtra("PP_NFC_START_SLOT", authData.slotNumber)
            putExtra("PP_NFC_PWD_SLOTS", authData.password)
            // The timeout argument goes under the same PP_NFC_TIME_OUT_READ key that the
            // data-object methods fill from timeOutReadInSeconds.
            putExtra("PP_NFC_TIME_OUT_READ", timeout)
            // The key type travels as the String value of its name property, so that String, not
            // the object, is what reaches the service.
            putExtra("PP_NFC_CARD_KEY_TYPE", authData.cardKeyType.name)
        }
        val message = intent.buildMessage(COMMAND_AUTH_CARD)
        val connection = SimpleServiceConnection<Int>(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Cancels card detection started by [startNFCCardDirectly].
     *
     * **Permissions**:
     * - [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     * - A3 @see [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.serviceInformations]
     *
     * **Note that**:
     *
     * This is best practice mode.
     */
    fun stopNFCCardDirectly(): Int {
        val intent = createIntent().apply {
            component = nfcComponentName()
        }
        // Code 8 is the counterpart of code 7 sent by startNFCCardDirectly; neither request
        // carries extras.
        val message = intent.buildMessage(COMMAND_STOP_NFC_DIRECTLY)
        val connection = SimpleServiceConnection<Int>(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Turn on the card detector.
     *
     * **Permissions**:
     * - [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     * - A3 @see [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.serviceInformations]
     *
     * **Note that**:
     *
     * This is best practice mode.
     */
    fun startNFCCardDirectly(): Int {
        val intent = createIntent().apply {
            component = nfcComponentName()
        }
        // Code 7 with no extras; the Int reply is a status only, and card data is fetched by later
        // direct calls.
        val message = intent.buildMessage(COMMAND_START_NFC_DIRECTLY)
        val connection = SimpleServiceConnection<Int>(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Reads an NFC card.
     *
     * **Permissions**:
     * - [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     * - A3 @see [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.serviceInformations]
     */
    fun readFromNFCCard(dataCard: NFCData): NFCResult {
        val intent = createIntent().apply {
            component = nfcComponentName()
            // Both slot bounds are narrowed to Byte. writeToNFCCard sends the very same four
            // extras, so the two methods differ only in the code, 2 here versus 1 there.
            putExtra("PP_NFC_START_SLOT", dataCard.startSlot.toByte())
            putExtra("PP_NFC_END_SLOT", dataCard.endSlot.toByte())
            putExtra("PP_NFC_TIME_OUT_READ", dataCard.timeOutReadInSeconds)
            // The explicit cast selects the putExtra(String, Serializable) overload. If slots is
            // not Serializable at runtime, the cast throws ClassCastException before any binding
            // happens.
            putExtra("PP_NFC_SLOTS", dataCard.slots as Serializable)
        }
        val message = intent.buildMessage(COMMAND_READ_CARD)
        val connection = NFCServiceConnection(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Sends only a start slot with code 5 and returns an NFCResult; the suggested replacement,
     * authNFCCardDirectly, returns an Int status instead.
     */
    @Deprecated(
        message = "Not support KEY_B",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("replace with authNFCCardDirectly(NFCAuthDirectly)")
    )
    /**
     * Reads an NFC card.
     *
     * **Permissions**:
     * - [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     * - A3 @see [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.serviceInformations]
     */
    fun readNFCCardDirectly(startSlot: Byte): NFCResult {
        val intent = createIntent().apply {
            component = nfcComponentName()
            putExtra("PP_NFC_START_SLOT", startSlot)
        }
        val message = intent.buildMessage(COMMAND_READ_DIRECTLY)
        val connection = NFCServiceConnection(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Writes to an NFC card.
     *
     * **Permissions**:
     * - [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     * - A3 @see [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.serviceInformations]
     */
    fun writeToNFCCard(dataCard: NFCData): NFCResult {
        val intent = createIntent().apply {
            component = nfcComponentName()
            putExtra("PP_NFC_START_SLOT", dataCard.startSlot.toByte())
            putExtra("PP_NFC_END_SLOT", dataCard.endSlot.toByte())
            putExtra("PP_NFC_TIME_OUT_READ", dataCard.timeOutReadInSeconds)
            putExtra("PP_NFC_SLOTS", dataCard.slots as Serializable)
        }
        // Code 1 on the NFC component; the LED, beep and printer requests also use 1, which works
        // because each of them targets a different service class.
        val message = intent.buildMessage(COMMAND_WRITE_CARD)
        val connection = NFCServiceConnection(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Turn on card detector with [br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.SDKNFCDetectedCardType].
     *
     * **Permissions**:
     * - [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     * - A3 @see [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.serviceInformations]
     *
     * **Note that**:
     *
     * This is best practice mode.
     */
    fun detectNfcRemoveDirectly(detectRemove: NFCDetectRemoveCardData): Int {
        val intent = createIntent().apply {
            component = nfcComponentName()
            // The remove-detection type is sent through its value property and the card through
            // cardId; the service answers with an Int via code 12.
            putExtra("PP_NFC_TYPE_REMOVE", detectRemove.detectRemoveCardType.value)
            putExtra("PP_NFC_CID", detectRemove.cardId)
        }
        val message = intent.buildMessage(COMMAND_DETECT_REMOVE_DIRECTLY)
        val connection = SimpleServiceConnection<Int>(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * An alternative to [readNFCCardDirectly]
     *
     * Authenticates a mifare card 8 and 16 blocks.
     *
     * **Permissions**:
     * - [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     * - A3 @see [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.serviceInformations]
     */
    fun authNFCCardDirectly(authData: NFCAuthDirectly): Int {
        val intent = createIntent().apply {
            component = nfcComponentName()
            putExtra("PP_NFC_START_SLOT", authData.slotNumber)
            putExtra("PP_NFC_PWD_SLOTS", authData.password)
            putExtra("PP_NFC_CARD_KEY_TYPE", authData.cardKeyType.name)
            // Unlike authNFCCard, this variant sends the card serial number and no card type or
            // timeout.
            putExtra("PP_NFC_CARD_SERIAL_NUMBER", authData.serialNumber)
        }
        val message = intent.buildMessage(COMMAND_AUTH_DIRECTLY)
        val connection = SimpleServiceConnection<Int>(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Communication with the TAG (card/token).
     *
     * Supported card types: Mifare Classic, Mifare Ultralight, Mifare DESFire, NXP NFC, TPE, T=1.
     *
     * **Permissions**:
     * - [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     * - A3 @see [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.serviceInformations]
     */
    fun apduCommand(command: ByteArray, dataLength: Int): NFCCmdExchangeResult {
        val intent = createIntent().apply {
            component = nfcComponentName()
            // The command bytes and dataLength go out unchanged under code 10;
            // NFCCmdExchangeServiceConnection builds the NFCCmdExchangeResult from the reply.
            putExtra("PP_PAUC_IN_DATA", command)
            putExtra("PP_PUI_REC_LEN", dataLength)
        }
        val message = intent.buildMessage(COMMAND_CMD_EXCHANGE)
        val connection = NFCCmdExchangeServiceConnection(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Detect NFC card.
     */
    fun detectNfcCardDirectly(cardType: Int, timeout: Int): NFCCardInfosResult {
        val intent = createIntent().apply {
            component = nfcComponentName()
            putExtra("PP_NFC_CARD_TYPE", cardType)
            putExtra("PP_NFC_TIME_OUT_READ", timeout)
        }
        // Code 11 shares the PP_NFC_CARD_TYPE key and the NFCCardInfosResult reply with
        // getNFCCardInfo, but also sends a read timeout.
        val message = intent.buildMessage(COMMAND_DETECT_CARD_DIRECTLY)
        val connection = NFCCardInfosServiceConnection(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Increments the value block in the specified block number
     *
     * Must be already logged into the block in question.
     */
    fun incrementNfcValue(blockNumber: Byte, blockValue: ByteArray): Int {
        val intent = createIntent().apply {
            component = nfcComponentName()
            // The block number goes as a Byte and the value as a ByteArray. decrementNfcValue
            // sends the same two extras and differs only by code 15 versus 14 here.
            putExtra("PP_BLOCK_NUMBER", blockNumber)
            putExtra("PP_BLOCK_VALUE", blockValue)
        }
        val message = intent.buildMessage(COMMAND_INC_VALUE)
        val connection = SimpleServiceConnection<Int>(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Decrements the value block in the specified block number
     *
     * Must be already logged into the block in question.
     */
    fun decrementNfcValue(blockNumber: Byte, blockValue: ByteArray): Int {
        val intent = createIntent().apply {
            component = nfcComponentName()
            putExtra("PP_BLOCK_NUMBER", blockNumber)
            putExtra("PP_BLOCK_VALUE", blockValue)
        }
        val message = intent.buildMessage(COMMAND_DEC_VALUE)
        val connection = SimpleServiceConnection<Int>(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Restores the specified block number to the passed block and transfers it to the specified slot number
     *
     * Must be already logged into the block in question.
     */
    fun restoreAndTransferNfcValue(srcBlockNumber: Byte, destBlockNumber: Byte): Int {
        val intent = createIntent().apply {
            component = nfcComponentName()
            // Source and destination blocks use their own keys, not PP_BLOCK_NUMBER, and the
            // request goes with code 16.
            putExtra("PP_SRC_BLOCK_NUMBER", srcBlockNumber)
            putExtra("PP_DEST_BLOCK_NUMBER", destBlockNumber)
        }
        val message = intent.buildMessage(COMMAND_RESTORE_AND_TRANSFER)
        val connection = SimpleServiceConnection<Int>(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Turns on the device LED.
     *
     * Refer to permission [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     */
    fun setLed(led: Byte): Int {
        val intent = createIntent().apply {
            component = ledComponentName()
            // The LED byte is passed unchanged; the request is code 1 on the LED component.
            putExtra("PP_LED_TYPE", led)
        }
        val message = intent.buildMessage(COMMAND_SHOW_LED)
        val connection = SimpleServiceConnection<Int>(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Turns on the device beep.
     *
     * Refer to permission [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     */
    fun beep(beep: Beep): Int {
        val intent = createIntent().apply {
            component = beepComponentName()
            // The frequency is sent as its id and the duration as given, so only these two values,
            // not the Beep object, reach the service.
            putExtra("PP_BEEP_FREQUENCY", beep.frequency.id)
            putExtra("PP_BEEP_DURATION", beep.duration)
        }
        val message = intent.buildMessage(COMMAND_BEEP)
        val connection = SimpleServiceConnection<Int>(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Print the image.
     *
     * - If [printerPath] is outside the external files directory, a temporary copy is printed and deleted afterwards.
     *
     * Refer to permission [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     */
    fun doPrint(printerPath: String): PrinterResult {
        Logger.info("doPrint: printerPath is $printerPath")

        // Starts from the caller's path with no cleanup planned; both values change only if a copy
        // is made below.
        var imagePath = printerPath
        var isDeleteImage = false

        // A blank path skips the copy attempt. It then builds a File from the blank string, whose
        // length reads as 0.
        if (printerPath.isBlank()) {
            Logger.info("doPrint: printerPath is blank - using original file")
        } else {
            // A non-null result means a fresh copy was written, so the copy is printed and must be
            // deleted afterwards. Null means the file was already in place or the copy failed, and
            // then the original is used and never deleted. Example: a file named r.png elsewhere
            // is copied to the external files directory as r.png and that copy is printed.
            copyImageToDefaultExternalDirIfNeeded(File(printerPath))?.let { newFile ->
                imagePath = newFile.absolutePath
                isDeleteImage = true
            }
        }

        val imageFile = File(imagePath)
        // Yields a content URI string or the plain path, depending on the installed service
        // version and on whether the URI could be built.
        val pathOrUri = createUriIfSupported(imageFile, imagePath)
        // File.length gives 0 for a missing file, and runCatching also maps any thrown exception
        // to ZERO, so the size extra is always a Long.
        val size = runCatching { imageFile.length() }.getOrDefault(ZERO)

        Logger.info("doPrint: pathOrUri is $pathOrUri")
        Logger.info("doPrint: fileSize is $size")

        val intent = createIntent().apply {
            component = printComponentName()
            putExtra("PP_PRINTER_PATH", pathOrUri)
            // The size goes as a Long extra next to the path or URI, under the same keys in both
            // cases.
            putExtra("PP_PRINTER_FILE_SIZE", size)
        }
        val message = intent.buildMessage(COMMAND_PRINTER)
        val connection = PrinterServiceConnection(message)

        // The finally block runs even when bindSynchronousService rethrows the connection's
        // exception, so a copied image is still removed; a failed delete is swallowed by
        // runCatching.
        return try {
            bindSynchronousService(intent, message, connection)
        } finally {
            if (isDeleteImage) {
                Logger.info("doPrint: delete copied image")
                runCatching { imageFile.delete() }
            } else {
                Logger.info("doPrint: didn't delete it because it's using the original image")
            }
        }
    }

    /**
     * Returns user information.
     *
     * Refer to permission [br.com.obnelia.pagseguro.plugpag.smartlauncher.SmartLauncherActivity.permissions].
     */
    fun getUserData(): UserDataResult {
        val intent = createIntent().apply {
            component = userProfileComponentName()
            // As in setPreferredNetworkType, the user profile service is chosen by action and the
            // message uses code 0.
            action = USER_PROFILE_ACTION_GET_USER_DATA
        }
        val message = intent.buildMessage(ZERO.toInt())
        val connection = GetUserDataServiceConnection(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * Configures what the POS will do when you turn it on.
     *
     * ***ONLY** works for DEMO or LAUNCHER apps.*
     */
    @Deprecated(
        message = "Use startConfigureBootV2 instead.",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("replace with startConfigureBootV2()")
    )
    fun startConfigureBootV1() {
        // From any other package this does nothing and gives the caller no signal. The check
        // compares this app's package name with PKG_LAUNCHER_APP and PKG_DEMO_APP.
        if (isLauncherApp() || isDemoApp()) {
            val intent = createIntent().apply {
                component = bootComponentNameV1()
                action = ACTION_CONFIGURE_BOOT
            }

            // The service is started, not bound, so there is no reply; startConfigureBootV2 binds
            // instead and waits for an Int.
            context.safeStartService(intent)
        }
    }

    /**
     * Configures what the POS will do when you turn it on.
     *
     * **Permissions**: SIGNATURE -> [RESTART_PACKAGE]
     */
    fun startConfigureBootV2(): Int {
        val intent = createIntent().apply {
            component = bootComponentNameV2()
            action = ACTION_CONFIGURE_BOOT
        }
        // V2 sends the same action as V1 but targets a different service class. No package check
        // is made in this method, unlike V1.
        val message = intent.buildMessage(ZERO.toInt())
        val connection = SimpleServiceConnection<Int>(message)

        return bindSynchronousService(intent, message, connection)
    }

    /**
     * True only when this app's own package is the demo package; any exception while reading the
     * package name yields false.
     */
    private fun isDemoApp(): Boolean =
        try {
            PKG_DEMO_APP == context.packageName
        } catch (ignore: Exception) {
            false
        }

    /**
     * The same comparison against the launcher package, also falling back to false on an
     * exception.
     */
    private fun isLauncherApp(): Boolean =
        try {
            PKG_LAUNCHER_APP == context.packageName
        } catch (ignore: Exception) {
            false
        }

    /**
     * Every component lives in PKG_APP_SERVICE and only the class name differs, so none of these
     * Intents resolves unless that service app is installed.
     */
    private fun nfcComponentName(): ComponentName = ComponentName(PKG_APP_SERVICE, CLS_NFC)

    private fun beepComponentName(): ComponentName = ComponentName(PKG_APP_SERVICE, CLS_BEEP)

    private fun ledComponentName(): ComponentName = ComponentName(PKG_APP_SERVICE, CLS_LED)

    private fun rebootComponentName(): ComponentName = ComponentName(PKG_APP_SERVICE, CLS_REBOOT)

    private fun apnComponentName(): ComponentName = ComponentName(PKG_APP_SERVICE, CLS_APN)

    private fun userProfileComponentName(): ComponentName = ComponentName(PKG_APP_SERVICE, CLS_USER_PROFILE)

    private fun printComponentName(): ComponentName = ComponentName(PKG_APP_SERVICE, CLS_PRINTER)

    private fun bootComponentNameV1(): ComponentName = ComponentName(PKG_APP_SERVICE, CLS_CONFIGURE_BOOT)

    private fun bootComponentNameV2(): ComponentName = ComponentName(PKG_APP_SERVICE, CLS_CONFIGURE_BOOT_V2)

    /**
     * Shared by every method that needs a reply. replyTo is set before binding so that a reply
     * sent to the message's Messenger reaches connection.incoming; the message itself was given to
     * the connection when it was built. bindService returns at once and the thread then waits in
     * connection.await. Unbinding comes before the exception check, so the binding is released on
     * failure as well. Each call creates its own connection, so no state carries over between
     * calls.
     */
    private fun <R : Any> bindSynchronousService(
        intent: Intent,
        message: Message,
        connection: SynchronousServiceConnection<R>,
        secondsTimeout: Int = ZERO.toInt()
    ): R {
        message.replyTo = connection.incoming

        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        connection.await(secondsTimeout)
        context.unbindService(connection)

        // An exception recorded by the connection takes precedence over any result it may hold.
        if (connection.exception != null) {
            throw connection.exception!!
        }

        // Reached only when no exception was recorded; the concrete type R is fixed by the
        // connection subclass each caller creates.
        return connection.result
    }

    /**
     * doPrint relies on this check to decide whether to send a FileProvider URI or a plain path.
     */
    fun supportsImageUri(): Boolean = hasTerminalServiceInMinimumVersion(TERMINAL_SERVICE_1_7_1)

    fun hasTerminalServiceInMinimumVersion(minimumVersion: Int): Boolean {
        return runCatching {
            // getPackageInfo throws when the service package is absent; runCatching turns that,
            // and any other failure, into false.
            val info = context.packageManager.getPackageInfo(PKG_APP_SERVICE, 0)

            // The bound is inclusive: a versionCode equal to minimumVersion passes, one lower
            // fails.
            info != null && info.versionCode >= minimumVersion
        }.getOrDefault(false)
    }

    fun createUri(imageFile: File): String {
        // The authority is derived from this app's package. The app must therefore declare a
        // FileProvider with exactly this authority whose paths cover the file, or getUriForFile
        // throws.
        val authority = "${context.packageName}.wrapper.ts.provider"
        val uri = FileProvider.getUriForFile(context, authority, imageFile)

        // Read access is granted only to the service package, and the URI string returned here is
        // what doPrint puts into PP_PRINTER_PATH.
        context.grantUriPermission(PKG_APP_SERVICE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        return uri.toString()
    }

    fun copyImageToDefaultExternalDirIfNeeded(originalFile: File): File? {
        return runCatching {
            // The target is the app-specific external files directory, and the original file name
            // is kept.
            val defaultExternalDir = context.getExternalFilesDir(null)
            val newFile = File(defaultExternalDir, originalFile.name)
            val newPath = newFile.absolutePath

            // Absolute paths are compared as strings, so a file already in that directory is not
            // copied and null is returned. Otherwise, an existing file of the same name there is
            // overwritten.
            if (originalFile.absolutePath != newPath) {
                originalFile.copyTo(newFile, overwrite = true).also {
                    Logger.info("doPrint: the path is not in the correct directory - using copied image")
                }
            } else {
                Logger.info("doPrint: the path is in the correct directory - using original file")
                null
            }
        }.onFailure {
            // Any failure, such as a missing source file, is logged and becomes null, which
            // doPrint treats as "print the original path".
            Logger.error("do Print: error copying image - using original file", it)
        }.getOrNull()
    }

    fun createUriIfSupported(imageFile: File, defaultPath: String): String {
        // Falls back to defaultPath in two cases: the service is older than
        // TERMINAL_SERVICE_1_7_1, or createUri throws.
        return if (supportsImageUri()) {
            runCatching {
                createUri(imageFile).also {
                    Logger.info("doPrint: supports URI - using URI")
                }
            }.onFailure {
                Logger.error("doPrint: supports URI but cannot create it - using path", it)
            }.getOrDefault(defaultPath)
        } else {
            Logger.info("doPrint: not supports URI - using file path")
            defaultPath
        }
    }

    private fun createIntent(): Intent {
        return Intent().apply {
            // Every Intent in this class starts here, so the creation time and appIdentification
            // are attached before callers add component, action and extras.
            putCreationIntentTime()
            putAppIdentification(appIdentification)
        }
    }

    /**
     * Only the three NFC value-block codes and the version constant are public. Within the NFC
     * component, codes 1 to 16 are each used exactly once.
     */
    companion object {
        /**
         * Compared directly with the service package's versionCode in supportsImageUri.
         */
        const val TERMINAL_SERVICE_1_7_1 = 107010000

        const val COMMAND_INC_VALUE = 14
        const val COMMAND_DEC_VALUE = 15
        const val COMMAND_RESTORE_AND_TRANSFER = 16

        private const val ACTION_CONFIGURE_BOOT = "br.com.obnelia.pagseguro.CONFIGURE_TERMINAL_BOOT"

        private const val APN_ACTION_SET_PREFERED_NETWORK_OPERATOR = "br.com.obnelia.pagseguro.SET_PREFERED_NETWORK_OPERATOR"
        private const val PKG_APP_SERVICE = "br.com.obnelia.pagseguro.plugpag.libterminal.appservice"
        private const val CLS_APN = "$PKG_APP_SERVICE.apn.APNService"
        private const val CLS_REBOOT = "$PKG_APP_SERVICE.reboot.RebootService"
        private const val CLS_NFC = "$PKG_APP_SERVICE.nfc.NFCService"
        private const val CLS_BEEP = "$PKG_APP_SERVICE.beep.BeepService"
        private const val CLS_LED = "$PKG_APP_SERVICE.led.LedService"
        private const val CLS_CONFIGURE_BOOT = "$PKG_APP_SERVICE.boot.BootService"
        private const val CLS_CONFIGURE_BOOT_V2 = "$PKG_APP_SERVICE.boot.BootV2Service"
        private const val CLS_USER_PROFILE = "$PKG_APP_SERVICE.userprofile.UserProfileService"
        private const val CLS_PRINTER = "$PKG_APP_SERVICE.printer.PrinterService"
        private const val PKG_DEMO_APP = "br.com.obnelia.pagseguro.plugpag.libterminal.appteste"
        private const val PKG_LAUNCHER_APP = "br.com.obnelia.pagseguro.smartlauncher"
        /**
         * A Long zero, used as the default file size and, through toInt, as message code 0 and as
         * the await timeout.
         */
        private const val ZERO = 0L

        // hidden Intent strings to TerminalLib
        private const val USER_PROFILE_ACTION_GET_USER_DATA = "br.com.obnelia.pagseguro.GET_USER_DATA"
        /**
         * Codes only need to be distinct within one component: LED, beep, printer and NFC write
         * each use 1 but go to different service classes.
         */
        private const val COMMAND_SHOW_LED = 1
        private const val COMMAND_BEEP = 1
        private const val COMMAND_WRITE_CARD = 1
        private const val COMMAND_PRINTER = 1
        private const val COMMAND_WRITE_DIRECTLY = 4
        private const val COMMAND_READ_CARD = 2
        private const val COMMAND_READ_DIRECTLY = 5
        private const val COMMAND_AUTH_CARD = 6
        private const val COMMAND_AUTH_DIRECTLY = 13
        private const val COMMAND_CMD_EXCHANGE = 10
        private const val COMMAND_START_NFC_DIRECTLY = 7
        private const val COMMAND_STOP_NFC_DIRECTLY = 8
        private const val COMMAND_ABORT = 3
        private const val COMMAND_GET_CARD_INFOS = 9
        private const val COMMAND_DETECT_CARD_DIRECTLY = 11
        private const val COMMAND_DETECT_REMOVE_DIRECTLY = 12
    }
}
