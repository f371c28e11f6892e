/*
 * Holds per-device state, reached through the static current: an encrypted key store, a device id,
 * a module registry, a book store, account metadata and a last result. reset seeds the key store,
 * loads or creates the device id, then builds fresh stores. Until reset runs, store, database and
 * settings are null. openDatabase and getStore each load their store once and set its loaded flag,
 * and getDatabase succeeds only after openDatabase. fetchToken and isConnected need only a
 * Context.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.account.AccountMetadata;
import app.account.ModuleRegistry;
import app.books.BookStore;
import app.books.DatabaseHelper;
import app.config.xml.MediaSource;
import app.crypto.CryptoUtils;
import app.data.TaskUtil;
import app.encoding.NfcSession;
import app.proxy.StringTable;
import app.core2.TaskDatabase;
import app.token.MultiTypeHolder;

import com.google.firebase.iid.FirebaseInstanceId;

import common.AvailabilityChecker;
import common.VersionInfo;
import platform.AppInitializer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import permissions.PermissionCheck;

import app.errors.AuthException;
import app.errors.CryptoException;

public final class DeviceSession {
    public static DeviceSession current;
    public NfcSession keyStore;
    public String deviceId;
    public ModuleRegistry store;
    public BookStore database;
    public AccountMetadata settings;
    public MediaSource lastResult;
    public AppContext appContext;

    /**
     * Loads the book store once and returns at once if database.loaded is already set. The loaded
     * flag is set only after reload returns, so if reload throws, loaded stays false and a later
     * call tries again.
     */
    public static void openDatabase(DeviceSession deviceSession) throws AuthException {
        BookStore bookStore = deviceSession.database;
        if (bookStore.loaded) {
            return;
        }
        AppContext appContext = deviceSession.appContext;
        // books is static and shared by every instance, so it is emptied before reload fills it
        // again through the new connection.
        BookStore.books.clear();
        TaskDatabase taskDatabase = new TaskDatabase(appContext);
        BookStore.connection = taskDatabase;
        // The writable database is taken and stored as the lock before reload runs against the
        // static connection.
        taskDatabase.lock = ((DatabaseHelper) taskDatabase.taskQueue).getWritableDatabase();
        BookStore.reload();
        bookStore.loaded = true;
    }


    public static String getDeviceInfo() {
        return android.os.Build.MANUFACTURER + StringTable.getString(504) + android.os.Build.MODEL;
    }

    /**
     * Saves a push token under a table key in private preferences. The token starts as a table
     * default and is replaced only when the availability check returns 0, the device is connected
     * and getToken succeeds. Each outcome also records its own marker through storeCountry. An
     * IOException from getToken is handled like being offline, and the default token is still
     * saved.
     */
    public static void fetchToken(Context context) {
        int availability = AvailabilityChecker.INSTANCE.checkAvailability(context, VersionInfo.clientVersion);
        String deviceToken = StringTable.getString(505);
        if (availability != 0) {
            TaskUtil.storeCountry(context, StringTable.getString(506));
        } else {
            if (isConnected(context)) {
                try {
                    e.TokenStore instanceIdStore = FirebaseInstanceId.j;
                    deviceToken = FirebaseInstanceId.getInstance(AppInitializer.getInstance()).getToken(StringTable.getString(507), StringTable.getString(508));
                    TaskUtil.storeCountry(context, StringTable.getString(509));
                } catch (IOException exception) {
                    TaskUtil.storeCountry(context, StringTable.getString(510));
                }
            } else {
                TaskUtil.storeCountry(context, StringTable.getString(510));
            }
        }
        String prefsName = StringTable.getString(511);
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        String tokenKey = StringTable.getString(512);
        // commit writes synchronously before returning, so the read on the next line sees the new
        // token.
        editor.putString(tokenKey, deviceToken).commit();
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(tokenKey, StringTable.getString(505));
    }

    public static boolean isConnected(Context context) {
        // getActiveNetworkInfo returns null when there is no active network, and that case counts
        // as not connected.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(StringTable.getString(513))).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Loads the module registry on first use, with a MultiTypeHolder of 10. Any exception from
     * reload, or a reload that leaves loaded false, becomes an AuthException with the same table
     * message. Once the registry is loaded, later calls return it directly.
     */
    public final ModuleRegistry getStore() throws AuthException {
        String errorType = StringTable.getString(514);
        ModuleRegistry entityRegistry = this.store;
        if (!entityRegistry.loaded) {
            try {
                entityRegistry.reload(this.appContext, new MultiTypeHolder(Integer.valueOf(10)));
            } catch (Exception exception) {
                throw new AuthException(errorType);
            }
            if (!this.store.loaded) {
                throw new AuthException(errorType);
            }
        }
        return this.store;
    }

    /**
     * Never loads anything. It throws unless openDatabase has already marked the store loaded.
     */
    public final BookStore getDatabase() throws AuthException {
        BookStore bookStore = this.database;
        if (bookStore.loaded) {
            return bookStore;
        }
        throw new AuthException(StringTable.getString(515));
    }

    /**
     * Decrypts the stored key and returns it as chars. It returns null when there is no key store
     * or when doFinal yields null. A missing key, or an IV that is null or empty, throws a
     * CryptoException. The cipher text is held as hex and decoded first.
     */
    public final char[] decryptKey() throws CryptoException {
        char[] keyChars;
        NfcSession nfcSession = this.keyStore;
        if (nfcSession != null) {
            Key key = (SecretKey) nfcSession.holder;
            if (key == null) {
                throw new CryptoException(StringTable.getString(520));
            }
            byte[] iv = (byte[]) nfcSession.payload;
            if (iv == null || iv.length == 0) {
                throw new CryptoException(StringTable.getString(519));
            }
            byte[] encrypted = CryptoUtils.hexToBytes((String) nfcSession.cipherText);
            byte[] ivBytes = (byte[]) nfcSession.payload;
            String transformation = StringTable.getString(516);
            try {
                Cipher cipher = Cipher.getInstance(transformation);
                // Mode 2 is Cipher.DECRYPT_MODE. Each listed JCA failure from getInstance, init or
                // doFinal is wrapped in a CryptoException.
                cipher.init(2, new SecretKeySpec(key.getEncoded(), transformation), new IvParameterSpec(ivBytes));
                byte[] decrypted = cipher.doFinal(encrypted);
                if (decrypted != null) {
                    keyChars = CryptoUtils.fromUtf8Bytes(decrypted);
                    // The plaintext bytes are zeroed once they are converted to chars, so this
                    // byte copy of the key does not remain in memory.
                    Arrays.fill(decrypted, (byte) 0);
                } else {
                    keyChars = null;
                }
                return keyChars;
            } catch (IllegalBlockSizeException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException e) {
                throw new CryptoException(e);
            }
        }
        return null;
    }

    /**
     * Reads the versionName of this package. Any failure, including a missing package, returns a
     * table fallback string instead.
     */
    public final String getAppVersion() {
        try {
            return this.appContext.getPackageManager().getPackageInfo(this.appContext.getPackageName(), 0).versionName;
        } catch (Exception exception) {
            return StringTable.getString(521);
        }
    }

    /**
     * Order matters here. setKey(null) installs a new key store seeded with a table default before
     * the id and stores are rebuilt. If loadDeviceId throws a CryptoException, the new key stays
     * but the old stores and lastResult remain in place.
     */
    public final void reset() throws CryptoException {
        setKey(null);
        this.lastResult = null;
        loadDeviceId();
        this.store = new ModuleRegistry();
        this.database = new BookStore();
        this.settings = new AccountMetadata();
    }

    /**
     * A saved id is reused. Otherwise the id comes from the secure setting unless it is missing or
     * equals a fixed table string. Next it comes from the telephony id when the permission check returns 0
     * and that id is non-null. Failing both, it is a random UUID.
     */
    public final void loadDeviceId() throws CryptoException {
        String storedId = this.appContext.getSharedPreferences(StringTable.getString(522), 0).getString(StringTable.getString(523), null);
        this.deviceId = storedId;
        if (storedId == null) {
            String secureId = Settings.Secure.getString(this.appContext.getContentResolver(), StringTable.getString(524));
            try {
                String charsetName = StringTable.getString(526);
                UUID uuid;
                if (secureId != null && !StringTable.getString(525).equals(secureId)) {
                    // nameUUIDFromBytes is deterministic, so the same source string always maps to
                    // the same UUID. Only the randomUUID fallbacks differ between calls.
                    uuid = UUID.nameUUIDFromBytes(secureId.getBytes(charsetName));
                } else if (PermissionCheck.check(this.appContext, StringTable.getString(527)) == 0) {
                    String telephonyId = ((TelephonyManager) this.appContext.getSystemService(StringTable.getString(528))).getDeviceId();
                    uuid = telephonyId != null ? UUID.nameUUIDFromBytes(telephonyId.getBytes(charsetName)) : UUID.randomUUID();
                } else {
                    uuid = UUID.randomUUID();
                }
                // The id gets a table prefix and is saved, so the next call returns early with the
                // stored id.
                String deviceId = StringTable.getString(529) + uuid.toString();
                this.deviceId = deviceId;
                this.appContext.getSharedPreferences(StringTable.getString(522), 0).edit().putString(StringTable.getString(523), deviceId).commit();
            } catch (UnsupportedEncodingException e) {
                throw new CryptoException(e);
            }
        }
    }

    public final boolean isRegistered() {
        // Registered means the int stored under a table key is nonzero. A missing value reads as
        // 0, which gives false.
        return this.appContext.getSharedPreferences(StringTable.getString(530), 0).getInt(StringTable.getString(531), 0) != 0;
    }

    /**
     * A null key replaces the key store with a new one holding a table default. A non-null key
     * reuses the existing store, creating one only if it is absent, and encrypts the given chars
     * into it.
     */
    public final void setKey(char[] key) throws CryptoException {
        // Checked exceptions from the key store pass through unchanged.
        try {
            if (key == null) {
                this.keyStore = new NfcSession(1);
                this.keyStore.encrypt(StringTable.getString(532).toCharArray());
                return;
            }
            if (this.keyStore == null) {
                this.keyStore = new NfcSession(1);
            }
            this.keyStore.encrypt(key);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
