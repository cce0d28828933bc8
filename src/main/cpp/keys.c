/* JNI library "keys": the AES-128 key and IV of Retro.BaseWrapperClass for the backend's "data"
   encoding. The backend stand-in reads the same pair from stubs/backend/settings.properties. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_Retro_BaseWrapperClass_getEncryptKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "evwtEzWmRkKpkwmk");
}

JNIEXPORT jstring JNICALL Java_Retro_BaseWrapperClass_getEncryptKeyIV(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "UPleaVlBeJq09Svu");
}
