/*
 * Encrypts and decrypts strings with AES in GCM mode using a key the caller keeps, and makes new
 * 128-bit AES keys. encrypt and decrypt wrap any failure in a RuntimeException, so a wrong key or
 * altered text surfaces as an unchecked exception rather than an empty result.
 */
package com.melrilix.coctel.common;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Values are Base64 text of a fresh 12-byte IV followed by the AES/GCM cipher text, so equal
 * values encrypt differently; decrypt needs the same key that encrypt used.
 */
public class AESEncryption {

    public static String encrypt(String value, Key key){
        String result = "";

        try {

            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // GCM appends a 128-bit tag, so a 5-byte value becomes 21 encrypted bytes and 12 + 21
            // = 33 bytes before Base64.
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));

            byte[] encryptedValue = cipher.doFinal(value.getBytes());
            result = Base64.encodeToString(ByteBuffer.allocate(iv.length + encryptedValue.length).put(iv).put(encryptedValue).array(), Base64.DEFAULT);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        return result;
    }

    public static String decrypt(String value, Key key){
        String result = "";

        try {

            byte[] decodedValue = Base64.decode(value, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 decoded bytes are the IV and the rest, tag included, is decrypted;
            // doFinal checks the tag and throws on a wrong key or changed data.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, decodedValue, 0, 12));

            byte[] decryptedValue = cipher.doFinal(decodedValue, 12, decodedValue.length - 12);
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
            generator.init(128);
            key = generator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return key;

    }
}
