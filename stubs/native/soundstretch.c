/*
 * Stand-in for the SoundStretch native library (libsoundstretch), which the app loads with
 * System.loadLibrary("soundstretch"). It holds nothing: the work is done by wrapperJNI, which
 * runs Debian's soundstretch program. This file only has to build into a loadable library.
 */
int soundstretch_stub_present(void) {
	return 1;
}
