/*
 * Fakes a card-reader command set by replaying or recording per-scenario replies held in
 * MockedBCData. Operations come in pairs: the plain method looks up a stored reply keyed by a
 * three-letter command tag plus its input, and the matching ...Rec method stores the live return
 * code and output under the same key. Keys also carry a repeat count kept in companion state
 * shared by every instance, so identical back-to-back commands map to separate rows. Several
 * start... calls only cache parts of their input in fields, and the later call (getPin,
 * checkEvent, chipDirect, getCard, goOnChip, finishChip) builds its key from them, so the start
 * call must come first.
 */
package br.com.obnelia.pagseguro.libswitch.comm.mocks

import android.content.Context
import android.database.SQLException
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.libswitch.comm.MockedBC
import br.com.obnelia.pagseguro.libswitch.comm.MockedBCReference
import br.com.obnelia.pagseguro.plugpag.IPlugPag

/**
 * scenario selects which recorded rows are read and written; mode decides whether the three model
 * getters report a fixed device identity or null.
 */
class MockedBCImpl(
        private val context: Context,
        private val scenario: String,
        private var mode: IPlugPag.MockModes
) : MockedBC() {

    companion object {

        /**
         * These live in the companion, so all instances, and both lookup and recording, advance
         * the same counter.
         */
        private var repeat = 0
        private var lastCmd = ""
        /**
         * Serves as the fallback code when a required start call has not run; abort returns ERROR
         * - 1, which is 0.
         */
        private const val ERROR = 1

        /**
         * Concatenates tag and input, e.g. "gin" and "01" give "gin01". Two calls in a row with
         * that key give repeat 0 then 1; any other key resets repeat to 0, so only consecutive
         * duplicates get distinct indices.
         */
        private fun updateRepeat(cmd: String, input: String) : String {

            val cmdCompose = "$cmd$input"

            if (lastCmd == cmdCompose)
                repeat++
            else {
                lastCmd = cmdCompose
                repeat = 0
            }
            return cmdCompose
        }

        /**
         * Returns the stored result code and the stored text split on ";;;", which for rows
         * written by setInDB yields output then extras. When no row is found, or getInstance()
         * gives null, it returns a reference built from i alone; open passes 0 and every other
         * caller keeps the default 1.
         */
        fun getFromDB(scenario: String, cmd: String, input: String, i: Int = 1): MockedBCReference {

            val cmdCompose = updateRepeat(cmd, input)
            val response = MockedBCData.getInstance()?.getCommunication(scenario, cmdCompose, repeat)

            return if (response != null) {

                val result = response.result
                val com = response.output.split(";;;")

                MockedBCReference(result, com.toTypedArray())

            } else {
                MockedBCReference(i)
            }
        }

        /**
         * Output and extras are joined with ";;;" so getFromDB can split them back. An
         * SQLException yields false; if getInstance() gives null nothing is written and true is
         * still returned.
         */
        private fun setInDB(
                scenario: String,
                ret: Int,
                cmd: String,
                input: String,
                output: String = "",
                extras: String = ""
        ): Boolean {

            val cmdCompose = updateRepeat(cmd, input)
            return try {
                MockedBCData.getInstance()?.addCardComm(scenario, cmdCompose, "$output;;;$extras", repeat, ret)
                true
            } catch (exception: SQLException) {
                false
            }
        }
    }

    /**
     * Calls getInstance with the context, which the companion helpers cannot supply because they
     * use the no-argument form.
     */
    init {
        MockedBCData.getInstance(context)
    }

    /**
     * Inputs cached by start... calls for the matching poll and Rec methods; each stays null until
     * its start call runs and none is cleared in this class.
     */
    private var gpnInput: String? = null
    private var ckeInput: String? = null
    private var chpInput: String? = null
    private var gcrDate: String? = null
    private var gcrType: String? = null
    private var gocInput: String? = null
    private var gocValue: String? = null
    private var gocCashBack: String? = null

    override fun getScenario(): String? {
        return this.scenario
    }

    override fun getMockMode(): IPlugPag.MockModes {
        return mode
    }

    /**
     * Passes 0 as the fallback, so a scenario without a recorded open reports 0 rather than the
     * default 1.
     */
    override fun open(com: String): MockedBCReference {
        return getFromDB(this.scenario, "opn", com, 0)
    }

    override fun openRec(ret: Int, com: String) {
        setInDB(this.scenario, ret, "opn", com)
    }

    override fun openFast(com: String): MockedBCReference {
        return this.open(com)
    }

    override fun openFastRec(ret: Int, com: String) {
        this.openRec(ret, com)
    }

    /**
     * Playback does not consult the store; it logs and returns ERROR, while closeRec records under
     * "clo".
     */
    override fun close(idleMsg: String): MockedBCReference {
        SmartLog.log(idleMsg)
        return MockedBCReference(ERROR)
    }

    override fun closeRec(ret: Int, idleMsg: String) {
        setInDB(this.scenario, ret, "clo", idleMsg)
    }

    override fun abort(): Int {
        SmartLog.log("abort")
        return ERROR - 1
    }

    override fun abortRec(ret: Int) {
        setInDB(this.scenario, ret, "abt", "")
    }

    override fun getInfo(input: String, output: String): MockedBCReference {
        return getFromDB(this.scenario, "gin", input)
    }

    override fun getInfoRec(ret: Int, input: String, output: String) {
        setInDB(this.scenario, ret, "gin", input, output)
    }

    override fun defineWKPan(input: String, output: String): MockedBCReference {
        SmartLog.log(input)
        SmartLog.log(output)
        return MockedBCReference(ERROR)
    }

    override fun defineWKPanRec(ret: Int, input: String, output: String) {
        setInDB(this.scenario, ret, "dwk", input, output)
    }

    override fun getTimestamp(input: String, output: String): MockedBCReference {
        return getFromDB(this.scenario, "gts", input)
    }

    override fun getTimestampRec(ret: Int, input: String, output: String) {
        setInDB(this.scenario, ret, "gts", input, output)
    }

    override fun display(msg: String): MockedBCReference {
        SmartLog.log(msg)
        return MockedBCReference(0)
    }

    override fun displayRec(ret: Int, msg: String) {
        setInDB(this.scenario, ret, "dsp", msg)
    }

    /**
     * Only caches the input; the row is written by getPinRec, keyed by this input with msgNotify
     * stored as extras.
     */
    override fun startGetPin(input: String): MockedBCReference {
        this.gpnInput = input
        return MockedBCReference(ERROR)
    }

    override fun startGetPinRec(ret: Int, input: String) {
        this.gpnInput = input
    }

    /**
     * Always returns ERROR without a lookup.
     */
    override fun getPin(output: String, msgNotify: String): MockedBCReference {
        return MockedBCReference(ERROR)
    }

    override fun getPinRec(ret: Int, output: String, msgNotify: String) {
        setInDB(this.scenario, ret, "gpn", this.gpnInput ?: "", output, msgNotify)
    }

    override fun startCheckEvent(input: String): MockedBCReference {
        // Only digits are kept, so separators in the input do not change the key, e.g. "12 3A"
        // becomes "123".
        ckeInput = input.filter { it in '0'..'9' }
        return MockedBCReference(0)
    }

    override fun startCheckEventRec(ret: Int, input: String) {
        ckeInput = input.filter { it in '0'..'9' }
    }

    /**
     * Without a prior startCheckEvent ERROR is returned and the repeat counter is left untouched.
     */
    override fun checkEvent(output: String): MockedBCReference {
        return ckeInput?.let { getFromDB(this.scenario, "cke", it) } ?: MockedBCReference(ERROR)
    }

    override fun checkEventRec(ret: Int, output: String) {
        setInDB(this.scenario, ret, "cke", ckeInput ?: "", output)
    }

    override fun encryptBuffer(input: String, output: String): MockedBCReference {
        return getFromDB(this.scenario, "enb", input)
    }

    override fun encryptBufferRec(ret: Int, input: String, output: String) {
        setInDB(this.scenario, ret, "enb", input, output)
    }

    override fun getDUKPT(input: String, output: String): MockedBCReference {
        return getFromDB(this.scenario, "gdu", input)
    }

    override fun getDUKPTRec(ret: Int, input: String, output: String) {
        setInDB(this.scenario, ret, "gdu", input, output)
    }

    override fun startChipDirect(input: String): MockedBCReference {
        // Keeps only ASCII letters and digits, e.g. "9F-26 x" becomes "9F26x".
        chpInput = input.filter { it in '0'..'9' || it in 'A'..'Z' || it in 'a'..'z' }
        return MockedBCReference(0)
    }

    override fun startChipDirectRec(ret: Int, input: String) {
        chpInput = input.filter { it in '0'..'9' || it in 'A'..'Z' || it in 'a'..'z' }
    }

    override fun chipDirect(output: String): MockedBCReference {
        return chpInput?.let { getFromDB(this.scenario, "chp", it) } ?: MockedBCReference(ERROR)
    }

    override fun chipDirectRec(ret: Int, output: String) {
        setInDB(this.scenario, ret, "chp", chpInput ?: "", output)
    }

    override fun startRemoveCard(msg: String): MockedBCReference {
        SmartLog.log(msg)
        return MockedBCReference(0)
    }

    override fun startRemoveCardRec(ret: Int, msg: String) {
        // Nothing to do
    }

    override fun removeCard(msgNotify: String): MockedBCReference {
        SmartLog.log(msgNotify)
        return MockedBCReference(0)
    }

    override fun removeCardRec(ret: Int, msgNotify: String) {
        // Records with empty input and output, so the key is just "rmc" and msgNotify goes in the
        // extras.
        setInDB(this.scenario, ret, "rmc", "", "", msgNotify)
    }

    override fun keyLoad(input: String): MockedBCReference {
        SmartLog.log(input)
        return MockedBCReference(ERROR)
    }

    override fun keyLoadRec(ret: Int, input: String) {
        setInDB(this.scenario, ret, "kld", input)
    }

    /**
     * Input must have at least 28 characters or substring throws. Characters 2 to 15 become the
     * key part gcrType and 16 to 27 become gcrDate, whose first six characters goOnChip and
     * finishChip fill into replies.
     */
    override fun startGetCard(input: String): MockedBCReference {
        gcrType = input.substring(2, 16)
        gcrDate = input.substring(16, 28)
        return MockedBCReference(0)
    }

    override fun startGetCardRec(ret: Int, input: String) {
        gcrType = input.substring(2, 16)
        gcrDate = input.substring(16, 28)
    }

    override fun getCard(output: String, msgNotify: String): MockedBCReference {
        return gcrType?.let { getFromDB(this.scenario, "gcr", it) } ?: MockedBCReference(ERROR)
    }

    override fun getCardRec(ret: Int, output: String, msgNotify: String) {
        setInDB(this.scenario, ret, "gcr", gcrType ?: "", output, msgNotify)
    }

    override fun resumeGetCard(): Int {
        SmartLog.log("resumeGetCard")
        return ERROR
    }

    override fun resumeGetCardRec(ret: Int) {}

    override fun startGoOnChip(input: String, tags: String, tagsOpt: String): MockedBCReference {
        // Characters 0 to 11 are the value, 12 to 23 the cash back and everything from index 62
        // forms the key part; shorter input throws.
        gocValue = input.substring(0, 12)
        gocCashBack = input.substring(12, 24)
        gocInput = input.substring(62)
        return MockedBCReference(0)
    }

    override fun startGoOnChipRec(ret: Int, input: String, tags: String, tagsOpt: String) {
        gocValue = input.substring(0, 12)
        gocCashBack = input.substring(12, 24)
        gocInput = input.substring(62)
    }

    override fun goOnChip(output: String, msgNotify: String): MockedBCReference {

        // The key is "goc" plus gcrType plus gocInput, so startGetCard and startGoOnChip must both
        // have run on this instance.
        val gcr_type = gcrType ?: return MockedBCReference(ERROR)
        val goc_input = gocInput ?: return MockedBCReference(ERROR)
        val result = getFromDB(this.scenario, "goc", "$gcr_type$goc_input")

        // The twelve-dot placeholder is replaced before the six-dot one, since the six-dot pass
        // would otherwise consume half of it. E.g. "V............D......" with gocValue
        // "000000001000" and gcrDate "123456789012" becomes "V000000001000D123456".
        if (result.info.isNotEmpty()) {
            result.info[0] = result.info[0]
                    .replace("............", gocValue ?: "............")
                    .replace("......", gcrDate?.substring(0, 6) ?: "......")
        }

        return result
    }

    override fun goOnChipRec(ret: Int, output: String, msgNotify: String) {
        // Reverses goOnChip's substitution: the first match of the live date prefix and of the
        // value is swapped back to placeholders so the stored row does not hold this run's date or
        // amount. When a field is null its placeholder replaces itself, leaving the output
        // unchanged.
        setInDB(
                this.scenario, ret, "goc", "${gcrType ?: ""}${gocInput ?: ""}",
                output
                        .replaceFirst(gcrDate?.substring(0, 6) ?: "......", "......")
                        .replaceFirst(gocValue ?: "............", "............"),
                msgNotify
        )
    }

    override fun finishChip(input: String, tags: String, output: String): MockedBCReference {

        // Needs gcrDate and gocValue from the start calls; the key drops the first character of
        // input, which must therefore be non-empty.
        val gcr_date = gcrDate ?: return MockedBCReference(ERROR)
        val goc_value = gocValue ?: return MockedBCReference(ERROR)
        val result = getFromDB(this.scenario, "fnc", input.substring(1))

        if (result.info.isNotEmpty()) {
            result.info[0] = result.info[0]
                    .replace("............", goc_value)
                    .replace("......", gcr_date.substring(0, 6))
        }

        return result
    }

    override fun finishChipRec(ret: Int, input: String, tags: String, output: String) {
        // Same placeholder swap as goOnChipRec, keyed on input without its first character, with
        // tags stored as extras.
        setInDB(
                this.scenario, ret, "fnc", input.substring(1),
                output
                        .replaceFirst(gcrDate?.substring(0, 6) ?: "......", "......")
                        .replaceFirst(gocValue ?: "............", "............"),
                tags
        )
    }

    override fun tableLoadInit(input: String): MockedBCReference {
        return getFromDB(this.scenario, "tli", input)
    }

    override fun tableLoadInitRec(ret: Int, input: String) {
        setInDB(this.scenario, ret, "tli", input)
    }

    override fun tableLoadRec(input: String): MockedBCReference {
        return getFromDB(this.scenario, "tlr", input)
    }

    override fun tableLoadRecRec(ret: Int, input: String) {
        setInDB(this.scenario, ret, "tlr", input)
    }

    /**
     * Returns 0 without a lookup; only tableLoadEndRec touches the store, under "tle" with empty
     * input.
     */
    override fun tableLoadEnd(): Int {
        SmartLog.log("ePPTableLoadEnd")
        return 0
    }

    override fun tableLoadEndRec(ret: Int) {
        setInDB(this.scenario, ret, "tle", "")
    }

    override fun resumeOpMenu(input: String): MockedBCReference {
        SmartLog.log(input)
        return MockedBCReference(ERROR)
    }

    override fun resumeOpMenuRec(ret: Int, input: String) {
        // Nothing to do
    }

    override fun ownerLock1(input: String): MockedBCReference {
        SmartLog.log(input)
        return MockedBCReference(ERROR)
    }

    override fun ownerLock1Rec(ret: Int, input: String) {
        // Nothing to do
    }

    override fun ownerLock2(output: String): MockedBCReference {
        SmartLog.log(output)
        return MockedBCReference(ERROR)
    }

    override fun ownerLock2Rec(ret: Int, output: String) {
        // Nothing to do
    }

    override fun ownerLock3(input: String): MockedBCReference {
        SmartLog.log(input)
        return MockedBCReference(ERROR)
    }

    override fun ownerLock3Rec(ret: Int, input: String) {
        // Nothing to do
    }

    /**
     * Compares enum identity; outside MOCK mode this and the next two getters return null.
     */
    override fun getModelPos(): String? {
        return if(mode === IPlugPag.MockModes.MOCK) "PAX_A930_BGWC" else null
    }

    override fun getModelManufacturer(): String? {
        return if(mode === IPlugPag.MockModes.MOCK) "PAX" else null
    }

    override fun getModel(): String? {
        return if(mode === IPlugPag.MockModes.MOCK) "A930" else null
    }
}
