package br.com.obnelia.pagseguro.plugpag

import java.util.Locale

/**
 * PlugPag Version Info for smartphones. Provides details
 * about the currently used SDK version.
 */
class PlugPagSmartphoneVersionInfo : PlugPagVersionInfo(
    "4.15.1.2",
    String.format(Locale.getDefault(), "41%04d", BuildConfig.APPLICATION_CODE)
)
