package com.melrilix.coctel.common;

import android.util.Base64;

import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Values are Base64 text; decrypt needs the same key that encrypt used.
 */
public class AESEncryption {

    public static String encrypt(String value, Key key){
        String result = "";

        try {

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // Encodes with the platform default charset, and decrypt decodes with it too, so both
            // sides must run with the same charset.
            byte[] encryptedValue = cipher.doFinal(value.getBytes());
            result = Base64.encodeToString(encryptedValue, Base64.DEFAULT);
        } catch (Exception e) {
            // Any cipher or key failure surfaces as an unchecked exception instead of an empty
            // result.
            throw new RuntimeException(e);
        }


        return result;
    }

    public static String decrypt(String value, Key key){
        String result = "";

        try {

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] decodedValue = Base64.decode(value, Base64.DEFAULT);
            byte[] decryptedValue = cipher.doFinal(decodedValue);
            result = new String(decryptedValue);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return result;
    }

    public static Key key(){
        Key key = null;
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // 128-bit key; a new random key each call.
            generator.init(128);
            key = generator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            // Returns null if AES is unavailable.
            e.printStackTrace();
        }

        return key;

    }
}
