/*
 * Stand-in for libsodium-jni's native library (libsodiumjni.so), whose published build holds only
 * Android binaries. It binds the three calls the app makes to Debian's libsodium, so sealed boxes
 * are made for real on a desktop JVM.
 */
#include <jni.h>
#include <sodium.h>

JNIEXPORT jint JNICALL Java_org_libsodium_jni_SodiumJNI_sodium_1init(JNIEnv *env, jclass cls) {
    return sodium_init();
}

JNIEXPORT jint JNICALL Java_org_libsodium_jni_SodiumJNI_crypto_1box_1sealbytes(JNIEnv *env, jclass cls) {
    return (jint) crypto_box_sealbytes();
}

JNIEXPORT jint JNICALL Java_org_libsodium_jni_SodiumJNI_crypto_1box_1seal(JNIEnv *env, jclass cls,
        jbyteArray c, jbyteArray m, jint mlen, jbyteArray pk) {
    if ((*env)->GetArrayLength(env, pk) != crypto_box_PUBLICKEYBYTES)
        return -1;
    jbyte *cb = (*env)->GetByteArrayElements(env, c, NULL);
    jbyte *mb = (*env)->GetByteArrayElements(env, m, NULL);
    jbyte *pkb = (*env)->GetByteArrayElements(env, pk, NULL);
    int result = crypto_box_seal((unsigned char *) cb, (const unsigned char *) mb, (unsigned long long) mlen,
                                 (const unsigned char *) pkb);
    (*env)->ReleaseByteArrayElements(env, pk, pkb, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, m, mb, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, c, cb, 0);
    return result;
}
