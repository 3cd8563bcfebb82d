/*
 * Checks the device-model extension functions, which take no arguments and read android.os.Build.
 * Each test sets Build fields through Robolectric before calling them. A POS model string must
 * report its readers, printer, keyboard and mapped model name. A phone model string must report a
 * pin-pad setup and keep its own name. For the POS model, support for changing connection depends
 * on the firmware string in Build.DISPLAY.
 */
package br.com.obnelia.pagseguro.lib.model

import android.os.Build
import br.com.obnelia.pagseguro.lib.model.commercial.ModerninhaSmart
import br.com.obnelia.pagseguro.lib.model.commercial.PagPhone
import br.com.obnelia.pagseguro.lib.model.extension.getPagSeguroModel
import br.com.obnelia.pagseguro.lib.model.extension.getSmartModelCommercialData
import br.com.obnelia.pagseguro.lib.model.extension.getSupportChangeConnection
import br.com.obnelia.pagseguro.lib.model.extension.hasContactless
import br.com.obnelia.pagseguro.lib.model.extension.hasPhysicalKeyboard
import br.com.obnelia.pagseguro.lib.model.extension.hasPrinter
import br.com.obnelia.pagseguro.lib.model.extension.isBCPax
import br.com.obnelia.pagseguro.lib.model.extension.isBCPinPads
import br.com.obnelia.pagseguro.lib.model.extension.isSmallLayout
import br.com.obnelia.pagseguro.lib.model.extension.isSmartpos
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SmartModelTest {

    @Test
    fun posModelHasItsReadersPrinterAndPagSeguroModel() {
        // ShadowBuild.setModel changes Build.MODEL, and Robolectric's resetter restores it between
        // tests.
        ShadowBuild.setModel("A930")

        assertTrue(isSmartpos())
        assertTrue(isBCPax())
        assertTrue(hasContactless() && hasPrinter() && hasPhysicalKeyboard())
        assertFalse(isSmallLayout())
        assertEquals("PAX_A930_BGW", getPagSeguroModel())
        assertEquals(ModerninhaSmart, getSmartModelCommercialData())
    }

    @Test
    fun phoneModelIsASmartphoneThatUsesAPinPad() {
        ShadowBuild.setModel("Pixel 7")

        assertFalse(isSmartpos())
        assertTrue(isBCPinPads())
        assertFalse(hasContactless() || hasPrinter())
        // The phone model has no mapping, so the raw model string comes back unchanged.
        assertEquals("Pixel 7", getPagSeguroModel())
        assertEquals(PagPhone, getSmartModelCommercialData())
    }

    @Test
    fun a930ChangesConnectionOnlyWithFirmwareAfterOctober2019() {
        ShadowBuild.setModel("A930")

        // DISPLAY is set by reflection on the static field. The first firmware string must give
        // "1" and the second "0", both returned as strings.
        ReflectionHelpers.setStaticField(Build::class.java, "DISPLAY", "PayDroid_7.1.2_Aquarius_V02.3.07_20200115")
        assertEquals("1", getSupportChangeConnection())

        ReflectionHelpers.setStaticField(Build::class.java, "DISPLAY", "PayDroid_7.1.2_Aquarius_V02.2.04_20190301")
        assertEquals("0", getSupportChangeConnection())
    }
}
