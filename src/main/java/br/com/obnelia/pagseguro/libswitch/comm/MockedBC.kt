/*
 * Declares what a mocked device must provide. Each operation comes in a pair: one call takes the
 * operation's string arguments, and a matching ...Rec call takes an integer ret followed by the
 * same arguments and returns nothing. Most operations return a MockedBCReference; resumeGetCard,
 * tableLoadEnd and abort return a bare Int, and their Rec forms take only ret. The last five
 * members give the model strings, the mock mode and the scenario name.
 */
package br.com.obnelia.pagseguro.libswitch.comm

import br.com.obnelia.pagseguro.plugpag.IPlugPag
import java.io.IOException

/**
 * Nothing here has a body, so the class holds no state and subclasses must supply every member.
 */
abstract class MockedBC {

    abstract fun checkEvent(output: String): MockedBCReference
    /**
     * The result code comes first, then the same arguments as checkEvent; every other Rec member
     * keeps this order.
     */
    abstract fun checkEventRec(ret: Int, output: String)
    abstract fun chipDirect(output: String): MockedBCReference
    abstract fun chipDirectRec(ret: Int, output: String)
    abstract fun close(idleMsg: String): MockedBCReference
    abstract fun closeRec(ret: Int, idleMsg: String)
    abstract fun defineWKPan(input: String, output: String): MockedBCReference
    abstract fun defineWKPanRec(ret: Int, input: String, output: String)
    abstract fun display(msg: String): MockedBCReference
    abstract fun displayRec(ret: Int, msg: String)
    abstract fun encryptBuffer(input: String, output: String): MockedBCReference
    abstract fun encryptBufferRec(ret: Int, input: String, output: String)
    abstract fun finishChip(input: String, tags: String, output: String): MockedBCReference
    abstract fun finishChipRec(ret: Int, input: String, tags: String, output: String)
    abstract fun getCard(output: String, msgNotify: String): MockedBCReference
    abstract fun getCardRec(ret: Int, output: String, msgNotify: String)
    abstract fun getDUKPT(input: String, output: String): MockedBCReference
    abstract fun getDUKPTRec(ret: Int, input: String, output: String)
    abstract fun getInfo(input: String, output: String): MockedBCReference
    abstract fun getInfoRec(ret: Int, input: String, output: String)
    abstract fun getPin(output: String, msgNotify: String): MockedBCReference
    abstract fun getPinRec(ret: Int, output: String, msgNotify: String)
    abstract fun getTimestamp(input: String, output: String): MockedBCReference
    abstract fun getTimestampRec(ret: Int, input: String, output: String)
    abstract fun goOnChip(output: String, msgNotify: String): MockedBCReference
    abstract fun goOnChipRec(ret: Int, output: String, msgNotify: String)
    abstract fun keyLoad(input: String): MockedBCReference
    abstract fun keyLoadRec(ret: Int, input: String)
    /**
     * open and openFast are separate operations, each with its own Rec counterpart taking the same
     * com string.
     */
    abstract fun open(com: String): MockedBCReference
    abstract fun openFast(com: String): MockedBCReference
    abstract fun openFastRec(ret: Int, com: String)
    abstract fun openRec(ret: Int, com: String)
    abstract fun ownerLock1(input: String): MockedBCReference
    abstract fun ownerLock1Rec(ret: Int, input: String)
    abstract fun ownerLock2(output: String): MockedBCReference
    abstract fun ownerLock2Rec(ret: Int, output: String)
    abstract fun ownerLock3(input: String): MockedBCReference
    abstract fun ownerLock3Rec(ret: Int, input: String)
    abstract fun removeCard(msgNotify: String): MockedBCReference
    abstract fun removeCardRec(ret: Int, msgNotify: String)
    /**
     * Returns only an Int, with no info strings, unlike the operations that return
     * MockedBCReference.
     */
    abstract fun resumeGetCard(): Int
    abstract fun resumeGetCardRec(ret: Int)
    abstract fun resumeOpMenu(input: String): MockedBCReference
    abstract fun resumeOpMenuRec(ret: Int, input: String)
    abstract fun tableLoadEnd(): Int
    abstract fun tableLoadEndRec(ret: Int)
    abstract fun tableLoadInit(input: String): MockedBCReference
    abstract fun tableLoadInitRec(ret: Int, input: String)
    /**
     * tableLoadRec is an operation in its own right, not a Rec form; its counterpart is
     * tableLoadRecRec.
     */
    abstract fun tableLoadRec(input: String): MockedBCReference
    abstract fun tableLoadRecRec(ret: Int, input: String)
    abstract fun abort(): Int
    abstract fun abortRec(ret: Int)
    /**
     * Only the startCheckEvent and startChipDirect pairs declare IOException, so Java callers must
     * handle it for just these four members.
     */
    @Throws(IOException::class)
    abstract fun startCheckEvent(input: String): MockedBCReference
    @Throws(IOException::class)
    abstract fun startCheckEventRec(ret: Int, input: String)
    @Throws(IOException::class)
    abstract fun startChipDirect(input: String): MockedBCReference
    @Throws(IOException::class)
    abstract fun startChipDirectRec(ret: Int, input: String)
    abstract fun startGetCard(input: String): MockedBCReference
    abstract fun startGetCardRec(ret: Int, input: String)
    abstract fun startGetPin(input: String): MockedBCReference
    abstract fun startGetPinRec(ret: Int, input: String)
    /**
     * The only start operation with several inputs; its Rec form repeats input, tags and tagsOpt
     * after ret.
     */
    abstract fun startGoOnChip(input: String, tags: String, tagsOpt: String): MockedBCReference
    abstract fun startGoOnChipRec(ret: Int, input: String, tags: String, tagsOpt: String)
    abstract fun startRemoveCard(msg: String): MockedBCReference
    abstract fun startRemoveCardRec(ret: Int, msg: String)
    /**
     * The model getters and getScenario may return null, so callers must handle null; getMockMode
     * is non-null.
     */
    abstract fun getModelPos(): String?
    abstract fun getModel(): String?
    abstract fun getModelManufacturer(): String?
    abstract fun getMockMode(): IPlugPag.MockModes
    abstract fun getScenario(): String?

}
