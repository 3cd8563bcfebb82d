package br.com.obnelia.pagseguro.plugpag;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "br.com.obnelia.pagseguro.plugpag";
  public static final String BUILD_TYPE = "publishRelease";
  public static final String FLAVOR = "plugpagsmartphone";
  public static final String LIB_VERSION = "4.15.1.2";
  public static final boolean USING_MOCKED_BC = false;
  public static final boolean PLUGPAGSMARTPHONE = true;
  public static final boolean SMARTPOS = !PLUGPAGSMARTPHONE;
  public static final boolean SMARTMOCKBC = PLUGPAGSMARTPHONE && USING_MOCKED_BC;
  public static final String PP_EVENT_TYPE = "PP_EVENT";
  public static final String SDK_LOGIN_CLIENT_ID = "YOUR_SDK_LOGIN_CLIENT_ID";
  public static final Integer APPLICATION_CODE = 130;
}
