/* Stand-in for the game's native C++ side (libgame): it prints the game center name it is handed. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_telretro_arcadeworld_ArcadeWorldAndroid_openNamingDialog(JNIEnv *env, jclass cls, jstring name)
{
	const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
	char line[256];
	snprintf(line, sizeof line, "libgame: game center name %s", chars);
	(*env)->ReleaseStringUTFChars(env, name, chars);
	/* Printed through System.out, which the JVM's test runner carries to the console. */
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}
