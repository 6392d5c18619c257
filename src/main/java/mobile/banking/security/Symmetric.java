package mobile.banking.security;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import mob.banking.lib.Config;

/**
 * DES/CBC/PKCS5 with the key and IV from Config. DESKeySpec takes the first eight bytes of
 * Config.CRYPTO_KEY.
 */
public class Symmetric {

    /**
     * A random key of the given number of bits, for the server to keep for this device.
     */
    public static byte[] generateDESKey(int bits) {
        byte[] key = new byte[bits / 8];
        new SecureRandom().nextBytes(key);
        return key;
    }

    public static byte[] encrypt(byte[] data) throws Exception {
        return getCipher(Cipher.ENCRYPT_MODE).doFinal(data);
    }

    public static byte[] decrypt(byte[] data) throws Exception {
        return getCipher(Cipher.DECRYPT_MODE).doFinal(data);
    }

    private static Cipher getCipher(int mode) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(Config.CRYPTO_KEY.getBytes(Config.CRYPTO_CODING));
        Cipher cipher = Cipher.getInstance(Config.CRYPTO_CIPHER_VALUE);
        cipher.init(mode, SecretKeyFactory.getInstance(Config.CRYPTO_ALGORITHM).generateSecret(keySpec),
                new IvParameterSpec(Config.CRYPTO_IV2));
        return cipher;
    }
}
