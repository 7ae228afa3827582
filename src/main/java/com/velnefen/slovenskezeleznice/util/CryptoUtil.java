/*
 * Encrypts request bodies and decrypts response bodies, choosing between two paths by whether the
 * static aesKey is set. While aesKey is null, encryptRequest pads with padPkcs7 and passes the
 * bytes to the native w, and decryptResponse strips padding from the output of the native v. After
 * applyCredentials RSA-decrypts the key in a DeviceAuthResponse into aesKey, both methods use
 * AES/CBC with the bytes from g as IV. initKeyPair must run first so that privateKey and
 * publicKeyBase64 exist. encryptAesKeyForServer clears aesKey and wraps a fresh random hex key
 * with the public key of the certificate from BaseApp. All state is static and shared by every
 * caller.
 */
package com.velnefen.slovenskezeleznice.util;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.google.gson.Gson;
import com.velnefen.slovenskezeleznice.BaseApp;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Preferences;
import unnamed.DeviceAuthResponse;
import unnamed.Logger;

public class CryptoUtil {

    static {
        try {
            System.loadLibrary("native-lib");
            Logger.log("Transmiter", "Native code library loaded!");
        }
        catch (UnsatisfiedLinkError e) {
            Logger.log("Transmiter", "Native code library failed to load!");
            e.printStackTrace();
        }
    }

    public static final String TAG = CryptoUtil.class.getSimpleName();
    /**
     * Null until applyCredentials gets a key; while it is null, encryptRequest and decryptResponse
     * take the native path. encryptAesKeyForServer sets it back to null.
     */
    public static byte[] aesKey = null;
    /**
     * Taken from the handshake in applyCredentials and handed out by getToken.
     */
    public static String token = null;

    // implemented in native-lib
    private static native byte[] g();
    private static native byte[] w(byte[] input, Context context);
    private static native byte[] v(byte[] input, Context context);

    /**
     * The last Base64 RSA-wrapped key built by encryptAesKeyForServer. That method returns this
     * value again when the certificate stream is null or a step fails, so a caller may get an
     * older value or null.
     */
    public static String encryptedAesKey = null;
    /**
     * Set by initKeyPair, either decoded from preferences or fetched from the Android key store;
     * rsaDecrypt uses it.
     */
    public static PrivateKey privateKey;
    /**
     * The public key's Base64 text with its first 32 characters removed by encodePublicKey.
     */
    public static String publicKeyBase64 = null;

