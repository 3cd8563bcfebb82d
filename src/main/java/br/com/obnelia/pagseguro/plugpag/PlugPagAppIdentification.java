package br.com.obnelia.pagseguro.plugpag;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import br.com.obnelia.pagseguro.lib.log.SmartLog;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagNullParameterException;

import java.io.Serializable;

/**
 * This class contains the information to identify the application integrated with PlugPag.
 */
public class PlugPagAppIdentification implements Serializable {

    static {
        PlugPagLibraryLoader.loadNativeLibraries();
    }

    private static final String DEFAULT_NAME = "DEFAULT";
    private static final String DEFAULT_VERSION = "1.0.0";

    private static final String PARAMETER_NAME = "name";
    private static final String PARAMETER_VERSION = "version";

    private static final int NAME_LENGTH = 25;
    private static final int VERSION_LENGTH = 10;
    private static final int WRAPPER_LENGTH = 10;

    private String mVersion = null;
    private String mName = null;
    private String mWrapperVersion = null;

    private static PackageManager getPackageManager(Context context) {
        return context.getApplicationContext().getPackageManager();
    }

    private static ApplicationInfo getApplicationInfo(Context context) {
        return context.getApplicationInfo();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager packageManager = getPackageManager(context);
            return packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            SmartLog.throwable(e);
            SmartLog.log("Error to get package info");
            return null;
        }
    }

    /**
     * Creates the identification information based in the application info.
     *
     * @param context the app context.
     * @return the identification information based in the application info.
     */
    public static PlugPagAppIdentification of(Context context) {

        String name = DEFAULT_NAME;
        String version = DEFAULT_VERSION;

        PackageManager packageManger = getPackageManager(context);
        ApplicationInfo applicationInfo = getApplicationInfo(context);
        PackageInfo packageInfo = getPackageInfo(context);

        if (packageManger != null && applicationInfo != null) {
            name = packageManger.getApplicationLabel(applicationInfo).toString();
        }

        if (packageInfo != null) {
            version = packageInfo.versionName;
        }

        return new PlugPagAppIdentification(name, version);
    }

    /**
     * Constructs the identification object with your own app's name, version and wrapper version.
     *
     * @param name           the app's name
     * @param version        the app's version
     * @param wrapperVersion the wrapper's version
     */
    public PlugPagAppIdentification(String name, String version, String wrapperVersion) {
        if (TextUtils.isEmpty(name)) {
            throw new PlugPagNullParameterException(PARAMETER_NAME);
        }

        if (TextUtils.isEmpty(version)) {
            throw new PlugPagNullParameterException(PARAMETER_VERSION);
        }

        if (name.length() > NAME_LENGTH) {
            name = name.substring(0, NAME_LENGTH - 1);
        }

        if (version.length() > VERSION_LENGTH) {
            version = version.substring(0, VERSION_LENGTH - 1);
        }

        if (wrapperVersion != null && wrapperVersion.length() > WRAPPER_LENGTH) {
            wrapperVersion = wrapperVersion.substring(0, WRAPPER_LENGTH - 1);
        }

        mName = name;
        mVersion = version;
        mWrapperVersion = wrapperVersion;
    }

    /**
     * Constructs the identification object with your own app's name and version.
     *
     * @param name    the app's name
     * @param version the app's version
     */
    public PlugPagAppIdentification(String name, String version) {
        this(name, version, null);
    }

    /**
     * The app's version.
     *
     * @return the app's version.
     */
    public String getVersion() {
        return mVersion;
    }

    /**
     * The app's name
     *
     * @return the app's name
     */
    public String getName() {
        return mName;
    }

    /**
     * The wrapper version.
     *
     * @return the wrapper's version.
     */
    public String getWrapperVersion() {
        return mWrapperVersion;
    }

}
