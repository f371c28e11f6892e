/*
 * Static helpers for device credentials and local secret storage: hex and Base64 conversion, a
 * 2048-bit key pair and a signed PKCS#10 request whose subject is assembled from supplied X.509
 * fields, PBKDF2 key derivation, and GCM-encrypted files in the app's private storage.
 * writeEncrypted and readEncrypted share one fixed byte layout, and both get their key from
 * deriveAesKey, which mixes in the current device id, so a file reads back only under the same
 * password, salt and device id. deriveKey, deriveKeyFromParams and deriveKeyBase64 all end in
 * pbkdf2. Algorithm, provider and message names come from StringTable lookups.
 */
package app.crypto;

import android.content.Context;
import android.util.Base64;

import app.proxy.StringTable;
import app.push.AppContext;
import app.push.DeviceSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import messages.KeyDerivationParams;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.PBEParametersGenerator;
import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.digests.SHA512Digest;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import app.errors.AlgorithmException;
import app.errors.AuthException;
import app.errors.CryptoException;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class CryptoUtils {

    /**
     * Indexed by nibble values 0 to 15 in bytesToHex, so the table string it is built from must
     * supply at least 16 characters.
     */
    public static final char [] HEX_DIGITS;

    static {

        // Registers the SpongyCastle provider once, when the class is first used, so later JCA
        // lookups in this class can resolve what that provider supplies.
        Security.addProvider ( new BouncyCastleProvider () );

        HEX_DIGITS = StringTable.get ( 4891 ).toCharArray ();

    }

    /**
     * Decodes two characters per byte, high nibble first: "7f" gives 7*16+15 = 127, and "ff" gives
     * 255, which the cast stores as -1. An empty string yields an empty array; odd length, or any
     * character that hexDigitValue rejects, throws IllegalArgumentException with the input
     * appended to the message.
     */
    public static byte [] hexToBytes ( final String hex ) {

        int length = hex.length ();

        if ( length % 2 != 0 ) {

            throw new IllegalArgumentException ( StringTable.get ( 4893 ) + hex );

        }

        final byte [] hexBytes = new byte [ length / 2 ];

        for ( int i = 0; i < length; i += 2 ) {

            int highValue = hexDigitValue ( hex.charAt ( i ) );
            int lowValue = hexDigitValue ( hex.charAt ( i + 1 ) );

            if ( ( highValue == -1 ) || ( lowValue == -1 ) ) {

                throw new IllegalArgumentException ( StringTable.get ( 4892 ) + hex );

            }

            hexBytes [ i / 2 ] = (byte) ( ( highValue * 16 ) + lowValue );

        }

        return hexBytes;

    }

    /**
     * Emits two digits per byte, high nibble first, so the output is twice the input length. The &
     * 0x0F masks undo sign extension: for b = -1, b >> 4 is still -1, and masking gives index 15
     * for both digits.
     */
    public static String bytesToHex ( final byte [] bytes ) {

        final StringBuilder hexOutput = new StringBuilder ( 2 * bytes.length );

        for ( byte b : bytes ) {

            hexOutput.append ( HEX_DIGITS [ ( b >> 4 ) & 0x0F ] );
            hexOutput.append ( HEX_DIGITS [ b & 0x0F ] );

        }

        return hexOutput.toString ();

    }

    /**
     * getFileStreamPath resolves the name inside the app's private files directory; only existence
     * is tested.
     */
    public static boolean fileExists ( final Context appCtx, final String fileName ) {

        return appCtx.getFileStreamPath ( fileName ).exists ();

    }

    /**
     * Validates the device name, type and key pair, builds an X.500 subject string from
     * x509Params, and returns the PKCS#10 request, signed with the pair's private key, as
     * single-line Base64. A parameter equal to the table's no-data marker counts as absent. An
     * IOException from encoding becomes AuthException; a signer creation failure becomes
     * CryptoException.
     */
    public static String createCsr ( final String deviceName, final String deviceType, final HashMap < String, String > x509Params, final KeyPair keyPair ) throws CryptoException {

        final String orgUnitPrefix = StringTable.get ( 4894 );

        if ( isNullOrEmpty ( deviceName ) ) {

            throw new AuthException ( StringTable.get ( 4925 ) );

        }

        if ( isNullOrEmpty ( deviceType ) ) {

            throw new AuthException ( StringTable.get ( 4924 ) );

        }

        if ( keyPair == null ) {

            throw new AuthException ( StringTable.get ( 4923 ) );

        }

        // Maps table-named keys to signer algorithm names; only the entry selected by
        // signingAlgorithm below is passed to JcaContentSignerBuilder.
        final HashMap < String, String > signingAlgorithms = new HashMap <> ();
        signingAlgorithms.put ( StringTable.get ( 4895 ), StringTable.get ( 4896 ) );
        signingAlgorithms.put ( StringTable.get ( 4898 ), StringTable.get ( 4897 ) );
        signingAlgorithms.put ( StringTable.get ( 4899 ), StringTable.get ( 4900 ) );

        final String signingAlgorithm = StringTable.get ( 4898 );

        if ( !signingAlgorithms.containsKey ( signingAlgorithm ) ) {

            throw new AlgorithmException ( StringTable.get ( 4922 ) );

        }

        try {

            final String orgUnit = x509Params.get ( StringTable.get ( 4901 ) );

            final String noDataString = StringTable.get ( 4902 );

            String certificateSubject;

            // With no organisational unit, the subject starts as the no-data marker itself rather
            // than as prefix plus value.
            if ( ( orgUnit != null ) && !noDataString.equals ( orgUnit ) ) {

                certificateSubject = orgUnitPrefix.concat ( orgUnit );

            } else {

                certificateSubject = noDataString;

            }

            final String orgName = x509Params.get ( StringTable.get ( 4903 ) );

            if ( ( orgName != null ) && !noDataString.equals ( orgName ) ) {

                certificateSubject = certificateSubject.concat ( StringTable.get ( 4904 ) ).concat ( orgName );

            }

            String localityName = x509Params.get ( StringTable.get ( 4905 ) );

            if ( ( localityName != null ) && !noDataString.equals ( localityName ) ) {

                certificateSubject = certificateSubject.concat ( StringTable.get ( 4906 ) ).concat ( localityName );

            } else {

                // Locality is never left out: without a value, a fixed table string is appended
                // instead.
                certificateSubject = certificateSubject.concat ( StringTable.get ( 4907 ) );

            }

            String stateName = x509Params.get ( StringTable.get ( 4908 ) );

            if ( ( stateName != null ) && !noDataString.equals ( stateName ) ) {

                certificateSubject = certificateSubject.concat ( StringTable.get ( 4909 ) ).concat ( stateName );

            }

            String commonName = x509Params.get ( StringTable.get ( 4910 ) );

            if ( ( commonName != null ) && !noDataString.equals ( commonName ) ) {

                certificateSubject = certificateSubject.concat ( StringTable.get ( 4911 ) ).concat ( commonName );

            } else {

                // The common name falls back to deviceName, so a request made without x509Params
                // values still names the device.
                certificateSubject = certificateSubject.concat ( StringTable.get ( 4911 ) ).concat ( deviceName );

            }

            String countryName = x509Params.get ( StringTable.get ( 4912 ) );

            if ( ( countryName != null ) && !noDataString.equals ( countryName ) ) {

                certificateSubject = certificateSubject.concat ( StringTable.get ( 4913 ) ).concat ( countryName );

            }

            String streetAddress = x509Params.get ( StringTable.get ( 4914 ) );

            if ( ( streetAddress != null ) && !noDataString.equals ( streetAddress ) ) {

                certificateSubject = certificateSubject.concat ( StringTable.get ( 4915 ) ).concat ( streetAddress );

            }

            String surname = x509Params.get ( StringTable.get ( 4916 ) );

            if ( ( surname != null ) && !noDataString.equals ( surname ) ) {

                certificateSubject = certificateSubject.concat ( StringTable.get ( 4917 ) ).concat ( surname );

            } else {

                // The surname falls back to deviceType in the same way.
                certificateSubject = certificateSubject.concat ( StringTable.get ( 4917 ) ).concat ( deviceType );

            }

            String serialNumber = x509Params.get ( StringTable.get ( 4918 ) );

            if ( ( serialNumber != null ) && !noDataString.equals ( serialNumber ) ) {

                certificateSubject = certificateSubject.concat ( StringTable.get ( 4919 ) ).concat ( serialNumber );

            }

            // Drops the first two characters unless the subject has two or fewer. Trace with no
            // fields supplied: marker + locality default + (4911 + deviceName) + (4917 +
            // deviceType), and then the leading two characters are removed.
            if ( certificateSubject.length () > 2 ) {

                certificateSubject = certificateSubject.substring ( 2 );

            }

            // The current DeviceSession's device id is appended last, so DeviceSession.current
            // must be set before calling.
            certificateSubject = certificateSubject + StringTable.get ( 4920 ) + DeviceSession.current.deviceId;

            // X500Principal parses the string as a distinguished name and throws
            // IllegalArgumentException on malformed input; that exception is not caught here.
            final X500Principal x500Principal = new X500Principal ( certificateSubject );

            final ContentSigner contentSigner = new JcaContentSignerBuilder ( signingAlgorithms.get ( signingAlgorithm ) ).build ( keyPair.getPrivate () );

            final JcaPKCS10CertificationRequestBuilder certificationRequestBuilder = new JcaPKCS10CertificationRequestBuilder ( x500Principal, keyPair.getPublic () );

            final PKCS10CertificationRequest certificationRequest = certificationRequestBuilder.build ( contentSigner );

            return Base64.encodeToString ( certificationRequest.toASN1Structure ().getEncoded ( StringTable.get ( 4921 ) ), Base64.NO_WRAP );

        } catch ( OperatorCreationException e ) {

            throw new CryptoException ( e );

        } catch ( IOException e ) {

            throw new AuthException ( e );

        }

    }

    /**
     * Generates a new pair on each call, with a 2048-bit modulus and public exponent F4 (65537).
     * An unavailable algorithm maps to AlgorithmException; a rejected parameter spec maps to
     * AuthException.
     */
    public static KeyPair generateKeyPair () throws AuthException, AlgorithmException {

        try {

            final KeyPairGenerator keyGenerator = KeyPairGenerator.getInstance ( StringTable.get ( 4926 ) );
            keyGenerator.initialize ( new RSAKeyGenParameterSpec ( 2048, RSAKeyGenParameterSpec.F4 ) );

            return keyGenerator.generateKeyPair ();

        } catch ( NoSuchAlgorithmException e ) {

            throw new AlgorithmException ( e );

        } catch ( InvalidAlgorithmParameterException e ) {

            throw new AuthException ( e );

        }

    }

    /**
     * Base64-decodes the input, digests the raw bytes with the algorithm chosen through the map
     * below, and returns the digest re-encoded as unwrapped Base64. Null or table-empty input
     * throws AuthException before any work.
     */
    public static String sha256Base64 ( final String base64 ) throws AuthException, AlgorithmException {

        if ( isNullOrEmpty ( base64 ) ) {

            throw new AuthException ( StringTable.get ( 4934 ) );

        }

        final HashMap < String, String > hashAlgorithms = new HashMap <> ();
        hashAlgorithms.put ( StringTable.get ( 4928 ), StringTable.get ( 4927 ) );
        hashAlgorithms.put ( StringTable.get ( 4929 ), StringTable.get ( 4930 ) );
        hashAlgorithms.put ( StringTable.get ( 4931 ), StringTable.get ( 4932 ) );

        final String signingAlgorithm = StringTable.get ( 4928 );

        if ( !hashAlgorithms.containsKey ( signingAlgorithm ) ) {

            throw new AlgorithmException ( StringTable.get ( 4933 ) );

        }

        try {

            MessageDigest digest = MessageDigest.getInstance ( hashAlgorithms.get ( signingAlgorithm ) );

            byte [] bytes = digest.digest ( Base64.decode ( base64, Base64.NO_WRAP ) );

            return Base64.encodeToString ( bytes, Base64.NO_WRAP );

        } catch ( NoSuchAlgorithmException e ) {

            throw new AlgorithmException ( e );

        }

    }

    /**
     * Builds passwd + '_' + salt + '_' + deviceId and runs it through pbkdf2, with pepperBytes as
     * the salt and 2048 iterations. Example: passwd "ab", salt "xyz" and device id "D1" give
     * "ab_xyz_D1", length 2+3+2+2 = 9. Because the device id is mixed in, the same password and
     * salt give a different key under another device id.
     */
    public static SecretKeySpec deriveAesKey ( final char [] passwdChars, final char [] saltChars, final byte [] pepperBytes ) throws AlgorithmException {

        final char [] deviceIdChars = DeviceSession.current.deviceId.toCharArray ();
        
        // The extra 2 slots hold the two '_' separators.
        final char [] pepperChars = new char [ passwdChars.length + saltChars.length + deviceIdChars.length + 2 ];

        System.arraycopy ( passwdChars, 0, pepperChars, 0, passwdChars.length );
        pepperChars [ passwdChars.length ] = '_';
        System.arraycopy ( saltChars, 0, pepperChars, passwdChars.length + 1, saltChars.length );

        pepperChars [ passwdChars.length + saltChars.length + 1 ] = '_';
        System.arraycopy ( deviceIdChars, 0, pepperChars, passwdChars.length + saltChars.length + 2, deviceIdChars.length );

        byte [] keyBytes = pbkdf2 ( StringTable.get ( 4935 ), pepperChars, pepperBytes, 2048 );
        // Overwrites the combined secret once pbkdf2 has consumed it; the caller's passwdChars and
        // saltChars arrays are left untouched.
        Arrays.fill ( pepperChars, ' ' );

        // Wraps the 32-byte pbkdf2 result as a key for the algorithm named by table entry 4936.
        return new SecretKeySpec ( keyBytes, StringTable.get ( 4936 ) );

    }

    /**
     * Passes the base name and a table string to b_2.k and returns that result. readEncrypted and
     * writeEncrypted both go through here, so one simpleFileName resolves to the same stored name
     * in both.
     */
    public static String toFileName ( final String fileNameBase ) {

        String fileName = android.support.v4.media.b_2.k ( fileNameBase, StringTable.get ( 4937 ) );
        return fileName;

    }

    /**
     * Lists the app's files directory and keeps only names for which the FileEntry constructor set
     * valid. Order follows File.listFiles, which guarantees none.
     */
    public static ArrayList< FileEntry > listEntries ( AppContext appCtx ) {

        ArrayList< FileEntry > entryList = new ArrayList <> ();

        File [] files = appCtx.getFilesDir ().listFiles ();

        for ( File file : files ) {

            FileEntry entry = new FileEntry ( file.getName () );

            if ( entry.valid ) {

                entryList.add ( entry );

            }

        }

        return entryList;

    }

    /**
     * Runs PKCS#5 v2 (PBKDF2) with the digest named by algorithm and returns a 256-bit (32-byte)
     * key. An empty name falls back to the generator's default digest; any other unknown name
     * throws AlgorithmException. A null name is not a map key, so it reaches algorithm.isEmpty()
     * and throws NullPointerException.
     */
    public static byte [] pbkdf2 ( final String algorithm, final char [] passwdChars, final byte [] saltBytes, int keyDerivationIterations ) throws AlgorithmException {

        final HashMap < String, Digest > digestFunctions = new HashMap <> ();
        digestFunctions.put ( StringTable.get ( 4938 ), new SHA1Digest () );
        digestFunctions.put ( StringTable.get ( 4939 ), new SHA256Digest () );
        digestFunctions.put ( StringTable.get ( 4940 ), new SHA512Digest () );

        PKCS5S2ParametersGenerator pkcs5Generator;

        if ( !digestFunctions.containsKey ( algorithm ) ) {

            if ( algorithm.isEmpty () ) {

                pkcs5Generator = new PKCS5S2ParametersGenerator ();

            } else {

                throw new AlgorithmException ( StringTable.get ( 4941 ) + algorithm );

            }

        } else {

            pkcs5Generator = new PKCS5S2ParametersGenerator ( digestFunctions.get ( algorithm ) );

        }

        // PKCS5PasswordToBytes keeps only the low 8 bits of each char, so characters above U+00FF
        // lose their high byte. deriveKeyBase64 relies on this to pass raw bytes through as chars
        // 0-255.
        pkcs5Generator.init ( PBEParametersGenerator.PKCS5PasswordToBytes ( passwdChars ), saltBytes, keyDerivationIterations );

        return ( (KeyParameter) pkcs5Generator.generateDerivedParameters ( 256 ) ).getKey ();

    }

    /**
     * Returns 0-9 for '0'-'9', 10-15 for 'A'-'F' or 'a'-'f', and -1 for anything else, which
     * hexToBytes treats as invalid.
     */
    public static int hexDigitValue ( final char digit ) {

        if ( ( '0' <= digit ) && ( digit <= '9' ) ) {

            return (int) digit - '0';

        }

        if ( ( ( 'A' <= digit ) && ( digit <= 'F' ) ) || ( ( 'a' <= digit ) && ( digit <= 'f' ) ) ) {

            // In this branch the digit lies in one of the two ranges, and every uppercase letter
            // sorts before every lowercase one, so digit <= 'F' picks the right base: 'c' gives 99
            // - 97 + 10 = 12.
            int offset = digit <= 'F' ? 'A' : 'a';
            return (int) digit - offset + 10;

        }

        return -1;

    }

    /**
     * True for null or for a string equal to table entry 4942; the string checks in this class use
     * it.
     */
    public static boolean isNullOrEmpty ( final String s ) {

        return ( s == null ) || s.equals ( StringTable.get ( 4942 ) );

    }

    /**
     * Reads the whole file as text in the platform default charset and returns null when the file
     * is absent. The stored name comes from passing simpleFileName and table entry 4943 to b_2.k.
     */
    public static String readFile ( final Context appCtx, final String simpleFileName ) throws AuthException {

        if ( isNullOrEmpty ( simpleFileName ) ) {

            throw new AuthException ( StringTable.get ( 4944 ) );

        }

        final String fileName = android.support.v4.media.b_2.k ( simpleFileName, StringTable.get ( 4943 ) );

        if ( !appCtx.getFileStreamPath ( fileName ).exists () ) {

            return null;

        }

        try {

            final FileInputStream inStream = appCtx.openFileInput ( fileName );
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream ();

            byte [] buffer = new byte [ 1024 ];
            int readCount;

            // Copies in 1024-byte chunks until read returns -1, so the file is read completely
            // into memory.
            while ( ( readCount = inStream.read ( buffer ) ) != -1 ) {

                byteArrayOutputStream.write ( buffer, 0, readCount );

            }

            inStream.close ();

            return byteArrayOutputStream.toString ();

        } catch ( IOException e ) {

            throw new AuthException ( e );

        }

    }

    /**
     * Reverses writeEncrypted: reads the file, splits off pepper, IV and ciphertext, re-derives
     * the key through deriveAesKey and decrypts with a 128-bit GCM tag. Returns null if the file
     * is missing. A wrong password, salt or device id makes tag verification fail, which reaches
     * the BadPaddingException branch and becomes AuthException.
     */
    public static byte [] readEncrypted ( final Context appCtx, final char [] passwdChars, final String simpleFileName, final char [] saltChars ) throws AuthException, AlgorithmException {

        if ( passwdChars == null ) {

            throw new AuthException ( StringTable.get ( 4949 ) );

        }

        if ( isNullOrEmpty ( simpleFileName ) ) {

            throw new AuthException ( StringTable.get ( 4948 ) );

        }

        if ( saltChars == null ) {

            throw new AuthException ( StringTable.get ( 4947 ) );

        }


        try {

            final String fileName = toFileName ( simpleFileName );

            if ( !fileExists ( appCtx, fileName ) ) {

                return null;

            }

            final FileInputStream inStream = appCtx.openFileInput ( fileName );
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream ();

            byte [] buffer = new byte [ 1024 ];
            int readCount;

            while ( ( readCount = inStream.read ( buffer ) ) != -1 ) {

                byteArrayOutputStream.write ( buffer, 0, readCount );

            }

            inStream.close ();

            // Layout: bytes 0-6 are the header, 7-14 the pepper, 15-30 the IV, and 31 onwards the
            // ciphertext with its tag. A file shorter than 31 bytes gives a negative array size
            // and throws NegativeArraySizeException.
            byte [] headerBytes = byteArrayOutputStream.toByteArray ();

            byte [] pepper = new byte [ 8 ];

            byte [] iv = new byte [ 16 ];

            byte [] cipherText = new byte [ headerBytes.length - (7 + 8 + 16) ];

            System.arraycopy ( headerBytes, 7, pepper, 0, pepper.length );

            System.arraycopy ( headerBytes, 7 + pepper.length, iv, 0, iv.length );

            System.arraycopy ( headerBytes, 7 + pepper.length + iv.length, cipherText, 0, headerBytes.length - ( 7 + pepper.length + iv.length ) );

            final Cipher cipher = Cipher.getInstance ( StringTable.get ( 4945 ), StringTable.get ( 4946 ) );

            final GCMParameterSpec gcmParams = new GCMParameterSpec ( 128, iv );

            // The pepper stored in this file is the PBKDF2 salt, so each read costs one
            // 2048-iteration derivation.
            final SecretKeySpec aesKey = deriveAesKey ( passwdChars, saltChars, pepper );

            cipher.init ( Cipher.DECRYPT_MODE, aesKey, gcmParams );

            return cipher.doFinal ( cipherText );

        } catch ( FileNotFoundException e ) {

            throw new AuthException ( e );

        } catch ( IOException e ) {

            throw new AuthException ( e );

        } catch ( NoSuchAlgorithmException e ) {

            throw new AlgorithmException ( e );

        } catch ( NoSuchPaddingException e ) {

            throw new AlgorithmException ( e );

        } catch ( InvalidKeyException e ) {

            throw new AuthException ( e );

        } catch ( IllegalBlockSizeException e ) {

            throw new AuthException ( e );

        } catch ( BadPaddingException e ) {

            throw new AuthException ( e );

        } catch ( InvalidAlgorithmParameterException e ) {

            throw new AuthException ( e );

        } catch ( NoSuchProviderException e ) {

            throw new AlgorithmException ( e );

        }

    }

    /**
     * Reads the salt, iteration count and digest name from keyDerivationParams, treats each
     * password byte as an unsigned value 0-255, derives through pbkdf2 and returns unwrapped
     * Base64. salt and digest must be Strings or the casts throw ClassCastException. A null
     * keyDerivationParams throws NullPointerException before any validation runs.
     */
    public static String deriveKeyBase64 ( final byte [] passwdBytes, final KeyDerivationParams keyDerivationParams ) throws AuthException, AlgorithmException {

        final String base64Salt = (String) keyDerivationParams.salt;

        final int keyDerivationIterations = keyDerivationParams.iterations;

        final String algorithm = (String) keyDerivationParams.digest;

        if ( passwdBytes == null ) {

            throw new AuthException ( StringTable.get ( 4952 ) );

        }

        if ( isNullOrEmpty ( base64Salt ) ) {

            throw new AuthException ( StringTable.get ( 4951 ) );

        }

        if ( keyDerivationIterations <= 0 ) {

            throw new AuthException ( StringTable.get ( 4950 ) );

        }

        final char [] passwdChars = new char [ passwdBytes.length ];

        for ( int i = 0; i < passwdChars.length; i++ ) {

            int byteInt = passwdBytes [ i ];

            // Java bytes are signed, so adding 256 maps -128..-1 to 128..255. Example: byte -61
            // becomes 195 (U+00C3), which PKCS5PasswordToBytes turns back into 0xC3, so the
            // original bytes reach the KDF.
            if ( byteInt < 0 ) {

                byteInt += 256;

            }

            passwdChars [ i ] = (char) byteInt;

        }

        final byte [] saltBytes = Base64.decode ( base64Salt, Base64.NO_WRAP );

        byte [] keyBytes = pbkdf2 ( algorithm, passwdChars, saltBytes, keyDerivationIterations );

        return Base64.encodeToString ( keyBytes, Base64.NO_WRAP );

    }

    /**
     * Validates the password array, the Base64 salt and a positive iteration count, then decodes
     * the salt and returns the raw 32-byte pbkdf2 output. The digest name is left for pbkdf2 to
     * accept or reject.
     */
    public static byte [] deriveKey ( final char [] passwdChars, final String base64Salt, final int keyDerivationIterations, final String algorithm ) throws AuthException, AlgorithmException {

        if ( passwdChars == null ) {

            throw new AuthException ( StringTable.get ( 4955 ) );

        }

        if ( isNullOrEmpty ( base64Salt ) ) {

            throw new AuthException ( StringTable.get ( 4954 ) );

        }

        if ( keyDerivationIterations <= 0 ) {

            throw new AuthException ( StringTable.get ( 4953 ) );

        }

        final byte [] saltBytes = Base64.decode ( base64Salt, Base64.NO_WRAP );

        byte [] keyBytes = pbkdf2 ( algorithm, passwdChars, saltBytes, keyDerivationIterations );

        return keyBytes;

    }

    /**
     * Unpacks keyDerivationParams and leaves all validation to deriveKey; the field casts throw
     * ClassCastException on non-String values.
     */
    public static byte [] deriveKeyFromParams ( final char [] passwdChars, final KeyDerivationParams keyDerivationParams ) throws AuthException, AlgorithmException {

        final String base64Salt = (String) keyDerivationParams.salt;

        final int keyDerivationIterations = keyDerivationParams.iterations;

        final String algorithm = (String) keyDerivationParams.digest;

        byte [] keyBytes = deriveKey ( passwdChars, base64Salt, keyDerivationIterations, algorithm );

        return keyBytes;

    }

    /**
     * Writes fileData in the platform default charset to a private file named plainFileName plus
     * table entry 4956, replacing any existing content. Null or table-empty data or name throws
     * AuthException.
     */
    public static void writeFile ( final Context appCtx, final String fileData, final String plainFileName ) throws AuthException {

        if ( isNullOrEmpty ( fileData ) ) {

            throw new AuthException ( StringTable.get ( 4958 ) );

        }

        if ( isNullOrEmpty ( plainFileName ) ) {

            throw new AuthException ( StringTable.get ( 4957 ) );

        }

        try {

            final FileOutputStream outStream = appCtx.openFileOutput ( plainFileName + StringTable.get ( 4956 ), Context.MODE_PRIVATE );

            outStream.write ( fileData.getBytes () );
            outStream.close ();

        } catch ( FileNotFoundException e ) {

            throw new AuthException ( e );

        } catch ( IOException e ) {

            throw new AuthException ( e );

        }

    }

    /**
     * Writes, in order, a 7-byte header, a fresh random 8-byte pepper, a fresh random 16-byte IV,
     * and the ciphertext with its 128-bit GCM tag, replacing any existing file. Because pepper and
     * IV are new on every call, identical data is written as different bytes. readEncrypted
     * depends on these exact sizes and this order.
     */
    public static void writeEncrypted ( final Context appCtx, final char [] passwdChars, final String simpleFileName, final byte [] fileData, final char [] saltChars ) throws AuthException, AlgorithmException {

        if ( passwdChars == null ) {

            throw new AuthException ( StringTable.get ( 4965 ) );

        }

        if ( isNullOrEmpty ( simpleFileName ) ) {

            throw new AuthException ( StringTable.get ( 4964 ) );

        }

        if ( fileData == null ) {

            throw new AuthException ( StringTable.get ( 4963 ) );

        }

        if ( saltChars == null ) {

            throw new AuthException ( StringTable.get ( 4962 ) );

        }

        try {

            final FileOutputStream outStream = appCtx.openFileOutput ( toFileName ( simpleFileName ), Context.MODE_PRIVATE );

            // The characters 'V', 'K', '1' followed by fileData.length as four little-endian
            // bytes. Example: 70000 gives 112, 17, 1, 0, since 1*65536 + 17*256 + 112 = 70000.
            byte [] magicBytes = new byte [] {'V', 'K', '1',
                    (byte) ( fileData.length % 256 ),
                    (byte) ( ( fileData.length % 65536 ) / 256 ),
                    (byte) ( ( fileData.length % 16777216 ) / 65536 ),
                    (byte) ( ( fileData.length ) / 16777216 )};

            outStream.write ( magicBytes );

            byte [] pepper = new byte [ 8 ];

            // One SecureRandom instance fills both the pepper and the IV.
            final SecureRandom secureRandom = SecureRandom.getInstance ( StringTable.get ( 4959 ) );
            secureRandom.nextBytes ( pepper );

            outStream.write ( pepper );

            byte [] iv = new byte [ 16 ];
            secureRandom.nextBytes ( iv );

            outStream.write ( iv );

            final Cipher cipher = Cipher.getInstance ( StringTable.get ( 4960 ), StringTable.get ( 4961 ) );

            final GCMParameterSpec gcmParams = new GCMParameterSpec ( 128, iv );

            // The pepper is the PBKDF2 salt, so each file gets its own derived key.
            final SecretKeySpec aesKey = deriveAesKey ( passwdChars, saltChars, pepper );

            cipher.init ( Cipher.ENCRYPT_MODE, aesKey, gcmParams );

            // encrypt file data

            outStream.write ( cipher.doFinal ( fileData ) );

            outStream.close ();

        } catch ( FileNotFoundException e ) {

            throw new AuthException ( e );

        } catch ( IOException e ) {

            throw new AuthException ( e );

        } catch ( NoSuchAlgorithmException e ) {

            throw new AlgorithmException ( e );

        } catch ( NoSuchPaddingException e ) {

            throw new AlgorithmException ( e );

        } catch ( InvalidKeyException e ) {

            throw new AuthException ( e );

        } catch ( IllegalBlockSizeException e ) {

            throw new AuthException ( e );

        } catch ( BadPaddingException e ) {

            throw new AuthException ( e );

        } catch ( InvalidAlgorithmParameterException e ) {

            throw new AuthException ( e );

        } catch ( NoSuchProviderException e ) {

            throw new AlgorithmException ( e );

        }

    }

    /**
     * Parses keyBytes as a PKCS#8 private key, encrypts the Base64-decoded input with it and
     * returns unwrapped Base64. A malformed key encoding maps to AuthException; a missing
     * algorithm or provider maps to AlgorithmException.
     */
    public static String encryptWithPrivateKey ( final String base64Data, final byte [] keyBytes ) throws AuthException, AlgorithmException {

        try {

            Cipher cipher = Cipher.getInstance ( StringTable.get ( 4966 ), StringTable.get ( 4967 ) );

            PrivateKey key = KeyFactory.getInstance ( StringTable.get ( 4968 ) )
                    .generatePrivate ( new PKCS8EncodedKeySpec ( keyBytes ) );

            cipher.init ( Cipher.ENCRYPT_MODE, key );

            byte [] encryptedBytes = cipher.doFinal ( Base64.decode ( base64Data, Base64.NO_WRAP ) );

            return Base64.encodeToString ( encryptedBytes, Base64.NO_WRAP );

        } catch ( NoSuchAlgorithmException e ) {

            throw new AlgorithmException ( e );

        } catch ( NoSuchPaddingException e ) {

            throw new AlgorithmException ( e );

        } catch ( InvalidKeyException e ) {

            throw new AuthException ( e );

        } catch ( IllegalBlockSizeException e ) {

            throw new AuthException ( e );

        } catch ( BadPaddingException e ) {

            throw new AuthException ( e );

        } catch ( NoSuchProviderException e ) {

            throw new AlgorithmException ( e );

        } catch ( InvalidKeySpecException e ) {

            throw new AuthException ( e );

        }

    }

    /**
     * Charset.encode can return a buffer whose backing array is longer than its content, so only
     * position to limit is copied. The backing array is then zeroed so the encoded password does
     * not stay in it; the caller's char array is not cleared.
     */
    public static byte [] toUtf8Bytes ( final char [] passwdChars ) {

        final CharBuffer unicodeChars = CharBuffer.wrap ( passwdChars );
        final ByteBuffer utf8Bytes = Charset.forName ( StringTable.get ( 4969 ) ).encode ( unicodeChars );
        final byte [] passwdBytes = Arrays.copyOfRange ( utf8Bytes.array (), utf8Bytes.position (), utf8Bytes.limit () );
        Arrays.fill ( utf8Bytes.array (), (byte) 0 );

        return passwdBytes;

    }

    /**
     * Mirrors toUtf8Bytes: copies only position to limit of the decoded buffer, then blanks its
     * backing array with spaces. The input byte array is left as it was.
     */
    public static char [] fromUtf8Bytes ( final byte [] passwdBytes ) {

        final ByteBuffer utf8Bytes = ByteBuffer.wrap ( passwdBytes );
        final CharBuffer unicodeChars = Charset.forName ( StringTable.get ( 4970 ) ).decode ( utf8Bytes );
        final char [] passwdChars = Arrays.copyOfRange ( unicodeChars.array (), unicodeChars.position (), unicodeChars.limit () );
        Arrays.fill ( unicodeChars.array (), ' ' );

        return passwdChars;

    }

}
