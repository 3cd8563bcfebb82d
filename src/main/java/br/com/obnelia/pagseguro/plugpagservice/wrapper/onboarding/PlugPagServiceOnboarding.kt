/*
 * Starts the onboarding flow as a chain of install checks: the OnBoarding app is checked first,
 * then PlugPagService, and only when both are present is the OnBoarding activity launched with the
 * caller's appId attached. Every launch adds the new-task flag and is logged before startActivity.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.onboarding

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.addNewTaskFlag
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.createIntent
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.createInstallOnBoardingIntent
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.createInstallPlugPagServiceIntent
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.doIfMarketInstalled
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.isOnBoardingInstalled
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.isPlugPagServiceInstalled
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.put

/**
 * The IWrapperOnboarding implementation for `PlugPagService`. Starts the `OnBoarding` activity,
 * or asks for `OnBoarding` or `PlugPagService` to be installed when missing.
 */
class PlugPagServiceOnboarding(
    private val context: Context,
    private val appId: PlugPagAppIdentification
) : IWrapperOnboarding {

    /**
     * Package and class together name the explicit component that createOnBoardingIntent targets.
     */
    companion object {
        const val ONBOARDING_CLASS_NAME = "br.com.obnelia.pagseguro.onboarding.ui.onboarding.OnBoardingActivity"
        const val ONBOARDING_PACKAGE_NAME = "br.com.obnelia.pagseguro.onboarding"
    }

    override fun startOnBoarding() {
        // Branch order matters: if both apps are missing, only the OnBoarding install is
        // requested. Each install intent is started only inside the doIfMarketInstalled block.
        when {
            !context.isOnBoardingInstalled() -> context.doIfMarketInstalled {
                // The new-task flag lets startActivity run from a non-Activity context, which
                // Android otherwise rejects.
                val installOnBoardingIntent = createInstallOnBoardingIntent().addNewTaskFlag()
                logIntent(installOnBoardingIntent, "InstallOnBoardingIntent")
                context.startActivity(installOnBoardingIntent)
            }
            !context.isPlugPagServiceInstalled() -> context.doIfMarketInstalled {
                val installPlugPagServiceIntent = createInstallPlugPagServiceIntent().addNewTaskFlag()
                logIntent(installPlugPagServiceIntent, "InstallPlugPagServiceIntent")
                context.startActivity(installPlugPagServiceIntent)
            }
            else -> {
                val onBoardingIntent = createOnBoardingIntent().addNewTaskFlag()
                logIntent(onBoardingIntent, "OnBoardingIntent")
                context.startActivity(onBoardingIntent)
            }
        }
    }

    /**
     * Builds an explicit intent for OnBoardingActivity and puts appId into it, so the launched
     * flow receives the caller's identification.
     */
    private fun createOnBoardingIntent() =
        ComponentName(ONBOARDING_PACKAGE_NAME, ONBOARDING_CLASS_NAME).createIntent().put(appId)

    private fun logIntent(intent: Intent, tag: String) {
        // Writes one info line per launch, holding the tag, the intent action, the component and
        // the flags printed as an integer.
        Logger.info("Starting $tag: ${intent.action} - ${intent.component} - ${intent.flags}")
    }

}
