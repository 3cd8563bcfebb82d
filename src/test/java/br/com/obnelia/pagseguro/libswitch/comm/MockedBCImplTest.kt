/*
 * Records a chip sale with MockedBCImpl through its Rec methods, then replays it in a second
 * instance with the same name and mode. The replay must return the recorded card info, and a
 * goOnChip reply whose date and amount come from the new inputs rather than the recorded ones.
 */
package br.com.obnelia.pagseguro.libswitch.comm

import br.com.obnelia.pagseguro.libswitch.comm.mocks.MockedBCImpl
import br.com.obnelia.pagseguro.plugpag.IPlugPag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MockedBCImplTest {

    private val cardType = "01020304050607"
    private val chipTail = "9F02"

    /**
     * getCard input is "00", the 14-digit card type list, then the 12-digit date and time whose
     * leading part the reply's DATA field follows.
     */
    private fun getCardInput(dateTime: String) = "00$cardType$dateTime"

    /**
     * goOnChip input is the 12-digit amount, then 50 zeros and the tail. The amount is what the
     * replay copies into VALOR.
     */
    private fun goOnChipInput(amount: String) = amount + "000000000000" + "0".repeat(38) + chipTail

    @Test
    fun replayedGoOnChipCarriesTheNewDateAndAmount() {
        val context = RuntimeEnvironment.getApplication()
        val recorder = MockedBCImpl(context, "Venda chip", IPlugPag.MockModes.MOCK)
        recorder.startGetCardRec(0, getCardInput("250101123000"))
        recorder.getCardRec(0, "03CHIP", "")
        recorder.startGoOnChipRec(0, goOnChipInput("000000001000"), "", "")
        recorder.goOnChipRec(0, "DATA=250101;VALOR=000000001000", "")

        val player = MockedBCImpl(context, "Venda chip", IPlugPag.MockModes.MOCK)
        player.startGetCard(getCardInput("260202093000"))
        assertEquals("03CHIP", player.getCard("", "").info[0])
        player.startGoOnChip(goOnChipInput("000000002500"), "", "")
        val reply = player.goOnChip("", "")

        assertEquals(0, reply.result)
        assertEquals("DATA=260202;VALOR=000000002500", reply.info[0])
    }
}
