/*
 * Stand-in for the app's native library ndkSample (outside code that no registry serves), which
 * mobile.banking.util.SecurityUtil loads. Its one function checks the Base64 SHA-1 digest of the
 * app's signing certificate. This stand-in knows no genuine signature, so the integrity check it
 * serves fails for every signature: it always answers false.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL
Java_mobile_banking_util_SecurityUtil_checkSignature(JNIEnv *env, jclass clazz, jstring signature)
{
    (void) env;
    (void) clazz;
    (void) signature;
    return JNI_FALSE;
}
