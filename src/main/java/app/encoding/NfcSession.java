package app.encoding;

import android.app.Activity;
import android.nfc.NfcAdapter;

import accessibility.BiometricCallbackWrapper;
import app.crypto.CryptoUtils;
import app.proxy.StringTable;
import events.TagEvent;
import hu.elvilix.erste.mobilapp.SplashActivity;
import messages.FlagUtil;
import app.errors.CryptoException;
import handlers.ExternalHandle;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds one of three unrelated states, chosen by the constructor. The fields are untyped and each
 * method casts them to the shape it expects, so a method used on the wrong state fails with
 * ClassCastException.
 */
public final class NfcSession {
    public Object holder;
    public Object payload;
    public Object cipherText;

    /**
     * Reader state. holder is the default NFC adapter, which is null on a device without NFC.
     * payload is the activity that disableReader later passes back.
     */
    public NfcSession(Activity activity) {
        this.payload = activity;
        this.holder = NfcAdapter.getDefaultAdapter(activity);
    }

    /**
     * Any version other than 2 gives cipher state: a fresh 256-bit key in holder and a random
     * 16-byte IV in payload. Version 2 gives listener state, with an empty list in holder.
     */
    public NfcSession(int version) {
        try {
            if (version != 2) {
                KeyGenerator generator;
                try {
                    generator = KeyGenerator.getInstance(StringTable.get(14590));
                } catch (NoSuchAlgorithmException e) {
                    throw new CryptoException(e);
                }
                generator.init(256);
                this.holder = generator.generateKey();
                char[] bytes = CryptoUtils.HEX_DIGITS;
                SecureRandom random = new SecureRandom();
                byte[] ivBytes = new byte[16];
                random.nextBytes(ivBytes);
                this.payload = ivBytes;
                return;
            }
            this.holder = new ArrayList();
        } catch (Throwable thrown) {
            // Checked exceptions from key generation escape unwrapped, through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Clearing the saved iterator makes the next dispatch start again from the first listener.
     * Continuing an ArrayList iterator after an add would throw ConcurrentModificationException.
     */
    public void addListener(TagEvent listener) {
        listener.callback = new BiometricCallbackWrapper(this);
        ((List) this.holder).add(listener);
        if (((ListIterator) this.payload) != null) {
            this.payload = null;
        }
    }

    /**
     * Needs listener state, and cipherText must hold an ExternalHandle whose target is a
     * SplashActivity.
     */
    public void dispatch() {
        ListIterator payload = (ListIterator) this.payload;
        if (payload == null) {
            Object listeners = this.holder;
            if (((List) listeners).isEmpty()) {
                payload = null;
                this.payload = payload;
                return;
            } else {
                payload = ((List) listeners).listIterator();
                this.payload = payload;
                dispatch();
                return;
            }
        }
        // The iterator stays in payload across calls, so a return leaves it just past the listener
        // that stopped the walk. Flag 1 skips a listener. Flag 2 stops the walk. Flag 3 cancels
        // the host's check and stops.
        while (((ListIterator) this.payload).hasNext()) {
            ((ListIterator) this.payload).nextIndex();
            int flags = ((TagEvent) ((ListIterator) this.payload).next()).getCode();
            if (FlagUtil.hasFlag(flags, 1)) {
                continue;
            }
            if (FlagUtil.hasFlag(flags, 2)) {
                return;
            }
            if (FlagUtil.hasFlag(flags, 3)) {
                SplashActivity activity = (SplashActivity) ((ExternalHandle) this.cipherText).target;
                int UNKNOWN_ID_FOR_NFC_TAG = SplashActivity.STATE_INITIAL;
                activity.cancelCheckTask();
                return;
            }
        }
        ((ExternalHandle) this.cipherText).getClass();
    }

    /**
     * Needs cipher state with a key and a non-empty IV. Otherwise it throws CryptoException before
     * the password array is read. On success cipherText holds the result as hex, two characters
     * per byte, so 32 ciphertext bytes become 64 characters.
     */
    public void encrypt(char[] password) throws CryptoException {
        SecretKey key = (SecretKey) this.holder;
        if (key == null) {
            throw new CryptoException(StringTable.get(14593));
        }
        if (((byte[]) this.payload) == null || ((byte[]) this.payload).length == 0) {
            throw new CryptoException(StringTable.get(14592));
        }
        byte[] bytes = CryptoUtils.toUtf8Bytes(password);
        // After conversion the caller's array is overwritten with spaces, so it cannot be reused
        // afterwards.
        Arrays.fill(password, ' ');
        byte[] iv = (byte[]) this.payload;
        String transformation = StringTable.get(14591);
        byte[] encryptedBytes;
        try {
            Cipher instance = Cipher.getInstance(transformation);
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, new SecretKeySpec(key.getEncoded(), transformation), new IvParameterSpec(iv));
            encryptedBytes = instance.doFinal(bytes);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException |
                 InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            throw new CryptoException(e);
        }
        String hexString = CryptoUtils.bytesToHex(encryptedBytes);
        this.cipherText = hexString;
        hexString.length();
    }

    /**
     * Does nothing when the device has no NFC adapter.
     */
    public void disableReader() {
        Object obj = this.holder;
        if (((NfcAdapter) obj) != null) {
            ((NfcAdapter) obj).disableReaderMode((Activity) this.payload);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
