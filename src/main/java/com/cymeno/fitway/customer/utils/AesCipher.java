/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The key is the first 32
 * hex characters of the SHA-256 of a caller's secret, used as 32 UTF-8 bytes. encrypt puts a
 * random 16-character hex prefix before the plaintext, encrypts it under a second random IV and
 * returns Base64 text. decrypt Base64-decodes, decrypts and drops the first 16 characters. Both go
 * through runCipher, which copies the key and IV strings into the reusable key and iv buffers and
 * re-initialises the one Cipher instance on every call.
 */
package com.cymeno.fitway.customer.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

        private Cipher cipher;
        /**
         * Fixed at 32 bytes, and SecretKeySpec takes the whole array, so the key is always
         * AES-256; runCipher overwrites it in place on each call.
         */
        private byte[] key = new byte[32];
        /**
         * 16 bytes, the AES block size that CBC requires for its IV.
         */
        private byte[] iv = new byte[16];

        private enum CipherMode{
                ENCRYPT,
                DECRYPT
        }

        public AesCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        }

        private byte[] runCipher(String data, String key, CipherMode cipherMode, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

                // Key and IV bytes beyond the buffer sizes are cut off; the callers pass 32- and
                // 16-character ASCII hex strings, which fill the buffers exactly.
                int keyLength = key.getBytes("UTF-8").length;
                if (keyLength > this.key.length) keyLength = this.key.length;

                int ivLength = iv.getBytes("UTF-8").length;
                if (ivLength > this.iv.length) ivLength = this.iv.length;

                System.arraycopy(key.getBytes("UTF-8"), 0, this.key, 0, keyLength);
                System.arraycopy(iv.getBytes("UTF-8"), 0, this.iv, 0, ivLength);

                SecretKeySpec secret = new SecretKeySpec(this.key, "AES");
                IvParameterSpec ivPara = new IvParameterSpec(this.iv);

                byte[] cipherText = null;

                if (cipherMode.equals(CipherMode.ENCRYPT)) {

                        cipher.init(Cipher.ENCRYPT_MODE, secret, ivPara);
                        cipherText = cipher.doFinal(data.getBytes("UTF-8"));

                } else {

                        cipher.init(Cipher.DECRYPT_MODE, secret, ivPara);
                        // The ciphertext arrives as Base64 text, so it is decoded first; DEFAULT
                        // also accepts the line breaks that encrypt's DEFAULT encoding inserts.
                        byte[] bytes = data.getBytes();
                        byte[] decoded = Base64.decode(bytes, Base64.DEFAULT);
                        cipherText = cipher.doFinal(decoded);
                }

                return cipherText;
        }

        public String decrypt(String encryptedValue, String secretKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {

                String keyHex = Sha256Util.sha256Hex(secretKey, 32);
                // A random IV only garbles the first block, which holds the 16-character prefix dropped below
                byte[] decrypted = runCipher(encryptedValue, keyHex, CipherMode.DECRYPT, this.generateIv());
                String decryptedValue = new String(decrypted);
                // Drops the 16-character prefix that encrypt added; a decrypted text shorter than
                // 16 characters throws StringIndexOutOfBoundsException.
                return decryptedValue.substring(16, decryptedValue.length());
        }

        public String encrypt(String plainText, String secretKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {

                String iv = this.generateIv();
                String keyHex = Sha256Util.sha256Hex(secretKey, 32);
                // The random prefix is 16 ASCII characters, exactly one 16-byte block, so the
                // plaintext starts at the second block.
                String text = iv + plainText;

                byte[] cipherData = runCipher(text, keyHex, CipherMode.ENCRYPT, this.generateIv());

                // DEFAULT wraps the Base64 output every 76 characters and ends it with a newline.
                String result = Base64.encodeToString(cipherData, Base64.DEFAULT);
                return result;
        }

        public String generateIv() {

                // 16 random bytes become 32 hex characters, of which only the first 16 are kept;
                // %02x prints a negative Byte as unsigned, so each byte is always two characters.
                SecureRandom random = new SecureRandom();
                byte bytes[] = new byte[16];
                random.nextBytes(bytes);

                StringBuilder result = new StringBuilder();
                for (Byte b : bytes) {
                        result.append(String.format("%02x", b));
                }

                if (16 > result.toString().length()) {
                        return result.toString();
                }

                return result.toString().substring(0, 16);
        }
}
