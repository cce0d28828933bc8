/*
 * Loads the device keystore once and decrypts AES-GCM data using the key stored under a given
 * alias. It pairs with Encryptor: the alias must be one Encryptor has already used, and the IV
 * must be the one Encryptor.getIv returned for that cipher text.
 */
package info.teldanor.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Opens what Encryptor sealed, with the same AES key from the device keystore ("AndroidKeyStore").
 * The checked exceptions are exactly the ones Utilities.getCredentials catches.
 */
public class Decryptor {
    private final KeyStore keyStore;

    public Decryptor(Context context, SharedPreferences preferences) throws KeyStoreException, NoSuchAlgorithmException, IOException {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The keystore has to be loaded before any entry can be read.
        try {
            keyStore.load(null);
        } catch (CertificateException e) {
            // Wrapping the exception keeps the constructor's throws clause to the three types it
            // declares.
            throw new KeyStoreException(e);
        }
    }

    /**
     * Both texts are Base64, as Encryptor gives them.
     */
    public byte[] decryptData(String alias, String encryptedData, String encryptionIv)
            throws UnrecoverableEntryException, NoSuchAlgorithmException, NoSuchProviderException, KeyStoreException,
            NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
            InvalidAlgorithmParameterException {
        // KeyStore.getEntry returns null for an unknown alias, so a missing key fails here with a
        // NullPointerException rather than a checked exception.
        SecretKey key = ((KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null)).getSecretKey();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128-bit tag length must match the one used at encryption.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, Base64.decode(encryptionIv, Base64.DEFAULT)));
        // doFinal checks the GCM tag. If the data or the IV has been changed, it throws
        // AEADBadTagException, which is a BadPaddingException.
        return cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
    }
}
