/*
 * Implements six callback interfaces around a single wrapped object, and each method casts
 * mWrapped to the type it needs. Only the methods matching the object given at construction can
 * run without a ClassCastException. The biometric start method reads a hex string from shared
 * preferences and decrypts it with the cipher from the authentication result. It then either hands
 * the characters on through onToken or maps the outcome to a help code. Other methods forward
 * fingerprint results to a login callback, show an error dialog, load a flow from a JSON response,
 * or pass splash and retry events on, while create and get return the wrapped object unchanged.
 */
package accessibility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.b0_2;
import androidx.appcompat.widget.r_2;

import biometric.AuthCallback;
import biometric.AuthResult;
import biometric.AuthStarter;
import components.ComponentContainer;
import components.ComponentFactory;
import app.crypto.CryptoUtils;
import app.encoding.NfcSession;
import handlers.ExternalHandle;
import hu.elvilix.erste.mobilapp.R;
import hu.elvilix.erste.mobilapp.SplashActivity;
import listeners.CancelListener;
import app.login.FingerprintAuth;
import app.login.StatusListener;
import app.proxy.StringTable;
import app.push.DeviceSession;
import secure.ActionCallbacks;
import app.secure.CallbackBundle;
import app.secure.PinVerifier;
import app.secure.ListenerForwarder;
import app.secure.RetryContext;
import app.errors.CryptoException;
import app.support.BindingHandler;
import app.token.MultiTypeHolder;
import app.webview.BrowserController;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONObject;

public final class BiometricCallbackWrapper implements ComponentFactory, ActionCallbacks, AuthStarter, AuthCallback, StatusListener, CancelListener {
    public final Object mWrapped;

    public BiometricCallbackWrapper(int i, Object obj) {
        this.mWrapped = obj;
    }

    public BiometricCallbackWrapper(Object obj) {
        this.mWrapped = obj;
    }

