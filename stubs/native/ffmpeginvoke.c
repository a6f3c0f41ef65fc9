/*
 * Stand-in for the app's bundled ffmpeg library (libffmpeginvoke): the native side of
 * FFmpegInvoke.run(String command, String[] arguments). It hands the arguments to Debian's
 * ffmpeg program: arguments[0] is the program name "ffmpeg", and command (a library path) is
 * ignored. The child gets stdin and stdout from /dev/null and keeps stderr; run returns when
 * it has finished. No shell is involved.
 */
#include <jni.h>
#include <fcntl.h>
#include <stdlib.h>
#include <string.h>
#include <sys/types.h>
#include <sys/wait.h>
#include <unistd.h>
#include <errno.h>

JNIEXPORT void JNICALL Java_com_midevex_teachingparrot_FFmpegInvoke_run(JNIEnv *env,
		jobject self, jstring command, jobjectArray arguments) {
	(void) self;
	(void) command;
	if (arguments == NULL)
		return;
	jsize n = (*env)->GetArrayLength(env, arguments);
	if (n <= 0)
		return;

	/* Copy the strings out before forking. */
	char **argv = calloc((size_t) n + 1, sizeof(char *));
	if (argv == NULL)
		return;
	for (jsize i = 0; i < n; i++) {
		jstring s = (jstring) (*env)->GetObjectArrayElement(env, arguments, i);
		const char *chars = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
		argv[i] = strdup(chars ? chars : "");
		if (chars)
			(*env)->ReleaseStringUTFChars(env, s, chars);
		if (s)
			(*env)->DeleteLocalRef(env, s);
	}

	/* The bundled ffmpeg took an -r just before an input (-r <rate> -i) as that input's frame
	 * rate; Debian's ffmpeg ignores it when the frames are stream-copied, so it gets -framerate. */
	for (jsize i = 0; i + 2 < n; i++)
		if (strcmp(argv[i], "-r") == 0 && strcmp(argv[i + 2], "-i") == 0) {
			free(argv[i]);
			argv[i] = strdup("-framerate");
		}

	pid_t pid = fork();
	if (pid == 0) {
		int devnull = open("/dev/null", O_RDWR);
		if (devnull >= 0) {
			dup2(devnull, STDIN_FILENO);
			dup2(devnull, STDOUT_FILENO);
			if (devnull > STDERR_FILENO)
				close(devnull);
		}
		execvp("ffmpeg", argv);
		_exit(127);
	}
	if (pid > 0) {
		int status;
		while (waitpid(pid, &status, 0) < 0 && errno == EINTR)
			;
	}

	for (jsize i = 0; i < n; i++)
		free(argv[i]);
	free(argv);
}
