/*
 * Computes the MD5 digest of a string and returns it as lowercase hexadecimal, using the standard
 * MessageDigest API; one static method does all the work and keeps no state.
 */
package com.syvarex.android.helper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionHelper {

    public static final String encryptToMD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII text can hash differently
            // where the defaults differ; a null text throws NullPointerException, which is not
            // caught.
            digest.update(text.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF reads the byte as unsigned, so -1 becomes "ff" rather than a
                // negative value; a byte of 10 gives "a" and the loop below pads it to "0a", so
                // all 16 bytes yield a 32-character string.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm lookup fails.
        return "";
    }
}
