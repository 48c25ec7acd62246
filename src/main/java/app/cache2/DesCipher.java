/*
 * Holds one DES cipher set up for encryption (mode 1) and one for decryption (mode 2), both keyed
 * from the same fixed byte array.
 */
package app.cache2;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    public static final byte[] keyBytes = "KEY_PLACEHOLDER".getBytes();
    public Cipher decryptCipher = null;
    public Cipher encryptCipher = null;

    public DesCipher() throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        this.encryptCipher = Cipher.getInstance("DES");
        this.encryptCipher.init(1, buildKey(keyBytes));
        this.decryptCipher = Cipher.getInstance("DES");
        this.decryptCipher.init(2, buildKey(keyBytes));
    }

    public final Key buildKey(byte[] bArr) {
        // DES takes an 8-byte key. Longer input is cut to its first 8 bytes, and shorter input
        // leaves the remaining bytes zero.
        byte[] bArr2 = new byte[8];
        for (int i = 0; i < bArr.length && i < bArr2.length; i++) {
            bArr2[i] = bArr[i];
        }
        return new SecretKeySpec(bArr2, "DES");
    }
}
