/*
 * Prepares animation frames on the splash screen. Before the background work it copies assets. In
 * the background it runs ffmpeg to split two WebM videos from the app's external temp folder into
 * numbered JPEG frames, portrait into /port and landscape into /land, then deletes both videos.
 * Afterwards it closes the progress dialog, starts MainActivity and finishes the splash screen.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

final class SplashFrameExtractTask extends AsyncTask<String, Void, Object> {
    final SplashScreen screen;

    SplashFrameExtractTask(SplashScreen screen) {
        this.screen = screen;
    }

    protected final Object doInBackground(String... params) {
        try {
            FFmpegInvoke fFmpegInvoke = new FFmpegInvoke();
            // load is called once, before both run calls use the same FFmpegInvoke.
            fFmpegInvoke.load();
            File portDir = new File(Environment
                    .getExternalStorageDirectory().getAbsolutePath()
                    + "/Android/data/"
                    + this.screen.getPackageName()
                    + "/port" + "/");
            // mkdirs also creates any missing parent folders under Android/data.
            if (!portDir.exists()) {
                portDir.mkdirs();
            }
            // %3d is a printf-style pattern that ffmpeg's image2 output fills per frame, padded
            // with spaces to three characters rather than zeros, as in "image-  1.jpg".
            String portVideoPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/Android/data/"
                    + this.screen.getPackageName()
                    + "/port"
                    + "/image-%3d.jpg";
            String portConvertVideo = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/Android/data/"
                    + this.screen.getPackageName()
                    + "/temp"
                    + "/portrait"
                    + ".webm";
            // -y overwrites existing frames, -qscale 6 sets JPEG quality, -r 24 writes 24 frames
            // per second, and -f image2 writes one image per frame. A 10-second video gives about
            // 240 images.
            fFmpegInvoke.run(this.screen.libraryPath, new String[] { "ffmpeg",
                    "-y", "-i", portConvertVideo, "-qscale", "6", "-r", "24", "-f",
                    "image2", portVideoPath });
            File landDir = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/Android/data/"
                    + this.screen.getPackageName()
                    + "/land"
                    + "/");
            if (!landDir.exists()) {
                landDir.mkdirs();
            }
            String landVideoPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/Android/data/"
                    + this.screen.getPackageName()
                    + "/land"
                    + "/image-%3d.jpg";
            String landConvertVideo = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/Android/data/"
                    + this.screen.getPackageName()
                    + "/temp"
                    + "/landscape"
                    + ".webm";
            // Same arguments for the landscape video, written into /land.
            fFmpegInvoke.run(this.screen.libraryPath, new String[] { "ffmpeg",
                    "-y", "-i", landConvertVideo, "-qscale", "6", "-r", "24", "-f",
                    "image2", landVideoPath });
            (new File(portConvertVideo)).delete();
            (new File(landConvertVideo)).delete();
        } catch (Exception e) {
            // An exception at any step skips every later step, including the landscape pass and
            // the deletions, and is only printed. The task still completes, so the splash moves
            // on.
            e.printStackTrace();
        }
        return "";
    }

    protected final void onPostExecute(Object result) {
        // MainActivity is started only when progressDialog exists; when it is null the splash
        // screen stays open.
        if (this.screen.progressDialog != null) {
            this.screen.progressDialog.dismiss();
            this.screen.startActivity(new Intent(this.screen,
                    MainActivity.class));
            this.screen.finish();
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        try {
            // copyAssets runs on the UI thread before doInBackground. Its exceptions are
            // discarded, so extraction is still attempted.
            this.screen.copyAssets();
        } catch (Exception e) {
        }
    }
}
