package zzy.run.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the step upload; the server decrypts with the same key.
 */
public class AESUtil {

    /**
     * Encrypts content (UTF-8) with AES/mode/PKCS5Padding under the UTF-8 bytes of key (16 bytes
     * for AES-128) and returns the ciphertext as Base64 without line breaks. Only modes without an
     * IV (ECB) are supported.
     */
    public static String AES_Encrypt(String content, String key, String mode) {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            Cipher cipher = Cipher.getInstance("AES/" + mode + "/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(utf8), "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(utf8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }
}
