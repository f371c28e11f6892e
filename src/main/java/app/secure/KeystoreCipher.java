/*
 * Keeps a secret key, unwrapped with an Android KeyStore key pair, and uses it to encrypt and
 * decrypt string fields with a GCM parameter spec. The Context constructor ensures the pair
 * exists. On first run it wraps a random 16-byte secret with the public key and stores it Base64
 * in shared preferences, then unwraps it with the private key. Any failure leaves key null. When
 * built from an Object, the same key slot instead holds a RetryContext for retry or a
 * LoadingDialogTask for onProgress.
 */
package app.secure;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import progress.ProgressListener;
import app.crypto.CryptoUtils;
import app.dialog.LoadingDialogTask;
import app.errors.CryptoException;
import app.proxy.StringTable;
import app.tasks.DispatchTask;
import app.token.MultiTypeHolder;

import biometric.AuthCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * Cryptographic utility for KeyStore operations.
 *
 */
public final class KeystoreCipher implements Retryable, AuthCallback, ProgressListener {
   public Object key;

   @Override
   public final void retry() {
      // Works only when the instance was built with a RetryContext. It resets the holder's
      // callback to the context's bundle, and any other key type fails the cast.
      RetryContext context = (RetryContext)this.key;
      context.holder.resetCallback((CallbackBundle)context.bundle);
   }

   public final void onCancel() {
   }

   public final void onSuccess() {
   }

   @Override
   public final void onToken(char[] chars) {
   }

   @Override
   public final void onProgress(Double value, String label) {
      LoadingDialogTask task = (LoadingDialogTask)this.key;
      // Progress is posted to the task's handler only while its dialog exists; otherwise the
      // update is dropped.
      if (task.dialog != null) {
         task.handler.post(new DispatchTask(task, value, label, 22));
      }
   }

