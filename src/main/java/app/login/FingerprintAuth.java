/*
 * Holds the keystore and cancellation signal for a fingerprint prompt and reports how the prompt
 * ended to an AuthCallback. The constructor opens the keystore. createKey generates a key through
 * the keyGenerator field, which must already be assigned. finish cancels the prompt, clears stored
 * preferences for code 5, and passes the code on.
 */
package app.login;

import android.content.Context;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import app.proxy.StringTable;
import app.push.DeviceSession;
import app.storage.ContextOwner;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;

public final class FingerprintAuth extends ContextOwner {
    public final CancellationSignal cancellationSignal;
    public AuthCallback callback;
    public final boolean ocrCallback;

    public KeyStore keyStore;
    public KeyGenerator keyGenerator;

    public FingerprintAuth(Context context, boolean ocrCallback, CancellationSignal cancellationSignal) {
        super(context);
        this.cancellationSignal = cancellationSignal;
        this.ocrCallback = ocrCallback;
        // Keystore failures are swallowed. If getInstance fails, keyStore stays null; if load
        // fails, keyStore is assigned but not loaded.
        try {
            this.keyStore = KeyStore.getInstance(StringTable.get(18085));
            this.keyStore.load(null);
        } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException ignored) {
        }
    }

    /**
     * Static, so it takes the instance as self. It cancels only a signal that exists and is not
     * yet cancelled, so calling finish twice does not cancel twice. Code 5 also writes 0 to a
     * stored int and null to a stored string in the same preferences file. The int goes through
     * the session's app context and the string through self's context, and commit saves each
     * before the callback gets n.
     */
    public static void finish(FingerprintAuth self, int n) {
        CancellationSignal fmAuth = self.cancellationSignal;
        if (fmAuth != null && !fmAuth.isCanceled()) {
            fmAuth.cancel();
        }
        if (n == 5) {
            Context appCtx = DeviceSession.current.appContext;
            appCtx.getSharedPreferences(StringTable.get(18086), Context.MODE_PRIVATE)
                  .edit().putInt(StringTable.get(18087), 0).commit();
            Context ctx = (Context) self.context;
            ctx.getSharedPreferences(StringTable.get(18086), Context.MODE_PRIVATE)
               .edit().putString(StringTable.get(18088), null).commit();
        }
        AuthCallback cb = self.callback;
        if (cb != null) {
            cb.onError(n);
        }
    }

    /**
     * The spec allows encryption and decryption, takes its alias, block mode and padding from the
     * string table, and requires user authentication before the key can be used.
     */
    public final void createKey() throws InvalidAlgorithmParameterException {
        KeyGenParameterSpec spec =
                new KeyGenParameterSpec.Builder(
                        StringTable.get(18089),
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(StringTable.get(18090))
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(StringTable.get(18091))
                .build();
        keyGenerator.init(spec);
        keyGenerator.generateKey();
    }


}
