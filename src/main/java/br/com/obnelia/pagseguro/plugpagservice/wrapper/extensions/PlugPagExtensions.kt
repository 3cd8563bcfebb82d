/*
 * Helpers that check whether the PlugPag service, onboarding and market packages are installed,
 * and that build intents opening a package's detail page in the market app. Each installation
 * check scans the whole installed-package list for an exact package-name match.
 * doIfMarketInstalled runs its block only when the market package is found and logs otherwise. The
 * install intents name an activity inside that market package, so they rely on it being present.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Message
import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger

internal fun Intent.buildMessage(command: Int): Message {
    // The intent travels as the Message's obj, with arg1 and arg2 set to zero and no target
    // handler, so the message has to be delivered through something like a Messenger.
    return Message.obtain(null, command, 0, 0, this)
}

private fun Context.checkIsInstalled(appPackage: String): Boolean {
    return packageManager.getInstalledPackages(
        PackageManager.GET_META_DATA
    ).any {
        it.packageName == appPackage
    }
}

internal fun createInstallIntent(appPackage: String): Intent {
    val uri = Uri.parse(String.format("market://detail?id=%s", appPackage))
    return Intent(Intent.ACTION_VIEW, uri).apply {
        setClassName(
            MARKET_PACKAGE_NAME,
            "com.pax.market.android.app.presentation.search.view.activity.SearchAppDetailActivity"
        )
    }
}


internal fun Context.isPlugPagServiceInstalled(): Boolean {
    return checkIsInstalled(PLUGPAG_SERVICE_PACKAGE_NAME)
}

internal fun createInstallPlugPagServiceIntent(): Intent {
    return createInstallIntent(PLUGPAG_SERVICE_PACKAGE_NAME)
}

internal fun Context.isOnBoardingInstalled(): Boolean {
    return checkIsInstalled(ONBOARDING_PACKAGE_NAME)
}

internal fun Context.doIfMarketInstalled(
    run: () -> Unit
) {
    if (checkIsInstalled(MARKET_PACKAGE_NAME)) {
        run()
    } else {
        Logger.info("Market not installed")
    }

}

internal fun createInstallOnBoardingIntent(): Intent {
    return createInstallIntent(ONBOARDING_PACKAGE_NAME)
}

internal const val PLUGPAG_SERVICE_PACKAGE_NAME = "br.com.obnelia.pagseguro.plugpagservice"
internal const val ONBOARDING_PACKAGE_NAME = "br.com.obnelia.pagseguro.onboarding"
internal const val MARKET_PACKAGE_NAME = "com.pax.market.android.app"
