/*
 * Keeps string entries in a private SharedPreferences file, AES-encrypted under a key derived by
 * SHA-256 from `secureKey`. The constructor builds three ciphers and `initCiphers` keys them.
 * `put` then encrypts each value under a fresh random IV, and `getString` splits the stored IV
 * back off to decrypt. When `encryptKeys` is set, every lookup first maps the caller's key through
 * a deterministic ECB encryption, so the same key always finds the same stored name. The two CBC
 * ciphers are shared, reinitialized objects: `withIv` re-keys one of them for every value before
 * it is used.
 */
package com.syvarex.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stores string values in SharedPreferences as the Base64 of a fresh random IV, a colon and the
 * Base64 of the AES ciphertext, and can encrypt the keys too. Entries can be read back only with
 * the same secureKey and the same encryptKeys setting.
 */
public class SecurePreferences {

    /**
     * Re-initialized with a fresh random IV by `putEncryptedValue` on every write.
     */
    private final Cipher encryptCipher;
    /**
     * Re-initialized with the stored IV by `decrypt` on every read.
     */
    private final Cipher decryptCipher;
    /**
     * ECB takes no IV, so a given key string always encrypts to the same Base64 name;
     * `containsKey`, `removeValue` and `getString` rely on that to find entries.
     */
    private final Cipher keyCipher;
    private final SharedPreferences preferences;
    private final boolean encryptKeys;
    private final SecureRandom random = new SecureRandom();
    /**
     * Kept after `initCiphers` so `withIv` can re-key either CBC cipher with a new IV.
     */
    private SecretKeySpec secretKey;

    public SecurePreferences(Context context, String preferenceName, String secureKey,
            boolean encryptKeys) throws SecurePreferencesException {

        // Any lookup or initialization failure is rethrown as the unchecked
        // `SecurePreferencesException`, so callers need no checked handling.
        try {
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.keyCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            // Must run after the three `getInstance` calls, since it initializes those cipher
            // objects.
            initCiphers(secureKey);

            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

            this.encryptKeys = encryptKeys;

        } catch (GeneralSecurityException e) {

            throw new SecurePreferencesException(e);
        } catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
    }

    protected void initCiphers(String secureKey) throws UnsupportedEncodingException,
                                                        NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
        // Both CBC ciphers start on the constant IV; putEncryptedValue and decrypt set each value's
        // own IV before use.
        IvParameterSpec ivSpec = getIv();
        secretKey = getSecretKey(secureKey);

        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        keyCipher.init(Cipher.ENCRYPT_MODE, secretKey);
    }

    protected SecretKeySpec getSecretKey(String key) throws UnsupportedEncodingException,
                                                            NoSuchAlgorithmException {
        byte[] keyBytes = createKeyBytes(key);

        return new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");
    }

    protected byte[] createKeyBytes(String key) throws UnsupportedEncodingException,
                                                       NoSuchAlgorithmException {

        // SHA-256 always yields 32 bytes, so any `secureKey` string becomes an AES-256 key of
        // fixed length.
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.reset();
        byte[] keyBytes = md.digest(key.getBytes("UTF-8"));

        return keyBytes;
    }


    protected IvParameterSpec getIv() {
        // Values stored before each value kept its own IV were written with this one. The IV
        // length equals the AES block size of 16. The literal must supply at least that many
        // bytes, or arraycopy throws.
        byte[] iv = new byte[encryptCipher.getBlockSize()];
        System.arraycopy("aslakfnfjefaljnfaljdnajehwjdbajld".getBytes(), 0, iv, 0, encryptCipher.getBlockSize());
        IvParameterSpec ivParams = new IvParameterSpec(iv);

        return ivParams;
    }

    public void put(String key, String value) {
        // A null value deletes the entry rather than storing it, so a later `getString` returns
        // null for it.
        if (value == null) {
            preferences.edit().remove(encodeKey(key)).commit();
        } else {
            putEncryptedValue(encodeKey(key), value);
        }
    }

    public boolean containsKey(String key) {
        return preferences.contains(encodeKey(key));
    }

    public void removeValue(String key) {
        preferences.edit().remove(encodeKey(key)).commit();
    }

    public String getString(String key) throws SecurePreferencesException {
        if (preferences.contains(encodeKey(key))) {
            // The empty default is never used, because the entry was just confirmed to exist. A
            // value written with another `secureKey` fails in `doCipherFinal` and surfaces as
            // `SecurePreferencesException`.
            String secureValueEncoded = preferences.getString(encodeKey(key), "");
            return decrypt(secureValueEncoded);
        }
        // An absent key yields null rather than an exception.
        return null;
    }

    public void clear() {
        preferences.edit().clear().commit();
    }

    private String encodeKey(String key) {
        // The encrypted name is Base64 with `NO_WRAP`, so it is a single-line preference key.
        return encryptKeys ? encrypt(key, keyCipher) : key;
    }


    private void putEncryptedValue(String key, String value) throws SecurePreferencesException {
        byte[] iv = new byte[encryptCipher.getBlockSize()];
        random.nextBytes(iv);
        // Worked size: 16 random IV bytes give 24 Base64 characters. A 5-byte value pads to one
        // 16-byte block, another 24 characters. The stored string is therefore 24 + 1 + 24 = 49
        // characters.
        String secureValueEncoded = Base64.encodeToString(iv, Base64.NO_WRAP) + ":"
                + encrypt(value, withIv(encryptCipher, Cipher.ENCRYPT_MODE, iv));
        // `commit` writes synchronously, so the value is on disk before `put` returns.
        preferences.edit().putString(key, secureValueEncoded).commit();
    }

    /**
     * The caller supplies an already-initialized cipher; this method only encodes to UTF-8,
     * finishes the cipher and Base64-encodes the result.
     */
    protected String encrypt(String value, Cipher writer) throws SecurePreferencesException {
        byte[] secureValue = null;
        try {
            secureValue = doCipherFinal(writer, value.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
        return Base64.encodeToString(secureValue, Base64.NO_WRAP);
    }

    protected String decrypt(String securedEncodedValue) {
        // Base64 has no colon, so a value without one was stored before values kept their IV.
        int separator = securedEncodedValue.indexOf(':');
        // For "abc:xyz" the separator is 3, the IV comes from "abc" and the data from "xyz". With
        // no colon the separator is -1, the constant IV is used, and `substring(0)` takes the
        // whole string as data.
        byte[] iv = separator < 0 ? getIv().getIV() : Base64.decode(securedEncodedValue.substring(0, separator), Base64.NO_WRAP);
        byte[] securedValue = Base64.decode(securedEncodedValue.substring(separator + 1), Base64.NO_WRAP);
        byte[] value = doCipherFinal(withIv(decryptCipher, Cipher.DECRYPT_MODE, iv), securedValue);
        try {
            return new String(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
    }

    /**
     * Returns the same cipher object it was given, now keyed with `secretKey` and the given IV in
     * the given mode.
     */
    private Cipher withIv(Cipher cipher, int mode, byte[] iv) throws SecurePreferencesException {
        try {
            cipher.init(mode, secretKey, new IvParameterSpec(iv));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new SecurePreferencesException(e);
        }
    }

    private static byte[] doCipherFinal(Cipher cipher, byte[] data) throws SecurePreferencesException {
        try {
            // Every failure, including a padding error from a wrong key, is wrapped as
            // `SecurePreferencesException`.
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new SecurePreferencesException(e);
        }

    }


    /**
     * Wrapped exception
     */
    public static class SecurePreferencesException extends RuntimeException {

        public SecurePreferencesException(Throwable e) {
            super(e);
        }
    }


}
