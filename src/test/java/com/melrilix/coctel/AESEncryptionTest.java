/*
 * Checks that AESEncryption round-trips a text with a generated key and that the same text
 * encrypts differently each time. It also checks that a cut-off cipher text throws.
 */
package com.melrilix.coctel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.melrilix.coctel.common.AESEncryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Key;

@RunWith(RobolectricTestRunner.class)
public class AESEncryptionTest {

    @Test
    public void aTextEncryptedWithAGeneratedKeyDecryptsBack() {
        Key key = AESEncryption.key();
        String secret = AESEncryption.encrypt("Mojito con hierbabuena", key);
        assertNotEquals("Mojito con hierbabuena", secret);
        assertEquals("Mojito con hierbabuena", AESEncryption.decrypt(secret, key));
        // Two encryptions of one text with one key differ, so the output is not a fixed function
        // of text and key.
        assertNotEquals(secret, AESEncryption.encrypt("Mojito con hierbabuena", key));
    }

    @Test(expected = RuntimeException.class)
    public void aCutCipherTextFailsLoudly() {
        Key key = AESEncryption.key();
        String secret = AESEncryption.encrypt("Mojito con hierbabuena", key);
        // Eight characters cannot hold the whole cipher text; decrypt must throw rather than
        // return any text.
        AESEncryption.decrypt(secret.substring(0, 8), key);
    }
}
