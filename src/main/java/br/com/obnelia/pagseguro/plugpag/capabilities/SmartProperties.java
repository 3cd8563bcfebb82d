/*
 * Reports whether the device has a camera, using a model check or an Android system property read
 * through reflection on the hidden SystemProperties class.
 */
package br.com.obnelia.pagseguro.plugpag.capabilities;

import br.com.obnelia.pagseguro.lib.model.extension.SmartModelExtensionKt;

import java.lang.reflect.Method;

public class SmartProperties {

    private static String SYSTEM_CAMERA_PROPERTIER = "ro.fac.cfg.CAMERA_NUMBER";
    private static String SYSTEM_PROPERTIE = "android.os.SystemProperties";
    private static String CAMERAS_QUANTITY = "02";
    private static String SYSTEM_METHOD = "get";

    public static boolean hasCamera(){
        // If the model check passes, the property is never read; otherwise the property must equal
        // "02" exactly.
        return SmartModelExtensionKt.isSK800() || CAMERAS_QUANTITY.equals(getSystemProperty(SYSTEM_CAMERA_PROPERTIER));
    }

    private static String getSystemProperty(String property){
        try {
            Class SystemProperties = Class.forName(SYSTEM_PROPERTIE);
            Class[] paramTypes = new Class[1];
            paramTypes[0] = String.class;
            Method get = SystemProperties.getMethod(SYSTEM_METHOD, paramTypes);
            Object[] params = new Object[1];
            params[0] = property;

            // The static get method ignores the receiver passed to invoke.
            return (String)get.invoke(SystemProperties, params);
        } catch (Exception e) {
            // Any reflection failure yields an empty string, which hasCamera treats as no camera.
            return "";
        }
    }

}
