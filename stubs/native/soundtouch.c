/*
 * Stand-in for the SoundTouch native library (libsoundtouch), which the app loads with
 * System.loadLibrary("soundtouch"). It holds nothing: the work is done by wrapperJNI, which
 * runs Debian's soundstretch program. This file only has to build into a loadable library.
 */
int soundtouch_stub_present(void) {
	return 1;
}
