/*
 * Stand-in for the app's own native library (libnative-lib.so), which is not in the tree. The real
 * one hides the OAuth client credentials and the sign-in server's key; this one hides nothing and
 * knows no credentials: the client id and secret are empty, and the server key is the one that
 * the sign-in stand-in publishes in the system property "oauth.serverPublicKey" (base64).
 */
#include <jni.h>

static jbyteArray empty_bytes(JNIEnv *env) {
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_syvarex_android_repository_OAuthRepository_getClientId(JNIEnv *env, jobject self) {
    return empty_bytes(env);
}

JNIEXPORT jbyteArray JNICALL Java_com_syvarex_android_repository_OAuthRepository_getSecret(JNIEnv *env, jobject self, jstring mode) {
    return empty_bytes(env);
}

JNIEXPORT jstring JNICALL Java_com_syvarex_android_repository_OAuthRepository_getServerPublicKey(JNIEnv *env, jobject self, jstring mode) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
                                                    (*env)->NewStringUTF(env, "oauth.serverPublicKey"),
                                                    (*env)->NewStringUTF(env, ""));
}
