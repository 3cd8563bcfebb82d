/*
 * Abstract base for the payment-service wrapper that builds all its collaborators from one Android
 * context. On the first construction in the process it registers a print-action broadcast
 * receiver. Each instance then creates one app identification and hands it to each feature wrapper
 * (NFC, user profile, printer, system, onboarding, deep link) and to the service command object.
 * Subclasses work through these protected members, and unbindService releases the user-profile
 * binding and the payment service connection.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.content.Context
import android.content.IntentFilter
import android.content.ServiceConnection

import br.com.obnelia.pagseguro.plugpagservice.wrapper.asyncplugpag.PlugPagAsyncMethods
import br.com.obnelia.pagseguro.plugpagservice.wrapper.asyncplugpag.PlugPagObservables
import br.com.obnelia.pagseguro.plugpagservice.wrapper.connection.PlugPagServiceCommand
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagNFCAuth
import br.com.obnelia.pagseguro.plugpagservice.wrapper.deeplink.IWrapperDeeplink
import br.com.obnelia.pagseguro.plugpagservice.wrapper.deeplink.WrapperDeeplinkFactory
import br.com.obnelia.pagseguro.plugpagservice.wrapper.device.Device
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException
import br.com.obnelia.pagseguro.plugpagservice.wrapper.metric.WrapperMetric
import br.com.obnelia.pagseguro.plugpagservice.wrapper.nfc.IWrapperNFC
import br.com.obnelia.pagseguro.plugpagservice.wrapper.nfc.WrapperNFCFactory
import br.com.obnelia.pagseguro.plugpagservice.wrapper.onboarding.IWrapperOnboarding
import br.com.obnelia.pagseguro.plugpagservice.wrapper.onboarding.WrapperOnBoardingFactory
import br.com.obnelia.pagseguro.plugpagservice.wrapper.printer.IWrapperPrinter
import br.com.obnelia.pagseguro.plugpagservice.wrapper.printer.WrapperPrinterFactory
import br.com.obnelia.pagseguro.plugpagservice.wrapper.receivers.PlugPagPrintActionReceiver
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.PaymentServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.system.IWrapperSystem
import br.com.obnelia.pagseguro.plugpagservice.wrapper.system.WrapperSystemFactory
import br.com.obnelia.pagseguro.plugpagservice.wrapper.userprofile.IWrapperUserProfile
import br.com.obnelia.pagseguro.plugpagservice.wrapper.userprofile.PlugPagServiceUserProfile
import br.com.obnelia.pagseguro.plugpagservice.wrapper.userprofile.WrapperUserProfileFactory

abstract class BasePlugPag(
    val context: Context,
    metricListener: ((WrapperMetric) -> Unit)?
) : IPlugPagWrapper {

    /**
     * Stays null until assigned from outside this class; unbindService skips the payment unbind
     * while it is null.
     */
    var paymentConnection: PaymentServiceConnection? = null

    internal var eventListener: PlugPagEventListener? = null

    internal var printerListener: PlugPagPrinterListener? = null

    internal var printerLayout: PlugPagCustomPrinterLayout? = null

    init {
        // Locking on the class object keeps two instances built at the same time from both seeing
        // the flag as false and registering the receiver twice.
        synchronized(BasePlugPag::class.java) {
            if (!printReceiverRegistered) {
                // Registered on the application context rather than the given one, so the receiver
                // is not tied to the lifetime of an Activity passed in.
                context.applicationContext.registerReceiver(
                    PlugPagPrintActionReceiver(), IntentFilter(
                        "br.com.obnelia.pagseguro.plugpagservice.PRINT_LISTENER"
                    )
                )
                printReceiverRegistered = true
            }
        }
    }

    private companion object {
        /**
         * Process-wide flag shared by every instance and read and written only inside the init
         * lock.
         */
        private var printReceiverRegistered = false
    }

    /**
     * Must stay above the wrappers and the command object, because property initializers run in
     * declaration order and each of them receives this value.
     */
    val appIdentification: PlugPagAppIdentification =
        PlugPagAppIdentification(context)

    /**
     * Lazy, so the observables and async methods are only created when a subclass first uses them.
     */
    protected val asyncMethods by lazy { PlugPagAsyncMethods.create(PlugPagObservables()) }

    protected val wrapperNFC: IWrapperNFC =
        WrapperNFCFactory.create(context, appIdentification)

    protected val wrapperUserProfile: IWrapperUserProfile =
        WrapperUserProfileFactory.create(context, appIdentification)

    protected val wrapperPrinter: IWrapperPrinter =
        WrapperPrinterFactory.create(context, appIdentification)

    protected val wrapperSystem: IWrapperSystem =
        WrapperSystemFactory.create(context, appIdentification)

    protected val wrapperOnBoarding: IWrapperOnboarding =
        WrapperOnBoardingFactory.create(context, appIdentification)

    protected val wrapperDeepLink: IWrapperDeeplink =
        WrapperDeeplinkFactory.create(context, appIdentification)

    /**
     * The optional metrics callback is passed only to this command object.
     */
    protected val servicePagCommand: PlugPagServiceCommand =
        PlugPagServiceCommand(context, metricListener, appIdentification)

    protected val currentDevice: Device = Device(context)

    @Throws(PlugPagException::class)
    override fun authNFCCardDirectly(authData: PlugPagNFCAuth): Int {
        // Delegates to the interface's default implementation.
        return super.authNFCCardDirectly(authData)
    }

    override fun unbindService() {
        // The user-profile binding is released first and only for that concrete type; the smart
        // cast works because the property is a val.
        if (wrapperUserProfile is PlugPagServiceUserProfile) {
            wrapperUserProfile.unbindUserDataService()
        }
        // Context.unbindService throws if the connection is not bound, so the error is logged
        // instead of propagating.
        try {
            paymentConnection?.let {
                context.unbindService(it as ServiceConnection)
            }
        } catch (ex: Exception) {
            Logger.error("Erro ao remover unbindService PaymentConnection", ex)
        }
    }
}
