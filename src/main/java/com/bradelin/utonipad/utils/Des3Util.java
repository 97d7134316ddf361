/*
 * Encrypts and decrypts strings with Triple DES (DESede) in ECB mode with PKCS5 padding, using one
 * key held as a class constant. encode turns the UTF-8 bytes of the text into ciphertext and
 * returns it as single-line Base64, and decode takes that Base64 back to the original text. The
 * two only work together when key, transformation and Base64 flags match. Each call builds its own
 * key and Cipher, so calls share no state, and crypto failures surface as the declared checked
 * exceptions.
 */
package com.bradelin.utonipad.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3des加密/解密，可对字符串进行加密解密，
 */

public class Des3Util {

    private static final String Algorithm = "DESede"; // 定义加密算法,可用 DES,DESede,Blowfish
    private static final String CIPHER_ALGORITHM = "DESede/ECB/PKCS5Padding"; // 默认的加密算法
    private static final String secretKey = "PLACEHOLDER_3DES_KEY_24B";     //key 至少 24字节
    private static final String encoding = "utf-8";      //字符集

    /**
     *
     * encode:(加密字符串). <br/>
     * @param src 字符串
     * @return String
     */
    public static String encode(String src) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {


        SecretKey deskey;
        // DESedeKeySpec takes the first 24 bytes of the key and throws InvalidKeyException if
        // there are fewer; getBytes() here uses the platform default charset, not the explicit
        // encoding used for the text.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance(Algorithm);
        deskey = keyfactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, deskey);
        byte[] myMsgArr = src.getBytes(encoding);
        byte[] encryptByte = cipher.doFinal(myMsgArr);


        // test_3des runs on every encode; if it throws, encode throws too and returns no
        // ciphertext.
        test_3des();

        // NO_WRAP keeps the Base64 on one line, and decode reads it back with the same flag.
        return Base64.encodeToString(encryptByte, Base64.NO_WRAP);

    }

    /**
     *
     * decode:(解密字符串). <br/>
     * @param encryptText Base64编码的密文
     * @return String
     */
    public static String decode(String encryptText) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        SecretKey deskey;
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance(Algorithm);
        deskey = keyfactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, deskey);
        // Malformed Base64 throws IllegalArgumentException, and ciphertext from another key or
        // altered in transit usually fails padding with BadPaddingException.
        byte[] myMsgArr = Base64.decode(encryptText,Base64.NO_WRAP);
        byte[] decryptByte = cipher.doFinal(myMsgArr);
        return new String(decryptByte,encoding);

    }


    public static void test_3des() throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] key = secretKey.getBytes(encoding);

        // This local secretKey shadows the static string; SecretKeySpec stores the bytes without
        // the 24-byte check that DESedeKeySpec performs.
        final SecretKeySpec secretKey = new SecretKeySpec(key, "DESede");

        // 加密
        byte[] text = "123".getBytes("UTF-8");

        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] ciphertext = cipher.doFinal(text);

        // 解密

        SecretKeySpec key2 = new SecretKeySpec(key, "DESede");
        // Plain "DESede" leaves mode and padding to the provider's default, so decryption matches
        // only if that default equals the ECB/PKCS5Padding used above.
        Cipher decipher = Cipher.getInstance("DESede");
        decipher.init(Cipher.DECRYPT_MODE, key2);
        byte [] ciphertext2 = decipher.doFinal(ciphertext);
        String str = new String(ciphertext2, encoding);
    }


}
