/*
 * Derives a short identifier from a public key kept in SharedPreferences. The stored URL-safe
 * Base64 key is decoded, rebuilt as an X.509 public key, digested, and the first 8 digest bytes
 * are re-encoded. The constructor opens those preferences and also resolves keyId once from the
 * app options. Calls to a() are serialized on the shared preferences object.
 */
package installations.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import platform.AppInitializer;
import platform.AppOptions;

import app.proxy.StringTable;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class KeyFingerprintProvider {
    public static final String[] VALUES = {StringTable.get(9361), StringTable.get(9362), StringTable.get(9359), StringTable.get(9360)};
    /**
     * Opened in private mode; a() also synchronizes on this object.
     */
    public final SharedPreferences prefs;
    /**
     * projectId when it is set. Otherwise it is the applicationId unchanged, or, for ids starting
     * with either StringTable prefix, their second part, or null.
     */
    public final String keyId;

    public KeyFingerprintProvider(AppInitializer appInitializer) {
        appInitializer.checkNotDeleted();
        this.prefs = appInitializer.context.getSharedPreferences(StringTable.get(9363), Context.MODE_PRIVATE);
        appInitializer.checkNotDeleted();
        AppOptions options = appInitializer.options;
        String idVersionFromApplicationId = options.projectId;
        if (idVersionFromApplicationId == null) {
            appInitializer.checkNotDeleted();
            idVersionFromApplicationId = options.applicationId;
            if (idVersionFromApplicationId.startsWith(StringTable.get(9364)) || idVersionFromApplicationId.startsWith(StringTable.get(9365))) {
                // String.split treats the separator as a regular expression. Only a result of
                // exactly four parts with a non-empty second part is kept; for parts [w, x, y, z]
                // the result is x.
                String[] parts = idVersionFromApplicationId.split(StringTable.get(9366));
                if (parts.length != 4) {
                    idVersionFromApplicationId = null;
                } else {
                    idVersionFromApplicationId = parts[1];
                    if (idVersionFromApplicationId.isEmpty()) {
                        idVersionFromApplicationId = null;
                    }
                }
            }
        }
        this.keyId = idVersionFromApplicationId;
    }

    /** Short URL-safe id built from the digest of the stored public key. */
    public final String a() {
        synchronized (this.prefs) {
            Key publicKey;
            // With no stored key the method returns null before any decoding.
            String string = this.prefs.getString(StringTable.get(9367), null);
            if (string == null) {
                return null;
            }
            try {
                // Malformed Base64 raises IllegalArgumentException; it and the key-spec and
                // algorithm failures are logged and turn into a null result.
                publicKey = KeyFactory.getInstance(StringTable.get(9368)).generatePublic(new X509EncodedKeySpec(Base64.decode(string, Base64.URL_SAFE)));
            } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException e) {
                Log.w(StringTable.get(9370), StringTable.get(9369) + e);
                publicKey = null;
            }
            if (publicKey == null) {
                return null;
            }
            byte[] encoded = publicKey.getEncoded();
            try {
                byte[] digest = MessageDigest.getInstance(StringTable.get(9371)).digest(encoded);
                // Keeps the low 4 bits of the first byte and adds 112, giving it the high bits
                // 0111; for example 0xAB becomes 0x0B + 0x70 = 0x7B.
                digest[0] = (byte) ((digest[0] & 15) + 112);
                // Encodes the first 8 digest bytes with flags 11, which is URL_SAFE | NO_WRAP |
                // NO_PADDING. The 64 bits come out as 11 characters with no padding or newline.
                return Base64.encodeToString(digest, 0, 8, 11);
            } catch (NoSuchAlgorithmException e) {
                Log.w(StringTable.get(9372), StringTable.get(9373));
                return null;
            }
        }
    }
}
