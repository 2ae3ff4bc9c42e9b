/*
 * Performs symmetric decryption and encryption through javax.crypto. The algorithm, cipher
 * transformation, IV and key are all read from NativeLoader when the class loads. decrypt
 * Base64-decodes and then deciphers; encrypt ciphers and then Base64-encodes. Given the same
 * static parameters, the two undo each other.
 */
package app.network;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import photo.editor.accident.FPEHomeProductsAsAds.NativeLoader;

public final class CryptoUtil {

    public static final String algorithm = NativeLoader.getALGORITHM();
    public static final String mode = NativeLoader.getMODE();
    public static final String iv = NativeLoader.getIV();
    /**
     * The key is the two parts joined together. Its byte length must suit the algorithm, or
     * cipher.init throws InvalidKeyException.
     */
    public static final String key = NativeLoader.p1() + NativeLoader.p2();


    public static String decrypt(String encrypted) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        byte[] base64DecodedByteArray = Base64.decode(encrypted, Base64.DEFAULT);
        // Key, IV and result bytes use the platform default charset, so encrypting and decrypting
        // sides must share it.
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), algorithm);
        Cipher cipher = Cipher.getInstance(mode);
        // For modes that take an IV, its byte length must match the cipher's block size, or init
        // throws InvalidAlgorithmParameterException.
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        return new String(cipher.doFinal(base64DecodedByteArray));
    }

    public static String encrypt(String unencrypted) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
       SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), algorithm);
        Cipher cipher = Cipher.getInstance(mode);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        // Base64.DEFAULT output contains line breaks, which decrypt's DEFAULT decoding accepts.
        return Base64.encodeToString(cipher.doFinal(unencrypted.getBytes()), Base64.DEFAULT);
    }
}
