/*
 * Java handle to a native sound-stretch object reached through wrapperJNI. process reads one WAV
 * file and writes another using the given tempo, pitch and rate. delete frees the native object
 * only if this handle owns it, and at most once.
 */
package com.midevex.teachingparrot;

public final class SoundStretch {
    /** The converter the talking parrot uses; created by SoundStretchSetupRunnable. */
    static SoundStretch instance;

    protected boolean ownsNative;
    /**
     * Zero means released; delete sets it to zero after freeing.
     */
    private long nativePtr;

    public SoundStretch() {
        this(wrapperJNI.new_SoundStretch(), true);
    }

    /**
     * cMemoryOwn decides whether delete frees the native object; false wraps one owned elsewhere.
     */
    public SoundStretch(long cPtr, boolean cMemoryOwn) {
        this.ownsNative = cMemoryOwn;
        this.nativePtr = cPtr;
    }

    public final synchronized void delete() {
        if (this.nativePtr != 0) {
            if (this.ownsNative) {
                this.ownsNative = false;
                wrapperJNI.delete_SoundStretch(this.nativePtr);
            }
            this.nativePtr = 0;
        }
    }

    /**
     * Falls back on delete if it was never called. A second delete does nothing because the
     * pointer is already zero.
     */
    protected final void finalize() {
        delete();
    }

    public final void process(String wavInFileName, String wavOutFileName,
            float tempo, float pitch, float rate) {
        wrapperJNI.SoundStretch_process(this.nativePtr, this, wavInFileName,
                wavOutFileName, tempo, pitch, rate);
    }
}
