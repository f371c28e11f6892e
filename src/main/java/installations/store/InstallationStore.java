/*
 * One class serving several roles through two untyped fields, source and target, whose real types
 * depend on the constructor used. It persists an InstallationEntry as JSON in a file, reads it
 * back, and encrypts a char array with a biometric-unlocked cipher into SharedPreferences. It also
 * reacts to lifecycle callbacks by requesting permissions, adding a fragment or posting an
 * analytics result, and closes an Encoding on release. Each method casts source or target to the
 * type it needs. Calling a method on an instance built for another role therefore throws
 * ClassCastException.
 */
package installations.store;

import android.content.Context;
import android.content.SharedPreferences;

import android.support.v4.media.c_2;

import androidx.appcompat.widget.EntryBuilder;
import androidx.biometric.AuthenticationResult;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import checks.Analytics;

import platform.AppInitializer;

import app.proxy.StringTable;

import accounts.AccountStore;
import accounts.Closer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;

import util.IntEnums;

import org.json.JSONException;
import org.json.JSONObject;

import app.token.MultiTypeHolder;

import permissions.PermissionHelper;

import encoding.Encoding;

import scheduling.ScheduledCall;

import app.bridge.JsBridge;
import app.webview.CameraFragment;
import app.settings.LifecycleCallback2;
import app.login.FingerprintAuth;
import app.crypto.CryptoUtils;
import biometric.AuthStarter;
import biometric.AuthCallback;
import hu.elvilix.erste.mobilapp.R;

public final class InstallationStore implements LifecycleCallback2, Closer, AuthStarter {
    /**
     * Cast per method to AppInitializer, c_2 or ScheduledCall; nothing checks the type at
     * construction.
     */
    public final Object source;
    /**
     * Cast per method to File, char[], CameraFragment or Encoding.
     */
    public final Object target;

    /**
     * The array is cloned, so the wiping with spaces done in start changes only this copy, never
     * the caller's array.
     */
    public InstallationStore(c_2 biometricAuthenticator, char[] chars) {
        this.source = biometricAuthenticator;
        this.target = chars.clone();
    }

    public InstallationStore(Object source, Object target) {
        this.source = source;
        this.target = target;
    }

    @Override // app.settings.LifecycleCallback2
    public final void onStart() {
        // Request code 5 is shared with onResume, which asks for a different permission string.
        PermissionHelper.requestPermissions(((JsBridge) ((ScheduledCall) this.source).bridge).activity, new String[]{StringTable.get(9417)}, 5);
    }

