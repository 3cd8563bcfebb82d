package br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions

import br.com.obnelia.pagseguro.plugpagservice.wrapper.device.DeviceInformation
import br.com.obnelia.pagseguro.plugpagservice.wrapper.device.SmartModel

/**
 * TERMINAL - MODELO
 * Extension used to manufacture check for SK800 Terminal.
 */
internal fun isSK800(): Boolean = DeviceInformation.model == SmartModel.SK800.model

/**
 * TERMINAL - MODELO
 * Extension used to manufacture check for P2B Terminal.
 */
internal fun isP2B(): Boolean = DeviceInformation.model == SmartModel.P2_B.model

/**
 * TERMINAL - MODELO
 * Extension used to manufacture check for P2 A11 Terminal.
 */
internal fun isP2A11(): Boolean = DeviceInformation.model == SmartModel.P2_A11.model

/**
 * True for any P2 terminal (P2B or P2 A11).
 */
internal fun isP2() : Boolean = isP2B() || isP2A11()

/**
 * TERMINAL - MODELO
 * Extension used to manufacture check for A930 Terminal.
 */
internal fun isA930(): Boolean = DeviceInformation.model == SmartModel.A930.model

/**
 * TERMINAL - MODELO
 * Extension used to manufacture check for A50 Terminal.
 */
internal fun isA50(): Boolean = DeviceInformation.model == SmartModel.A50.model

/**
 * TERMINAL - MODELO
 * Extension used to manufacture check for GPOS760 Terminal.
 */
internal fun isGPOS760(): Boolean = DeviceInformation.model == SmartModel.GPOS760.model

/**
 * TERMINAL - MODELO
 * Extension used to manufacture check for GPOS780 Terminal.
 */
internal fun isGPOS780(): Boolean = DeviceInformation.model == SmartModel.GPOS780.model

/**
 * TERMINAL - MODELO
 * Extension used to manufacture check for N950S Terminal.
 */
internal fun isN950S(): Boolean = DeviceInformation.model == SmartModel.N950S.model

/**
 * TERMINAL - MODELO
 * Extension used to manufacture check for GPOS780S Terminal.
 */
internal fun isGPOS780S(): Boolean = DeviceInformation.model == SmartModel.GPOS780S.model
