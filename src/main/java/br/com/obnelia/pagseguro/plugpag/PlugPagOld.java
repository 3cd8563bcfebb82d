/*
 * Checks inputs, then hands the PinPad connection, activation, payments, voids and the PagBank
 * login to native methods, passing the app's private files directory each time. A successful
 * initBTConnection stores the device in mDevice. Activation, payments and voids depend on it:
 * without it they return an error result built by failure() or inline, and do not throw. Null or
 * out-of-range input does throw, except a too-long user reference, which returns a result. Static
 * fields are shared with the screens. latch links onQrCode to the QR code screen, and
 * mAuthenticationPlugPag links requestAuthentication to the login screen, which ends the login
 * through finishAuthentication.
 */
package br.com.obnelia.pagseguro.plugpag;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import br.com.obnelia.pagseguro.lib.log.SmartLog;
import br.com.obnelia.pagseguro.libswitch.comm.BComp;
import br.com.obnelia.pagseguro.plugpag.error.PlugPagErrorConstants;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagAmountTooSmallException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidInstallmentCountException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidInstallmentTypeException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagInvalidTransactionTypeException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagNullParameterException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagNullTransactionCodeException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagNullTransactionIdException;
import br.com.obnelia.pagseguro.plugpag.exception.input.PlugPagNullUserReferenceException;
import br.com.obnelia.pagseguro.plugpag.exception.internal.PlugPagNullContextException;
import br.com.obnelia.pagseguro.plugpag.listener.PlugPagNativeListener;
import br.com.obnelia.pagseguro.plugpag.listener.view.PartialPayConfirmationActivity;
import br.com.obnelia.pagseguro.plugpag.qrcode.view.QrCodeActivity;

/**
 * The PlugPag entry points over the native engine (libPlugPag): input checks, the PinPad
 * connection, activation, payments and voids. Events from the engine reach the caller's listener
 * through {@link PlugPagNativeListener}.
 */
public class PlugPagOld {

    /**
     * doPayment accepts any type from 1 to 5 inclusive, so 3 passes, while 0 or 6 throws
     * PlugPagInvalidTransactionTypeException.
     */
    private static final int TYPE_CREDITO = 1;
    private static final int TYPE_PIX = 5;
    /**
     * Installment types 1 to 3 pass doPayment's range check; 4 throws
     * PlugPagInvalidInstallmentTypeException.
     */
    private static final int INSTALLMENT_TYPE_A_VISTA = 1;
    private static final int INSTALLMENT_TYPE_PARC_COMPRADOR = 3;

    /**
     * Amounts below this throw PlugPagAmountTooSmallException: 99 is refused and 100 is accepted.
     */
    private static final int MIN_AMOUNT = 100;
    /**
     * A user reference of 10 characters passes; 11 returns an INVALID_USER_REF_LEN result instead
     * of throwing.
     */
    private static final int MAX_USER_REFERENCE = 10;
    /**
     * onQrCode waits at most this long for the QR code screen before reporting TIMEOUT_REACHED.
     */
    private static final long QR_CODE_SCREEN_TIMEOUT_SECONDS = 30;