    /**
     * Serializes every field into a JSON object, writes it to a new temp file, and renames that
     * file onto target. Target is replaced only after the full content is written. JSON and IO
     * failures are swallowed, so the method returns silently and target keeps its earlier content.
     */
    public final void writeEntry(InstallationEntry installationEntry) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringTable.get(9418), installationEntry.fid);
            // The status is stored as its ordinal, and readEntry maps it back with
            // DataFormat.values()[ordinal]. Reordering DataFormat constants would therefore change
            // how existing files are read.
            json.put(StringTable.get(9419), installationEntry.registrationStatus.ordinal());
            json.put(StringTable.get(9420), installationEntry.authToken);
            json.put(StringTable.get(9421), installationEntry.refreshToken);
            json.put(StringTable.get(9422), installationEntry.tokenExpirationTimeSecs);
            json.put(StringTable.get(9423), installationEntry.tokenCreationTimeSecs);
            json.put(StringTable.get(9424), installationEntry.fisErrorMessage);
            String prefix = StringTable.get(9425);
            String suffix = StringTable.get(9426);
            AppInitializer firebaseApp = (AppInitializer) this.source;
            firebaseApp.checkNotDeleted();
            // The temp file is created in the app's files directory, the same directory in which
            // the AppInitializer constructor places target, so the rename stays within one
            // directory.
            File tempFile = File.createTempFile(prefix, suffix, firebaseApp.context.getFilesDir());
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            try {
                fileOutputStream.write(json.toString().getBytes(StringTable.get(9427)));
            } catch (IOException e) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
                tempFile.delete();
                throw e;
            }
            fileOutputStream.close();
            // renameTo reports failure by returning false rather than throwing, so an IOException
            // is raised here; the outer catch swallows it as well.
            if (!tempFile.renameTo((File) this.target)) {
                throw new IOException(StringTable.get(9428));
            }
        } catch (JSONException ignored) {
        } catch (IOException ignored) {
        }
    }

    /** A missing or unreadable file yields an entry built from an empty object. */
    public final InstallationEntry readEntry() {
        JSONObject json;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The whole file is read into memory in chunks of 16384 bytes and then parsed as one JSON
        // text.
        byte[] buffer = new byte[16384];
        try {
            FileInputStream fileInputStream = new FileInputStream((File) this.target);
            try {
                while (true) {
                    int read = fileInputStream.read(buffer, 0, 16384);
                    // A negative count from read means end of file.
                    if (read < 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                json = new JSONObject(byteArrayOutputStream.toString());
            } catch (Throwable e) {
                try {
                    fileInputStream.close();
                } catch (Throwable ignored) {
                }
                throw e;
            }
            fileInputStream.close();
        } catch (IOException e) {
            json = new JSONObject();
        } catch (JSONException e) {
            json = new JSONObject();
        }
        // Absent keys fall back to null strings, status ordinal 0 and times 0L. An empty object
        // therefore yields a null fid, the first DataFormat constant and zero times.
        String fid = json.optString(StringTable.get(9429), null);
        int statusOrdinal = json.optInt(StringTable.get(9430), 0);
        String authToken = json.optString(StringTable.get(9431), null);
        String refreshToken = json.optString(StringTable.get(9432), null);
        long expirationTimeSecs = json.optLong(StringTable.get(9433), 0L);
        long creationTimeSecs = json.optLong(StringTable.get(9434), 0L);
        String fisErrorMessage = json.optString(StringTable.get(9435), null);
        int unsetTime = InstallationEntry.UNSET_TIME;
        // The builder first receives default values, which the stored ones below overwrite.
        EntryBuilder builder = new EntryBuilder(0);
        builder.tokenExpirationTimeSecs = 0L;
        builder.setRegistrationStatus(DataFormat.ATTEMPT_MIGRATION);
        builder.tokenCreationTimeSecs = 0L;
        builder.fid = fid;
        // Replaces the ATTEMPT_MIGRATION default. An ordinal outside the DataFormat range throws
        // ArrayIndexOutOfBoundsException, which is not caught here.
        builder.setRegistrationStatus(DataFormat.values()[statusOrdinal]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenExpirationTimeSecs = expirationTimeSecs;
        builder.tokenCreationTimeSecs = creationTimeSecs;
        builder.fisErrorMessage = fisErrorMessage;
        return builder.build();
    }

    @Override // biometric.AuthStarter
    public final void start(AuthenticationResult result, AuthCallback authCallback) {
        int errorCode;
        MultiTypeHolder multiTypeHolder = result.cryptoObject;
        // Without a crypto object or a cipher, the method reports 2 and returns before the char
        // array is used.
        if (multiTypeHolder == null) {
            authCallback.onHelp(2);
            return;
        }
        Cipher cipher = (Cipher) multiTypeHolder.second;
        char[] chars = (char[]) this.target;
        if (cipher == null) {
            authCallback.onHelp(2);
            return;
        }
        try {
            c_2 biometricAuth = (c_2) this.source;
            FingerprintAuth fingerprintAuth = (FingerprintAuth) biometricAuth.b;
            Context context = (Context) biometricAuth.c;
            fingerprintAuth.getClass();
            // A null, empty or all-space array yields 2; for example, three spaces set allBlank
            // and skip encryption. Because this class wipes arrays with spaces, an array already
            // wiped by an earlier call also counts as blank.
            if (chars != null && chars.length != 0) {
                boolean allBlank = true;
                int i = 0;
                while (true) {
                    if (i >= chars.length) {
                        break;
                    } else if (chars[i] != ' ') {
                        allBlank = false;
                        break;
                    } else {
                        i++;
                    }
                }
                if (allBlank) {
                    errorCode = 2;
                } else {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    CipherOutputStream cipherOutputStream = new CipherOutputStream(byteArrayOutputStream, cipher);
                    // The chars are converted to UTF-8 bytes and wiped first, so the plain text
                    // stays only in utf8Bytes during encryption.
                    byte[] utf8Bytes = CryptoUtils.toUtf8Bytes(chars);
                    Arrays.fill(chars, ' ');
                    cipherOutputStream.write(utf8Bytes);
                    cipherOutputStream.flush();
                    // Closing a CipherOutputStream finishes the cipher. A block-size error there
                    // surfaces as an IOException whose cause is IllegalBlockSizeException.
                    cipherOutputStream.close();
                    // The ciphertext is stored as hex text in private preferences, mode 0. commit
                    // writes it synchronously before the method continues.
                    String encryptedHex = CryptoUtils.bytesToHex(byteArrayOutputStream.toByteArray());
                    SharedPreferences.Editor editor = context.getSharedPreferences(StringTable.get(9436), 0).edit();
                    editor.putString(StringTable.get(9437), encryptedHex);
                    editor.commit();
                    errorCode = 1;
                }
            } else {
                errorCode = 2;
            }
        } catch (IOException e) {
            // A block-size cause maps to 4; any other IOException maps to 5.
            if (e.getCause() != null && (e.getCause() instanceof IllegalBlockSizeException)) {
                errorCode = 4;
            } else {
                errorCode = 5;
            }
        }
        Arrays.fill(chars, ' ');
        if (errorCode == 1) {
            // On success the callback receives a fixed StringTable string as the token, not the
            // ciphertext.
            authCallback.onToken(StringTable.get(9438).toCharArray());
            return;
        }
        // The value from IntEnums.ordinal is remapped: 1 stays 1, 2 stays 2, 3 becomes 5, 4
        // becomes 3, and anything else becomes 45.
        int helpCode = IntEnums.ordinal(errorCode);
        if (helpCode == 1) {
            helpCode = 1;
        } else if (helpCode == 2) {
            helpCode = 2;
        } else if (helpCode == 3) {
            helpCode = 5;
        } else if (helpCode == 4) {
            helpCode = 3;
        } else {
            helpCode = 45;
        }
        authCallback.onHelp(helpCode);
    }

    @Override // app.settings.LifecycleCallback2
    public final void onStop() {
        // Adds the target CameraFragment into fragment_container through a new BackStackRecord,
        // using the activity behind the ScheduledCall's JsBridge.
        FragmentManager fragmentsNavigation = ((JsBridge) ((ScheduledCall) this.source).bridge).activity.getSupportFragmentManager();
        fragmentsNavigation.getClass();
        BackStackRecord transaction = new BackStackRecord(fragmentsNavigation);
        transaction.doAddOp(R.id.fragment_container, (CameraFragment) this.target, null, 2);
        transaction.commitInternal(false);
    }

    @Override // accounts.Closer
    public final void release(AccountStore accountStore) {
        // Closes the target Encoding. Any throwable, including checked ones, is rethrown through
        // sneakyThrow without being wrapped.
        try {
            ((Encoding) this.target).close();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override // app.settings.LifecycleCallback2
    public final void onResume() {
        PermissionHelper.requestPermissions(((JsBridge) ((ScheduledCall) this.source).bridge).activity, new String[]{StringTable.get(9439)}, 5);
    }

    /**
     * Posts three StringTable strings through the Analytics object held by the ScheduledCall
     * source.
     */
    @Override // app.settings.LifecycleCallback2
    public final void onDestroy() {
        ((Analytics) ((ScheduledCall) this.source).analytics).postJsResult(StringTable.get(9442), StringTable.get(9440), StringTable.get(9441));
    }

    /**
     * The file name is a StringTable prefix, the app's persistence key and a StringTable suffix,
     * so different persistence keys get separate files in the files directory.
     */
    public InstallationStore(AppInitializer appInitializer) {
        this.source = appInitializer;
        appInitializer.checkNotDeleted();
        this.target = new File(appInitializer.context.getFilesDir(), StringTable.get(9415) + appInitializer.getPersistenceKey() + StringTable.get(9416));
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
