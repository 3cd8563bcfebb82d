package br.com.obnelia.pagseguro.plugpag;

import android.os.Bundle;

/**
 * This class wraps the activation information of the PinPad.
 */
public class PlugPagActivationData {
    private String mActivationCode = null;
    private String mSerialNumber = null;

    /**
     * Constructs the activation information.
     *
     * @param code the activation code.
     */
    public PlugPagActivationData(String code) {
        mActivationCode = code;
    }

    /**
     * Constructs the activation information.
     *
     * @param code         the activation code.
     * @param serialNumber the PinPad serial number.
     */
    @Deprecated
    public PlugPagActivationData(String code, String serialNumber) {
        mActivationCode = code;
        mSerialNumber = serialNumber;
    }

    /**
     * Converts the activation data object to a Bundle.
     *
     * @return the Bundle representation.
     */
    public Bundle toBundle() {
        Bundle result = new Bundle();
        result.putString("PP_ACTIVATION_CODE", mActivationCode);
        result.putString("PP_SERIAL_NUMBER", mSerialNumber);
        return result;
    }

    /**
     * Gets the activation code saved in this object.
     *
     * @return the activation code.
     */
    public String getActivationCode() {
        return mActivationCode;
    }
}
