package info.teldanor;

import static org.junit.Assert.assertEquals;

import Retro.BaseWrapperClass;
import backend.Backend;
import info.teldanor.Utility.AESEncrypter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend's "data" encoding: the app's AESEncrypter (native key and IV) and the stand-in read each other. */
@RunWith(RobolectricTestRunner.class)
public class AesTest {
    @Test
    public void appAndStandInShareTheEncoding() throws Exception {
        AESEncrypter aes = new AESEncrypter(BaseWrapperClass.getEncryptKey(), BaseWrapperClass.getEncryptKeyIV());
        String json = "{\"username\":\"anna\",\"note\":\"Zoë's café, 12 €\"}";
        assertEquals(json, Backend.decrypt(aes.encryptData(json)));
        assertEquals(json, aes.decryptData(Backend.encrypt(json)));
    }
}