    /** Permissions the PagBank flows need at run time. */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * isRooted reports root as soon as any one of these paths exists.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/su/bin/su", "/system/app/Superuser.apk",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
    };

    /** Counted down by the QR code and partial payment screens once they are shown. */
    public static CountDownLatch latch;
    public static PartialPayConfirmationActivity mPartialPayConfirmationActivity;

    static {
        // Runs once, when the class is initialized, so the native libraries are loaded before any
        // native method here can be called.
        PlugPagLibraryLoader.loadNativeLibraries();
    }

    /**
     * The application context when there is one, else the given context; it supplies the files
     * directory, checks permissions and starts the QR code and login screens.
     */
    private final Context mContext;
    /**
     * Set by a successful initBTConnection and cleared by a failed one; activation, payments and
     * voids refuse to run while it is null.
     */
    private PlugPagDevice mDevice;
    private PlugPagEventListener mEventListener;

    public PlugPagOld(Context context) {
        // A null context throws before anything is set up.
        if (context == null) {
            throw new PlugPagNullContextException();
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        BComp.initCommunication(mContext);
    }

    /**
     * getResult() on the returned object is 0 when connected; initBTConnection passes that value
     * back unchanged.
     */
    private native InitBTResult nativeInitBTConnection(String device, boolean pinpadless);

    private native boolean nativeIsAuthenticated(String dataDir);

    private native PlugPagInitializationResult nativeActivate(String device, String activationCode,
                                                              String dataDir, PlugPagEventListener listener);

    private native PlugPagTransactionResult nativeDoPayment(String device, int type, int amount, int installmentType,
                                                            int installments, String userReference, boolean printReceipt,
                                                            String dataDir, PlugPagEventListener listener);

    private native PlugPagTransactionResult nativeVoidPayment(String device, String transactionCode, String transactionId,
                                                              boolean qrCode, String dataDir, PlugPagEventListener listener);

    /**
     * Every native call that takes a data directory gets this same path.
     */
    private String dataDir() {
        File dir = mContext.getFilesDir();
        return dir.getAbsolutePath();
    }

    /**
     * Built anew for each call around the current mEventListener, so a later setEventListener does
     * not change the listener of a call already handed to the engine.
     */
    private PlugPagEventListener nativeListener() {
        return new PlugPagNativeListener(mEventListener);
    }

    /**
     * Null when no device is connected, and also for a pinpadless device, which
     * PlugPagDevice(true) creates without an identification.
     */
    private String deviceIdentification() {
        return mDevice != null ? mDevice.getIdentification() : null;
    }

    /**
     * Sets the listener that receives the transaction events.
     */
    public void setEventListener(PlugPagEventListener listener) {
        // Each later operation reads this when it starts; see nativeListener.
        mEventListener = listener;
    }

    /**
     * Whether this PinPad/application was activated or the PagBank account is signed in.
     */
    public boolean isAuthenticated() {
        return nativeIsAuthenticated(dataDir());
    }

    /**
     * Opens the connection with the device; returns 0 when connected.
     */
    public int initBTConnection(PlugPagDevice device) {
        // Checks run in this order: a null device throws, then root or missing permissions each
        // return an error code without touching mDevice, so an earlier connection stays in place.
        if (device == null) {
            throw new PlugPagNullParameterException("device");
        }
        if (isRooted()) {
            SmartLog.log("initBTConnection: root access found");
            return PlugPagErrorConstants.ROOT_PERMISSION.getResult();
        }
        // Collects every REQUIRED_PERMISSIONS entry not granted, so the log names all of them at
        // once.
        List<String> missing = missingPermissions();
        if (!missing.isEmpty()) {
            SmartLog.log("initBTConnection: missing permissions " + missing);
            return PlugPagErrorConstants.MISSING_PERMISSIONS.getResult();
        }
        InitBTResult result = nativeInitBTConnection(device.getIdentification(), device.isPinpadless());
        // A failure clears any previous device, so later payments get POS_NOT_READY instead of
        // using an old connection.
        mDevice = result.getResult() == 0 ? device : null;
        return result.getResult();
    }

    /**
     * Activates the connected PinPad with the activation code of the PagBank account.
     */
    public PlugPagInitializationResult initializeAndActivatePinpad(PlugPagActivationData activationData) {
        if (activationData == null || activationData.getActivationCode() == null) {
            throw new PlugPagNullParameterException("activationData");
        }
        // Activation needs a connected reader: with no device, or with a pinpadless one, it
        // returns PINPAD_NOT_INITIALIZED instead of calling the engine.
        if (mDevice == null || mDevice.isPinpadless()) {
            PlugPagErrorConstants error = PlugPagErrorConstants.PINPAD_NOT_INITIALIZED;
            // The error code is "PP" followed by the result without its sign, e.g. a result of -12
            // gives "PP12"; failure() uses the same format.
            return new PlugPagInitializationResult(error.getResult(), "PP" + Math.abs(error.getResult()), error.getMessage());
        }
        return nativeActivate(deviceIdentification(), activationData.getActivationCode(), dataDir(), nativeListener());
    }

    /**
     * Runs a payment on the connected device.
     */
    public PlugPagTransactionResult doPayment(PlugPagPaymentData paymentData) {
        // The checks run in order and the first that fails decides: type 6 with amount 50 throws
        // the invalid type exception, not the amount one.
        if (paymentData == null) {
            throw new PlugPagNullParameterException("paymentData");
        }
        if (paymentData.getType() < TYPE_CREDITO || paymentData.getType() > TYPE_PIX) {
            throw new PlugPagInvalidTransactionTypeException();
        }
        if (paymentData.getAmount() < MIN_AMOUNT) {
            throw new PlugPagAmountTooSmallException();
        }
        if (paymentData.getInstallmentType() < INSTALLMENT_TYPE_A_VISTA
                || paymentData.getInstallmentType() > INSTALLMENT_TYPE_PARC_COMPRADOR) {
            throw new PlugPagInvalidInstallmentTypeException();
        }
        // Only the lower bound of 1 is checked here; the installment count has no upper limit in
        // this method.
        if (paymentData.getInstallments() < 1) {
            throw new PlugPagInvalidInstallmentCountException();
        }
        if (paymentData.getUserReference() == null) {
            throw new PlugPagNullUserReferenceException();
        }
        // The length is checked only after the null check above, so a null reference throws while
        // a long one returns a result.
        if (paymentData.getUserReference().length() > MAX_USER_REFERENCE) {
            return failure(PlugPagErrorConstants.INVALID_USER_REF_LEN);
        }
        // The connection is checked after the input, so bad input throws even when nothing is
        // connected.
        if (mDevice == null) {
            return failure(PlugPagErrorConstants.POS_NOT_READY);
        }
        // For a pinpadless device the identification passed here is null.
        return nativeDoPayment(deviceIdentification(), paymentData.getType(), paymentData.getAmount(),
                paymentData.getInstallmentType(), paymentData.getInstallments(), paymentData.getUserReference(),
                paymentData.getPrintReceipt(), dataDir(), nativeListener());
    }

    /**
     * Voids a card payment.
     */
    public PlugPagTransactionResult voidPayment(PlugPagVoidData voidData) {
        return doVoid(voidData, false);
    }

    /**
     * Voids a QR code (Pix) payment.
     */
    public PlugPagTransactionResult voidQRCodePayment(PlugPagVoidData voidData) {
        return doVoid(voidData, true);
    }

    /**
     * Shared by both void entry points; qrCode only changes the flag passed to the engine.
     */
    private PlugPagTransactionResult doVoid(PlugPagVoidData voidData, boolean qrCode) {
        if (voidData == null) {
            throw new PlugPagNullParameterException("voidData");
        }
        if (voidData.getTransactionCode() == null) {
            throw new PlugPagNullTransactionCodeException();
        }
        if (voidData.getTransactionId() == null) {
            throw new PlugPagNullTransactionIdException();
        }
        if (mDevice == null) {
            return failure(PlugPagErrorConstants.POS_NOT_READY);
        }
        return nativeVoidPayment(deviceIdentification(), voidData.getTransactionCode(), voidData.getTransactionId(),
                qrCode, dataDir(), nativeListener());
    }

    /**
     * Called by the engine with the QR code to show; waits until the screen is up.
     */
    private int onQrCode(String qrCode, int value, int qrType) {
        // Each call creates a new latch and replaces the static one; the QR code screen counts it
        // down once it is shown, which ends the wait below.
        latch = new CountDownLatch(1);
        try {
            mContext.startActivity(QrCodeActivity.newInstance(mContext, qrCode, value, qrType, null));
            // await returns true if the count reached zero within 30 seconds, which gives 0;
            // otherwise the result is TIMEOUT_REACHED.
            return latch.await(QR_CODE_SCREEN_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    ? 0 : PlugPagErrorConstants.TIMEOUT_REACHED.getResult();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the interruption cleared, so the calling thread can
            // still see it.
            Thread.currentThread().interrupt();
            return PlugPagErrorConstants.OPERATION_ABORTED.getResult();
        } finally {
            // Cleared on every exit, so the field holds a latch only while a wait is under way.
            latch = null;
        }
    }

    private static PlugPagTransactionResult failure(PlugPagErrorConstants error) {
        return new PlugPagTransactionResult.Builder()
                .setResult(error.getResult())
                .setErrorCode("PP" + Math.abs(error.getResult()))
                .setMessage(error.getMessage())
                .build();
    }

    private List<String> missingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : REQUIRED_PERMISSIONS) {
            if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private static boolean isRooted() {
        // Build.TAGS can be null, hence the check; a "test-keys" tag alone counts as rooted.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    // ---------- PagBank login: PlugPagActivity ----------

    /** The SDK object whose login screen is open; the screen signs in through it. */
    public static PlugPagOld mAuthenticationPlugPag;
    /**
     * Set by requestAuthentication and cleared by finishAuthentication, which reports to it.
     */
    private PlugPagAuthenticationListener mAuthenticationListener;

    private native int nativeAuthenticate(String email, String password, String dataDir);

    /**
     * Opens the PagBank account login (PlugPagActivity); the listener hears how it ended.
     */
    public void requestAuthentication(PlugPagAuthenticationListener listener) {
        // Throws before any state changes, so a pending login is left as it was.
        if (listener == null) {
            throw new PlugPagNullParameterException("listener");
        }
        mAuthenticationListener = listener;
        // Static so that the login screen and its fragment can reach this object; a request from
        // another object replaces it.
        mAuthenticationPlugPag = this;
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context, and mContext is normally the application context.
        mContext.startActivity(new android.content.Intent(mContext, PlugPagActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Signs in to the PagBank account (off the main thread); 0 when accepted, after which
     * {@link #isAuthenticated()} is true.
     */
    public int authenticate(String email, String password) {
        // Blocks until the engine answers, so the login fragment calls it on a worker thread.
        return nativeAuthenticate(email, password, dataDir());
    }

    /**
     * The login screen is done: tells the listener whether the account was signed in.
     */
    public void finishAuthentication(boolean authenticated) {
        // The listener is read and both fields are cleared before it is called;
        // PlugPagActivityBase.onDestroy then finds mAuthenticationPlugPag null and does not report
        // the login a second time.
        PlugPagAuthenticationListener listener = mAuthenticationListener;
        mAuthenticationListener = null;
        mAuthenticationPlugPag = null;
        if (authenticated) {
            listener.onSuccess();
        } else {
            listener.onError();
        }
    }
}
