/*
 * Serves two separate roles, chosen by constructor. One reads MaterialCalendar day and year styles
 * and a range fill paint from the theme. The other drives biometric authentication backed by an
 * AES key made through the AndroidKeyStore provider. For that role, d() checks availability and
 * permission, records any failure text in a, builds the handler and prompt into g and f, and
 * prepares the key; a(...) then asks b(mode) for a cipher and posts a prompt task to the UI
 * thread. b(mode) and d() share the last IV through one shared preferences entry, and c(...) turns
 * resource ids into a validated PromptInfo.
 */
package android.support.v4.media;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import androidx.appcompat.widget.r_2;
import androidx.biometric.o_2;
import androidx.biometric.BiometricManager;
import androidx.biometric.PromptInfo;
import androidx.biometric.t_2;
import androidx.fragment.app.FragmentActivity;

import app.data.TaskUtil;
import app.data.ThemeAttributes;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;

import accessibility.BiometricCallbackWrapper;

import base.BaseActivity;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

import prompt.PromptTexts;

import app.token.MultiTypeHolder;

import biometric.BiometricHandler;
import biometric.CancelListener;

import app.login.FingerprintAuth;

import app.crypto.CryptoUtils;

import app.tasks.DispatchTask;

import auth.AuthenticatorSupport;

import compat.ExecutorCompat;
import permissions.PermissionCheck;

public final class c_2 {
    // Selected-year style, or the activity hosting the prompt.
    public Object e;
    // Range fill paint, or the prompt texts.
    public Object h;
    // Selected-day style, or the key helper.
    public Object b;
    // Day style, or the last error text.
    public Object a;
    // Invalid-day style, or the authentication callback.
    public Object g;
    // Today style, or the context.
    public Object c;
    // Year style, or the hosting fragment.
    public Object d;
    // Current-year style, or the biometric prompt.
    public Object f;

    /**
     * Reads every style from the MaterialCalendar styleable resolved for materialCalendarStyle; a
     * missing style attribute gives resource id 0, which is still passed to r_2.c, and each field
     * takes the first meaning listed on its declaration.
     */
    public c_2(Context context) {
        TypedArray attr = context.obtainStyledAttributes(
                ThemeAttributes.resolveAttribute(R.attr.materialCalendarStyle, context,
                        MaterialCalendar.class.getCanonicalName()),
                R.styleable.MaterialCalendar);

        this.a = r_2.c(context, attr.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));