    /**
     * Wraps a platform CollectionItemInfo built with its heading argument fixed at false.
     */
    public static BiometricCallbackWrapper obtainCollectionItem(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        return new BiometricCallbackWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    /**
     * Reports the cancellation as a failure to the FingerprintAuth callback; with no callback set,
     * nothing happens.
     */
    @Override
    public void onCancelled() {
        FingerprintAuth fingerprintAuth = (FingerprintAuth) this.mWrapped;
        app.login.AuthCallback authListener = fingerprintAuth.callback;
        if (authListener != null) {
            authListener.onFailed();
        }
    }

    /**
     * Switches the screen first and then loads a remote URL from the string table on the same
     * BrowserController.
     */
    @Override
    public void onFailed() {
        ((BrowserController) ((b0_2) ((r_2) ((ListenerForwarder) ((BindingHandler) this.mWrapped).owner).target).L).G).switchScreen(2, false, null);
        ((BrowserController) ((b0_2) ((r_2) ((ListenerForwarder) ((BindingHandler) this.mWrapped).owner).target).L).G).loadRemoteUrl(StringTable.get(2524));
    }

    @Override
    public void start(androidx.biometric.AuthenticationResult authInfo, AuthCallback authCallback) {
        MultiTypeHolder cryptoHolder = authInfo.cryptoObject;
        // A missing crypto object or cipher ends the attempt early with help code 12, before any
        // preference is read.
        if (cryptoHolder == null) {
            authCallback.onHelp(12);
            return;
        }
        Cipher cipher = (Cipher) cryptoHolder.second;
        if (cipher == null) {
            authCallback.onHelp(12);
            return;
        }
        android.support.v4.media.c_2 authenticator = (android.support.v4.media.c_2) this.mWrapped;
        Context context = (Context) authenticator.c;
        int i = 0;
        String fallback = StringTable.get(2525);
        new Pair<>(fallback.toCharArray(), 0);
        AuthResult ok = AuthResult.OK;
        // The saved value is stored as a hex string; a missing entry or missing preferences leaves
        // saved null, which yields DECRYPT_NO_SAVED with the fallback characters.
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringTable.get(2526), Context.MODE_PRIVATE);
        String saved = null;
        if (sharedPreferences != null) {
            saved = sharedPreferences.getString(StringTable.get(2527), null);
        }
        Pair pair;
        decrypt:
        {
            if (saved != null) {
                // An empty saved string is still run through the cipher, but it is marked
                // DECRYPT_EMPTY, so it can never count as success.
                AuthResult status = saved.length() == 0 ? AuthResult.DECRYPT_EMPTY : ok;
                ArrayList arrayList = new ArrayList();
                try {
                    // The hex is decoded to bytes and streamed through the cipher one byte at a
                    // time into a list, since the plain length is known only when the stream ends.
                    CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(CryptoUtils.hexToBytes(saved)), cipher);
                    while (true) {
                        int read = cipherInputStream.read();
                        if (read == -1) {
                            break;
                        }
                        arrayList.add(Byte.valueOf((byte) read));
                    }
                    cipherInputStream.close();
                } catch (IOException e) {
                    // An IOException caused by IllegalBlockSizeException is reported as
                    // INVALIDATED, and any other IOException as EXCEPTION, both with the fallback
                    // characters.
                    if (e.getCause() != null && (e.getCause() instanceof IllegalBlockSizeException)) {
                        pair = new Pair<>(fallback.toCharArray(), AuthResult.INVALIDATED);
                        break decrypt;
                    }
                    pair = new Pair<>(fallback.toCharArray(), AuthResult.EXCEPTION);
                    break decrypt;
                }
                byte[] bytes = new byte[arrayList.size()];
                while (i < arrayList.size()) {
                    bytes[i] = ((Byte) arrayList.get(i)).byteValue();
                    i++;
                }
                // The decrypted bytes are turned into characters as UTF-8, keeping the status set
                // above.
                pair = new Pair<>(CryptoUtils.fromUtf8Bytes(bytes), status);
            } else {
                pair = new Pair<>(fallback.toCharArray(), AuthResult.DECRYPT_NO_SAVED);
            }
        }
        AuthResult authResult = (AuthResult) pair.second;
        char[] token = (char[]) pair.first;
        // Only OK with a non-empty token reaches onToken; OK with empty output falls through to
        // the help-code mapping.
        if (authResult == ok && token != null && token.length != 0) {
            authCallback.onToken(token);
            return;
        }
        // Codes are chosen by enum ordinal, so reordering the AuthResult constants changes them:
        // ordinal 1 gives 11, 2 gives 5, 3 gives 3, 4 gives 10 and any other gives 45. E.g.
        // ordinal 2 passes the first test, fails the second and sends 5.
        int ordinal = authResult.ordinal();
        int code;
        if (ordinal != 1) {
            if (ordinal != 2) {
                code = 3;
                if (ordinal != 3) {
                    code = ordinal != 4 ? 45 : 10;
                }
            } else {
                code = 5;
            }
        } else {
            code = 11;
        }
        authCallback.onHelp(code);
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return this.mWrapped;
    }

    /**
     * When ocrCallback is set, the token becomes the DeviceSession key and its characters are then
     * overwritten with spaces; a CryptoException finishes with code 45 and skips the callback.
     * Otherwise the value 1 is committed synchronously to preferences. Both successful paths then
     * call onAuthenticated if a callback exists.
     */
    @Override
    public void onToken(char[] token) {
        String prefsName;
        if (((FingerprintAuth) this.mWrapped).ocrCallback) {
            try {
                DeviceSession.current.setKey(token);
                Arrays.fill(token, ' ');
            } catch (CryptoException e) {
                FingerprintAuth.finish((FingerprintAuth) this.mWrapped, 45);
                return;
            }
        } else {
            prefsName = StringTable.get(2528);
            DeviceSession.current.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(StringTable.get(2529), 1).commit();
        }
        app.login.AuthCallback authListener = ((FingerprintAuth) this.mWrapped).callback;
        if (authListener != null) {
            authListener.onAuthenticated();
        }
    }

    /**
     * Passes the help code unchanged to FingerprintAuth.finish.
     */
    @Override
    public void onHelp(int i) {
        FingerprintAuth.finish((FingerprintAuth) this.mWrapped, i);
    }

    /**
     * Code 2 replaces the incoming message with the localized biometric_error string and uses a
     * different last text. Both branches build the PinVerifier from the same fields before the
     * texts and verifier go to dialogHost.m.
     */
    @Override
    public void onFailure(int i, String str) {
        b0_2 dialogHost;
        String firstText = StringTable.get(2530);
        PinVerifier errorDialog;
        String lastText;
        if (2 == i) {
            dialogHost = (b0_2) ((r_2) ((ListenerForwarder) ((BindingHandler) this.mWrapped).owner).target).L;
            str = ((Context) ((r_2) ((ListenerForwarder) ((BindingHandler) this.mWrapped).owner).target).H).getString(R.string.biometric_error);
            errorDialog = new PinVerifier((b0_2) ((r_2) ((ListenerForwarder) ((BindingHandler) this.mWrapped).owner).target).L, ((r_2) ((ListenerForwarder) ((BindingHandler) this.mWrapped).owner).target).G);
            lastText = StringTable.get(2531);
        } else {
            dialogHost = (b0_2) ((r_2) ((ListenerForwarder) ((BindingHandler) this.mWrapped).owner).target).L;
            errorDialog = new PinVerifier((b0_2) ((r_2) ((ListenerForwarder) ((BindingHandler) this.mWrapped).owner).target).L, ((r_2) ((ListenerForwarder) ((BindingHandler) this.mWrapped).owner).target).G);
            lastText = StringTable.get(2532);
        }
        dialogHost.m(firstText, str, lastText, errorDialog);
    }

    @Override
    public Object get() {
        return this.mWrapped;
    }

    @Override
    public void onDismiss() {
        RetryContext pendingRequest = (RetryContext) this.mWrapped;
        // Hands the pending bundle to its own holder.
        pendingRequest.holder.resetCallback((CallbackBundle) pendingRequest.bundle);
    }

    /**
     * Passes three JSON string fields to loadVicaFlow; if a field is missing or the call throws,
     * loadVicaFlow is called with two fixed strings around the exception message, which may be
     * null.
     */
    public void onReceive(JSONObject response) {
        try {
            ((BrowserController) ((b0_2) ((CallbackBundle) this.mWrapped).first).G).loadVicaFlow(response.getString(StringTable.get(2533)), response.getString(StringTable.get(2534)), response.getString(StringTable.get(2535)));
        } catch (Exception e) {
            BrowserController browserController = (BrowserController) ((b0_2) ((CallbackBundle) this.mWrapped).first).G;
            String message = e.getMessage();
            String lastText = StringTable.get(2536);
            browserController.loadVicaFlow(StringTable.get(2537), message, lastText);
        }
    }

    /**
     * Cancels the SplashActivity check task reached through the NfcSession's cipherText handle.
     */
    public void onSplashReady() {
        ((SplashActivity) ((ExternalHandle) ((NfcSession) this.mWrapped).cipherText).target).cancelCheckTask();
    }

    public void onRetry() {
        ((NfcSession) this.mWrapped).dispatch();
    }

    /**
     * Unlike onCancelled, which reports onFailed, this reports onHelp to the FingerprintAuth
     * callback when one is set.
     */
    @Override
    public void onCancel() {
        app.login.AuthCallback authListener = ((FingerprintAuth) this.mWrapped).callback;
        if (authListener != null) {
            authListener.onHelp();
        }
    }
}