   public KeystoreCipher(Context context) {
      String prefsName = StringTable.get(19185);
      String alias = StringTable.get(19186);
      String storeType = StringTable.get(19187);
      String prefKey = StringTable.get(19188);
      this.key = null;

      try {
         KeyStore store = KeyStore.getInstance(storeType);
         store.load(null);
         // The pair is generated only once per alias, and later runs reuse it. end.add(1, 40) uses
         // field 1, which is Calendar.YEAR, so the certificate runs from now for 40 years.
         if (!store.containsAlias(alias)) {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(1, 40);
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context).setAlias(alias).setSubject(new X500Principal(StringTable.get(19189))).setSerialNumber(BigInteger.TEN).setStartDate(start.getTime()).setEndDate(end.getTime()).build();
            KeyPairGenerator generator = KeyPairGenerator.getInstance(StringTable.get(19190), storeType);
            generator.initialize(spec);
            generator.generateKeyPair();
         }

         // With no stored value, a fresh 16-byte secret is wrapped with the public key. It is
         // Base64-encoded without line breaks and saved with commit, which writes synchronously.
         String stored = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(prefKey, null);
         if (stored == null) {
            byte[] secret = new byte[16];
            SecureRandom random = new SecureRandom();
            random.nextBytes(secret);
            byte[] wrapped = encryptKey(store, secret);
            char[] digits = CryptoUtils.HEX_DIGITS;
            stored = Base64.encodeToString(wrapped, Base64.NO_WRAP);
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(prefKey, stored).commit();
         }

         // Re-reading the preference lets fresh and existing installs share the same unwrap path.
         stored = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(prefKey, null);
         if (stored != null) {
            char[] digits = CryptoUtils.HEX_DIGITS;
            byte[] secret = decryptKey(store, Base64.decode(stored, Base64.NO_WRAP));
            this.key = new SecretKeySpec(secret, StringTable.get(19191));
         }
      } catch (Exception e) {
         this.key = null;
      }
   }

   public static byte[] decryptKey(KeyStore store, byte[] data) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, NoSuchPaddingException {
      // Decrypts with the private key of the entry under a table alias. Data is streamed through
      // the cipher one byte at a time into a list, then copied into an exact-size array.
      KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry)store.getEntry(StringTable.get(19192), null);
      Cipher cipher = Cipher.getInstance(StringTable.get(19193));
      cipher.init(Cipher.DECRYPT_MODE, entry.getPrivateKey());
      CipherInputStream stream = new CipherInputStream(new ByteArrayInputStream(data), cipher);
      ArrayList<Byte> bytes = new ArrayList<>();

      while(true) {
         int read = stream.read();
         if (read == -1) {
            byte[] result = new byte[bytes.size()];

            for(int i = 0; i < result.length; ++i) {
               result[i] = bytes.get(i);
            }

            return result;
         }

         bytes.add((byte)read);
      }
   }

   public KeystoreCipher(Object value) {
      this.key = value;
   }

   public static byte[] encryptKey(KeyStore store, byte[] data) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, NoSuchPaddingException {
      // Wraps data with the certificate's public key. Closing the CipherOutputStream runs the
      // final cipher step, so output is complete only after close.
      KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry)store.getEntry(StringTable.get(19194), null);
      Cipher cipher = Cipher.getInstance(StringTable.get(19195));
      cipher.init(Cipher.ENCRYPT_MODE, entry.getCertificate().getPublicKey());
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      CipherOutputStream stream = new CipherOutputStream(output, cipher);
      stream.write(data);
      stream.close();
      return output.toByteArray();
   }

   public final String decryptField(String value, String type, String iv) {
      // type picks the format. One table value means plain Base64 text, which is decoded and
      // returned. Another means encrypted. Anything else returns the fallback string.
      if (StringTable.get(19196).equals(type)) {
         char[] digits = CryptoUtils.HEX_DIGITS;
         return new String(Base64.decode(value, Base64.NO_WRAP));
      } else if (!StringTable.get(19197).equals(type)) {
         return StringTable.get(19198);
      } else {
         Key secretKey = (Key)this.key;
         // Encrypted input needs both a loaded key and an iv. Without either, or on any decrypt
         // failure, the fallback string is returned instead of an exception.
         if (secretKey == null) {
            return StringTable.get(19198);
         } else if (iv == null) {
            return StringTable.get(19198);
         } else {
            char[] digits = CryptoUtils.HEX_DIGITS;
            byte[] ivBytes = Base64.decode(iv, Base64.NO_WRAP);

            try {
               Cipher cipher = Cipher.getInstance(StringTable.get(19199));
               // iv is the Base64 nonce that encryptField returns, and 128 is the tag length in
               // bits.
               cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, ivBytes));
               return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)));
            } catch (Exception e) {
               return StringTable.get(19198);
            }
         }
      }
   }

   public final MultiTypeHolder encryptField(String value, boolean encrypt) throws CryptoException {
      // With encrypt set and a key loaded, a random 12-byte iv seeds the cipher. The result holds
      // Base64 ciphertext plus the iv read back from the cipher, and any failure returns null.
      if (encrypt) {
         Key secretKey = (Key)this.key;
         if (secretKey != null) {
            try {
               Cipher cipher = Cipher.getInstance(StringTable.get(19200));
               char[] digits = CryptoUtils.HEX_DIGITS;
               SecureRandom random = new SecureRandom();
               byte[] ivBytes = new byte[12];
               random.nextBytes(ivBytes);
               cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, ivBytes));
               String encoded = Base64.encodeToString(cipher.doFinal(value.getBytes()), Base64.NO_WRAP);
               ivBytes = cipher.getIV();
               return new MultiTypeHolder(this, encoded, ivBytes);
            } catch (Exception e) {
               return null;
            }
         }
      }

      // Without encrypt, or with no key, the value is only Base64-encoded in a charset named by
      // the table. An unsupported charset becomes a CryptoException.
      char[] digits = CryptoUtils.HEX_DIGITS;

      String encoded;
      try {
         encoded = Base64.encodeToString(value.getBytes(StringTable.get(19201)), Base64.NO_WRAP);
      } catch (UnsupportedEncodingException e) {
         throw new CryptoException(e);
      }

      return new MultiTypeHolder(this, encoded);
   }

   @Override
   public final void onHelp(int errorCode) {
   }
}