    /**
     * Returns null when AES decryption throws, for example when the input length is not a multiple
     * of 16. On the native path it also returns null when removePadding rejects the trailing
     * bytes.
     */
    public static byte[] decryptResponse(byte[] encryptedResponse, Context context) {
        if(aesKey != null){
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
                // AES/CBC needs a 16-byte IV, so init throws, and the method returns null, if g
                // returns another length; encryptRequest takes its IV from the same source.
                IvParameterSpec iv = new IvParameterSpec(g());
                cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);

                return cipher.doFinal(encryptedResponse);
            } catch (Exception e) {
                Logger.log(TAG, "AESDecryptResponse: " + e.getMessage());
                e.printStackTrace();
            }
            return null;

        }else{
            // Strips the padding that encryptRequest adds with padPkcs7 before calling w.
            return removePadding(v(encryptedResponse, context));
        }

    }

    /**
     * Uses the static privateKey with OAEP and SHA-1, the digest and padding that initKeyPair
     * allows for key store keys. Returns null on any failure, including a privateKey that was
     * never set.
     */
    public static byte[] rsaDecrypt(byte[] encryptedData) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            return cipher.doFinal(encryptedData);

        } catch (Exception e) {
            Logger.log(TAG, "RSADecrypt: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns one Base64 line without breaks, or null when the AES branch throws. The text becomes
     * bytes through the platform default charset.
     */
    public static String encryptRequest(String plainText, Context context) {
        if(aesKey != null){
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
                IvParameterSpec iv = new IvParameterSpec(g());
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);

                byte[] encrypt = cipher.doFinal(plainText.getBytes());

                return Base64.encodeToString(encrypt, Base64.NO_WRAP);
            } catch (Exception e) {
                Logger.log(TAG, "AESEncryptRequest: " + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }else {
            // Padding is added before the native call; decryptResponse removes it on the way back.
            byte[] encrypt = w(padPkcs7(plainText.getBytes()), context);
            return Base64.encodeToString(encrypt, Base64.NO_WRAP);
        }

    }

    /**
     * Encrypts the text's default-charset bytes. With a 2048-bit key, OAEP with SHA-1 fits at most
     * 214 bytes, so the 32-character hex string from generateAesKeyHex fits. Returns null on
     * failure.
     */
    public static byte[] rsaEncrypt(String plainText, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            return cipher.doFinal(plainText.getBytes());

        } catch (Exception e) {
            Logger.log(TAG, "RSAEncrypt: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Always adds 1 to 16 bytes, each holding the count. For 20 bytes, 20 % 16 = 4 gives 12 bytes
     * of padding and 32 in all; for 32 bytes the padding is 16, giving 48.
     */
    public static byte[] padPkcs7(byte[] data) {
        int padding = 16 - data.length % 16;
        byte[] paddedBytes = new byte[padding];
        Arrays.fill(paddedBytes, (byte) padding);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            outputStream.write(data);
            outputStream.write(paddedBytes);
        }catch (IOException e){
            e.printStackTrace();
        }
        return outputStream.toByteArray();
    }

    /**
     * Writes the key's encoded form as one Base64 line, the form decodePrivateKey reads back for
     * the preferences copy.
     */
    public static String encodePrivateKey(PrivateKey key){
        return Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
    }

    /**
     * Keeps only what follows the first 32 Base64 characters; a shorter string would make
     * substring throw.
     */
    public static String encodePublicKey(PublicKey key){
        String string = Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
        return string.substring(32, string.length());
    }

    /**
     * Returns null if the RSA factory is unavailable or the bytes are not a valid PKCS#8 key.
     */
    public static PrivateKey decodePrivateKey(String key){
        byte[] data = Base64.decode(key, Base64.NO_WRAP);

        KeyFactory kf = null;
        try {
            kf = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(data);
        PrivateKey privateKey = null;
        try {
            if(kf != null) {
                privateKey = kf.generatePrivate(keySpec);
            }
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return privateKey;
    }

    /**
     * Each call drops aesKey, so requests go back to the native path until applyCredentials runs
     * again. The certificate is first read straight from the stream; if that throws, the rest of
     * the stream is read as text and given to parseCertificate. The RSA-encrypted value is the hex
     * text of a new random key, not its raw bytes.
     */
    public static String encryptAesKeyForServer() {
        // reset the current AES key
        aesKey = null;
        InputStream inputStream = BaseApp.getCertStream();

        if (inputStream != null) {
        try {

                CertificateFactory cf = CertificateFactory.getInstance("X.509");

                X509Certificate certificate;
                try {
                    certificate = (X509Certificate) cf.generateCertificate(inputStream);
                }catch (Exception e){
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    // The available() count serves only as the builder's starting capacity.
                    StringBuilder builder = new StringBuilder(inputStream.available());

                    // Lines are joined back together with '\n' before the header and footer are
                    // removed in parseCertificate.
                    for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                        builder.append(line).append('\n');
                    }
                    certificate = parseCertificate(builder.toString());
                }

                PublicKey publicKey = certificate.getPublicKey();

                String randomAESKey = generateAesKeyHex();
                return encryptedAesKey = Base64.encodeToString(rsaEncrypt(randomAESKey, publicKey), Base64.NO_WRAP);

            } catch (Exception e) {
                Logger.log(TAG, "encryptPartAES: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return encryptedAesKey;
    }

    /**
     * Below API 23 the key pair is kept in preferences under KPK1 and KPK2, created once and
     * reused after that. From API 23 it lives in the Android key store under a fixed alias and is
     * created on first use. Any exception is only printed, leaving privateKey and publicKeyBase64
     * as they were.
     */
    public static void initKeyPair(Preferences settings) {

        try {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){

                publicKeyBase64 = settings.getString("KPK1", null);
                if(publicKeyBase64 != null){
                    String priv = settings.getString("KPK2", null);
                    // A stored KPK1 is taken to mean KPK2 is stored too; the else branch always
                    // writes both.
                    privateKey = decodePrivateKey(priv);

                }else{


                    final KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
                    kpg.initialize(2048);
                    final KeyPair keyPair = kpg.generateKeyPair();
                    privateKey = keyPair.getPrivate();

                    publicKeyBase64 = encodePublicKey(keyPair.getPublic());

                    settings.saveString("KPK1", publicKeyBase64);
                    settings.saveString("KPK2", encodePrivateKey(privateKey));
                }

            }else {

                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);

                // Reusing the stored entry keeps publicKeyBase64 the same from one run to the
                // next.
                if (keyStore.containsAlias("com.velnefen.sz.slovenskezelezniceAPP")) {
                    publicKeyBase64 = encodePublicKey(keyStore.getCertificate("com.velnefen.sz.slovenskezelezniceAPP").getPublicKey());
                    // Key store entries here carry no password, so null is passed.
                    privateKey = (PrivateKey) keyStore.getKey("com.velnefen.sz.slovenskezelezniceAPP", null);

                } else {
                    // These set only the certificate's validity window, from now until 50 years
                    // ahead.
                    Calendar start = Calendar.getInstance(Locale.GERMAN);
                    Calendar end = Calendar.getInstance(Locale.GERMAN);
                    end.add(Calendar.YEAR, 50);
                    KeyPairGenerator kpg = KeyPairGenerator
                            .getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");

                    // The SHA-1 digest and OAEP padding must match the transformation in
                    // rsaDecrypt, or the key store refuses to use the key for decryption.
                    AlgorithmParameterSpec spec = new KeyGenParameterSpec.Builder("com.velnefen.sz.slovenskezelezniceAPP",
                            KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                            .setDigests(KeyProperties.DIGEST_SHA1)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                            .setCertificateNotBefore(start.getTime())
                            .setCertificateNotAfter(end.getTime())
                            .setKeySize(2048)
                            .build();

                    kpg.initialize(spec);
                    KeyPair keyPair = kpg.generateKeyPair();

                    publicKeyBase64 = encodePublicKey(keyPair.getPublic());
                    privateKey = keyPair.getPrivate();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces 128 random bits as 32 uppercase hex digits. BigInteger(1, ...) reads the bytes as
     * positive, and %032X pads with leading zeros, so a key starting 00 1F gives "001F..." and
     * keeps all 32 characters. The local aesKey hides the static field, which this method leaves
     * unchanged. Returns null if AES is unavailable.
     */
    public static String generateAesKeyHex(){
        KeyGenerator keyGenerator = null;
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(128);

            byte[] aesKey = keyGenerator.generateKey().getEncoded();
            return String.format("%032X", new BigInteger(1, aesKey));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getPublicKeyBase64() {
        return publicKeyBase64;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Decrypts with decryptResponse, reads the bytes as UTF-8 and maps the JSON to type through
     * parseJson. Returns null when decryption gives null or parsing throws. The unchecked generic
     * return lets a caller assign the result to any type.
     */
    public static <T> T decryptAndParse(final byte[] response, Type type, Context context) {

        try {
            byte[] decrypted = decryptResponse(response, context);

            if (decrypted != null) {
                final String stringData = new String(decrypted, StandardCharsets.UTF_8);
                return parseJson(stringData, type);
            }

        } catch (Exception e) {
            Logger.debug(TAG, "handleEncryptedResponse: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the standard header and footer text is removed, and the rest, line breaks included,
     * goes to Base64.decode. Throws CertificateException when the decoded bytes are not a
     * certificate.
     */
    public static X509Certificate parseCertificate(String legacyPEM) throws CertificateException {

        // clear headers
        legacyPEM = legacyPEM.replaceAll("-----BEGIN CERTIFICATE-----", "");
        legacyPEM = legacyPEM.replaceAll("-----END CERTIFICATE-----", "");

        // decode
        byte[] legacy = Base64.decode(legacyPEM, Base64.NO_WRAP);

        //generate
        CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
        return (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(legacy));
    }


    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Reads the padding length from the last byte. With 32 bytes ending in four 0x04 bytes,
     * paddingValue is 4 and the first 28 bytes are returned. A last byte of 0, one larger than the
     * array, or any mismatching padding byte gives null. A one-byte array comes back as it is.
     */
    public static byte[] removePadding(byte[] paddedBytes) {
        if (paddedBytes == null || paddedBytes.length <= 1) {
            return paddedBytes; // Return input if null or too short to be padded
        }

        // The & 0xFF turns the signed byte into 0 to 255, so 0x90 reads as 144, not -112.
        int paddingValue = paddedBytes[paddedBytes.length - 1] & 0xFF;
        if (paddingValue < 1 || paddingValue > paddedBytes.length) {
            return null;
        }
        for (int i = paddedBytes.length - paddingValue; i < paddedBytes.length; i++) {
            if ((paddedBytes[i] & 0xFF) != paddingValue) {
                return null;
            }
        }

        int newLength = paddedBytes.length - paddingValue;
        byte[] unpaddedBytes = new byte[newLength];

        System.arraycopy(paddedBytes, 0, unpaddedBytes, 0, newLength);

        return unpaddedBytes;
    }

     //******************************** HTTP DATA UTILITIES ***************************************

    public static <T> T parseJson(String json, Type type) {
        // A new Gson is built for each call.
        final Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * The Base64 key is decoded and RSA-decrypted with privateKey, and the plain bytes become
     * aesKey directly. AES then needs them to be 16, 24 or 32 bytes long. If rsaDecrypt fails,
     * aesKey stays null and the native path remains in use, while token is still replaced.
     */
    public static void applyCredentials(DeviceAuthResponse handshake) {
        final byte[] rawKey = handshake.getKey().getBytes();
        final byte[] aesEncoded = Base64.decode(rawKey, Base64.NO_WRAP);
        token = handshake.getToken();
        aesKey = rsaDecrypt(aesEncoded);

    }
}