        this.g = r_2.c(context, attr.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));

        this.b = r_2.c(context, attr.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));

        this.c = r_2.c(context, attr.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));

        // Read before recycle() below, since a TypedArray cannot be used once recycled; only the
        // list's default color reaches the paint, so state-specific colors are dropped.
        ColorStateList rangeFillColor = TaskUtil.getColorStateList(context, attr, R.styleable.MaterialCalendar_rangeFillColor);
        this.d = r_2.c(context, attr.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));

        this.e = r_2.c(context, attr.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));

        this.f = r_2.c(context, attr.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));

        Paint rangeFillPaint = new Paint();
        this.h = rangeFillPaint;

        rangeFillPaint.setColor(rangeFillColor.getDefaultColor());
        attr.recycle();
    }

    /**
     * Stores collaborators only; a, e, f and g stay null until d() fills them, so reading f or g
     * before d() gives null.
     */
    public c_2(Context context, FragmentActivity fragment,
               PromptTexts authenticationPromptInfo, FingerprintAuth cryptoHelper) {
        this.c = context;
        this.b = cryptoHelper;
        this.d = fragment;
        this.h = authenticationPromptInfo;
    }

    /**
     * Reports failures only through callback.onHelp: 20 when USE_BIOMETRIC is not granted, 5 when
     * b(mode) finds no key or the key was permanently invalidated, and 3 for other key, cipher and
     * argument failures. mode goes straight to b, so Cipher.ENCRYPT_MODE replaces the key while
     * any other value decrypts with the stored IV.
     */
    public final void a(PromptInfo promptInfo, CancellationSignal cancellationSignal, BiometricCallbackWrapper callback, int mode, BaseActivity activity) {
        boolean hasFingerPrintPermissions = false;
        try {
            if (PermissionCheck.check((Context) c,
                    Manifest.permission.USE_BIOMETRIC)
                    == PackageManager.PERMISSION_GRANTED) {
                hasFingerPrintPermissions = true;
            }
            if (hasFingerPrintPermissions) {
                // Attached before any key work, so the listener is in place even when the method
                // then returns early with code 5.
                cancellationSignal.setOnCancelListener(new CancelListener(this));
                Cipher cipher = b(mode);
                if (cipher == null) {
                    callback.onHelp(5);
                    return;
                }
                MultiTypeHolder crypto = new MultiTypeHolder(cipher);
                // The prompt is not shown here; promptInfo and the cipher, wrapped in
                // MultiTypeHolder, go to a task posted to the activity's UI thread.
                activity.runOnUiThread(new DispatchTask(this, promptInfo, crypto, 21));
            } else {
                callback.onHelp(20);
            }
        } catch (KeyPermanentlyInvalidatedException e) {
            // KeyPermanentlyInvalidatedException is a subclass of InvalidKeyException, so this
            // earlier catch makes an invalidated key report 5, like a missing key, instead of 3.
            callback.onHelp(5);
        } catch (IllegalArgumentException |
                NoSuchAlgorithmException |
                UnrecoverableKeyException |
                InvalidKeyException |
                InvalidAlgorithmParameterException |
                NoSuchPaddingException |
                KeyStoreException e) {
            callback.onHelp(3);
        }
    }

    /**
     * Any mode other than Cipher.ENCRYPT_MODE takes the decrypt path, e.g. Cipher.DECRYPT_MODE
     * (2). In encrypt mode the keystore entry is deleted and recreated first, so each encryption
     * runs under a new key and older ciphertext can no longer be decrypted. Returns null only when
     * the alias has no key after that step.
     */
    public final Cipher b(int cipherModeDecrypt) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, NoSuchPaddingException {
        SharedPreferences sharedPreferences;
        FingerprintAuth auth = (FingerprintAuth) b;
        Context context = (Context) this.c;
        auth.getClass();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.getClass();
        if (cipherModeDecrypt == Cipher.ENCRYPT_MODE) {
            try {
                auth.keyStore.deleteEntry("VICA_BIO_KEY");
            } catch (KeyStoreException keyStoreExpt) {
                // ignored, a new key is created below
            }
            auth.createKey();
        }
        // No password is passed; a null result reaches a() as help code 5.
        Key key = auth.keyStore.getKey("VICA_BIO_KEY", null);
        if (key == null)
            return null;
        if (cipherModeDecrypt == Cipher.ENCRYPT_MODE) {
            // Initialised without parameters, so the provider picks a fresh random IV, which
            // getIV() reads back for storage.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            SharedPreferences.Editor editor = context.getSharedPreferences("VicaPreferences.xml", Context.MODE_PRIVATE).edit();
            editor.putString("LAST_USED_BIO_IV", iv != null ? CryptoUtils.bytesToHex(iv) : null);
            // commit() writes synchronously, so the hex IV is stored before the cipher is returned
            // and a later decrypt or d() can find it.
            editor.commit();
        } else {
            // Decryption needs the IV saved by the last encryption; with none stored, salt stays
            // null and the GCMParameterSpec constructor throws IllegalArgumentException, which a()
            // reports as 3.
            sharedPreferences = context.getSharedPreferences("VicaPreferences.xml", Context.MODE_PRIVATE);
            byte[] salt = null;
            if (sharedPreferences != null) {
                String saltString = sharedPreferences.getString("LAST_USED_BIO_IV", null);
                if (saltString != null) {
                    salt = CryptoUtils.hexToBytes(saltString);
                }
            }
            // 128 is the GCM authentication tag length in bits and must match the length used when
            // encrypting.
            cipher.init(cipherModeDecrypt, key, new GCMParameterSpec(128, salt));
        }
        return cipher;
    }

    /**
     * Treats a resource id of 0 as unset: the title falls back to R.string.prompt_title, the
     * negative button to R.string.button_ok, and subtitle and description become null. Throws
     * IllegalArgumentException when the title or button text resolves to empty or the fixed
     * authenticator value 0 is not supported.
     */
    public final PromptInfo c(PromptTexts info) {
        int buttonTextId = 0;
        String title = (info.titleRes != 0)
                ? ((Context) c).getString(info.titleRes)
                : ((Context) c).getString(R.string.prompt_title);
        String subTitle = (info.subtitleRes != 0)
                ? ((Context) c).getString(info.subtitleRes)
                : null;
        String description = (info.descriptionRes != 0)
                ? ((Context) c).getString(info.descriptionRes)
                : null;
        if (info.negativeTextRes != 0) {
            buttonTextId = info.negativeTextRes;
        } else {
            buttonTextId = R.string.button_ok;
        }
        String negativeButtonText = ((Context) c).getString(buttonTextId);

        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        int authenticators = 0;
        if (!AuthenticatorSupport.isSupported(authenticators)) {
            throw new IllegalArgumentException("Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + String.valueOf(authenticators));

        }
        if (TextUtils.isEmpty(negativeButtonText)) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        TextUtils.isEmpty(negativeButtonText);

        return new PromptInfo(title, subTitle, description, negativeButtonText,
                false, false, authenticators);
    }

    /**
     * Returns true only when canAuthenticate() reports 0, USE_BIOMETRIC is granted and an AES
     * KeyGenerator is obtained; every false return leaves a reason string in a. For example a
     * result of 11 stores "No bio enrolled" and returns before the permission check, so f and g
     * stay unset.
     */
    public final boolean d() {
        boolean isStrongBioSupported = true;
        Context context = (Context) this.c;
        int canAuthenticate = new BiometricManager(new t_2(context)).canAuthenticate();
        if (canAuthenticate != 0) {
            switch (canAuthenticate) {
                case 1:
                    a = "Hardware not available";
                    break;
                case 11:
                    a = "No bio enrolled";
                    break;
                case 12:
                    a = "No hardware detected";
                    break;
                default:
                    // Any other nonzero code, e.g. 15, is still a failure, with the number kept in
                    // the message.
                    a = b_2.j("code: ", canAuthenticate);
            }
            isStrongBioSupported = false;
        }
        if (!isStrongBioSupported)
            return false;

        boolean hasFingerPrintPermissions = false;
        Context featureContext = (Context) this.c;
        hasFingerPrintPermissions = PermissionCheck.check(featureContext, Manifest.permission.USE_BIOMETRIC) == PackageManager.PERMISSION_GRANTED;
        if (!hasFingerPrintPermissions) {
            this.a = "User hasn't granted permission to use Fingerprint";
            return false;
        }

        // The handler and prompt are built before key preparation, so they exist even when a key
        // error later makes this method return false.
        Executor executor2 = ExecutorCompat.forContext(context);
        this.g = new BiometricHandler();
        o_2.b(((Context) this.c).getApplicationContext());
        if (this.d != null) {
            this.f = new t_2((FragmentActivity) this.d, executor2, (BiometricHandler) this.g);
        } else {
            this.f = new t_2((androidx.fragment.app.Fragment) e, executor2, (BiometricHandler) this.g);
        }
        FingerprintAuth auth = (FingerprintAuth) b;
        Context context3 = (Context) this.c;
        auth.getClass();

        boolean keyReady = false;
        try {
            auth.keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            // Reads the same IV entry that b() writes after each encryption.
            SharedPreferences sharedPreferences = context3.getSharedPreferences("VicaPreferences.xml", Context.MODE_PRIVATE);
            byte[] salt = null;
            if (sharedPreferences != null) {
                String saltString = sharedPreferences.getString("LAST_USED_BIO_IV", null);
                if (saltString != null) {
                    salt = CryptoUtils.hexToBytes(saltString);
                }
            }
            // No stored IV yet, so a fresh key is needed.
            if (salt == null) {
                auth.createKey();
            }
            // Also reached when an IV exists: the current key is then kept, so b() can still
            // decrypt data encrypted under it with that IV.
            keyReady = true;
        } catch (NoSuchAlgorithmException | NoSuchProviderException |
                 InvalidAlgorithmParameterException e) {
            // key could not be prepared
            this.a = "Key could not be prepared: " + e;
        }
        // Only the three caught exceptions turn into false; anything else thrown by createKey() or
        // the preferences propagates to the caller.
        return keyReady;
    }
}
