/*
 * Builds a shareable MP4 from frames and audio captured by MainActivity, then passes it to the
 * chosen share target. In the background it loads ffmpeg and reads the current time. For the
 * Constants.signupMethod target it calls prepareRecording and runs ffmpeg to combine the JPEG
 * frame sequence in the app's temp folder with activity.audioPath into MainActivity.lastVideoPath.
 * On the UI thread it first shows a blocking progress dialog. Afterwards it starts temp-folder
 * cleanup on a new thread, closes both dialogs, calls email, facebook or youtube when composing
 * succeeded, and clears Constants.timerEnabled.
 */
package com.midevex.teachingparrot;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

final class VideoComposeTask extends AsyncTask<String, Void, Object> {
    final MainActivity activity;

    VideoComposeTask(MainActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(String... params) {
        String result = "";
        try {
            FFmpegInvoke fFmpegInvoke = new FFmpegInvoke();
            fFmpegInvoke.load();
            // The calendar is stored on the activity. In this method its fields are used only for
            // the SDCARD file name.
            this.activity.calendar = Calendar.getInstance();
            this.activity.calendar.setTime(new Date());
            // MONTH counts from zero, hence the +1.
            int year = this.activity.calendar.get(Calendar.YEAR);
            int month = this.activity.calendar.get(Calendar.MONTH) + 1;
            int date = this.activity.calendar.get(Calendar.DAY_OF_MONTH);
            int hour = this.activity.calendar.get(Calendar.HOUR_OF_DAY);
            int minute = this.activity.calendar.get(Calendar.MINUTE);
            int second = this.activity.calendar.get(Calendar.SECOND);
            // SDCARD writes a uniquely timestamped file under /TeachingParrot. EMAIL, FACEBOOK and
            // YOUTUBE all reuse the one root-level outputVideofile.mp4, which each run overwrites.
            if (Constants.signupMethod == ShareTarget.SDCARD) {
                MainActivity.prepareRecording(this.activity);
                File dir = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/TeachingParrot");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The parts are not zero-padded, and two spaces separate the prefix from the year.
                // Hour 9, minute 5 and second 7 end the name in -9-5-7.mp4, and two runs within
                // the same second produce the same path.
                MainActivity.lastVideoPath = Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/TeachingParrot" + "/" + "TeachingParrot"
                        + "  " + year + "-" + month + "-" + date + "-"
                        + hour + "-" + minute + "-" + second + ".mp4";
                File videoFile = new File(MainActivity.lastVideoPath);
                // An empty file is created first; ffmpeg's -y then overwrites it.
                if (!videoFile.exists()) {
                    videoFile.createNewFile();
                }
                // %04d matches frame images numbered with four zero-padded digits, such as
                // frame0012.jpg.
                this.activity.currentVideoPath = Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/Android/data/"
                        + this.activity.getPackageName()
                        + "/temp"
                        + "/frame%04d.jpg";
                // -r placed before the first -i sets the image input rate to Constants.frameRate,
                // so 240 frames at 24 give a 10-second video. The audio is encoded as MP2, and
                // -vcodec copy stores the JPEG frames without re-encoding.
                fFmpegInvoke
                        .run(this.activity.libraryPath,
                                new String[] { "ffmpeg", "-y", "-r",
                                        String.valueOf(Constants.frameRate),
                                        "-i", this.activity.currentVideoPath,
                                        "-i", this.activity.audioPath,
                                        "-acodec", "mp2", "-vcodec", "copy",
                                        MainActivity.lastVideoPath });
            } else if (Constants.signupMethod == ShareTarget.EMAIL) {
                // Each branch calls prepareRecording before choosing its output path.
                MainActivity.prepareRecording(this.activity);
                MainActivity.lastVideoPath = Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/outputVideofile.mp4";
                File videoFile = new File(MainActivity.lastVideoPath);
                if (!videoFile.exists()) {
                    videoFile.createNewFile();
                }
                this.activity.currentVideoPath = Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/Android/data/"
                        + this.activity.getPackageName()
                        + "/temp"
                        + "/frame%04d.jpg";
                // Unlike SDCARD, the video is re-encoded with the mpeg4 codec into the shared
                // output file.
                fFmpegInvoke
                        .run(this.activity.libraryPath,
                                new String[] { "ffmpeg", "-y", "-r",
                                        String.valueOf(Constants.frameRate),
                                        "-i", this.activity.currentVideoPath,
                                        "-i", this.activity.audioPath,
                                        "-acodec", "mp2", "-vcodec", "mpeg4",
                                        MainActivity.lastVideoPath });
            } else if (Constants.signupMethod == ShareTarget.FACEBOOK) {
                // Same steps, file and arguments as EMAIL; only the share call in onPostExecute
                // differs.
                MainActivity.prepareRecording(this.activity);
                MainActivity.lastVideoPath = Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/outputVideofile.mp4";
                File videoFile = new File(MainActivity.lastVideoPath);
                if (!videoFile.exists()) {
                    videoFile.createNewFile();
                }
                this.activity.currentVideoPath = Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/Android/data/"
                        + this.activity.getPackageName()
                        + "/temp"
                        + "/frame%04d.jpg";
                fFmpegInvoke
                        .run(this.activity.libraryPath,
                                new String[] { "ffmpeg", "-y", "-r",
                                        String.valueOf(Constants.frameRate),
                                        "-i", this.activity.currentVideoPath,
                                        "-i", this.activity.audioPath,
                                        "-acodec", "mp2", "-vcodec", "mpeg4",
                                        MainActivity.lastVideoPath });
            } else if (Constants.signupMethod == ShareTarget.YOUTUBE) {
                // Same steps, file and arguments as EMAIL; the upload happens in onPostExecute
                // through youtube.
                MainActivity.prepareRecording(this.activity);
                MainActivity.lastVideoPath = Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/outputVideofile.mp4";
                File videoFile = new File(MainActivity.lastVideoPath);
                if (!videoFile.exists()) {
                    videoFile.createNewFile();
                }
                this.activity.currentVideoPath = Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/Android/data/"
                        + this.activity.getPackageName()
                        + "/temp"
                        + "/frame%04d.jpg";
                fFmpegInvoke
                        .run(this.activity.libraryPath,
                                new String[] { "ffmpeg", "-y", "-r",
                                        String.valueOf(Constants.frameRate),
                                        "-i", this.activity.currentVideoPath,
                                        "-i", this.activity.audioPath,
                                        "-acodec", "mp2", "-vcodec", "mpeg4",
                                        MainActivity.lastVideoPath });
            }
            // Runs even when no branch matched. The returned value is the empty string unless an
            // exception was thrown.
            System.gc();
        } catch (Exception e) {
            // Failures are logged and give a null result, so onPostExecute shares nothing. An
            // ffmpeg run that fails without throwing is not seen here.
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Runs on the UI thread whatever the result, so cleanup, dismissal of both dialogs and the
     * timer reset happen after a failure too.
     */
    protected final void onPostExecute(Object result) {
        // Cleanup runs on its own thread so file deletion does not block the UI. The thread is
        // stored in audioWriterThread, replacing any earlier reference.
        this.activity.audioWriterThread = new Thread(
                new PostComposeRunnable(this));
        this.activity.audioWriterThread.start();
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        // activity.dialog is dismissed without a null check, so it has to be set before this task
        // is executed.
        this.activity.dialog.dismiss();
        // SDCARD has no share step, so the file simply stays on storage. A failed compose (null
        // result) is not shared.
        if (result != null && Constants.signupMethod == ShareTarget.EMAIL) {
            this.activity.email(MainActivity.lastVideoPath);
        } else if (result != null && Constants.signupMethod == ShareTarget.FACEBOOK) {
            this.activity.facebook(MainActivity.lastVideoPath);
        } else if (result != null && Constants.signupMethod == ShareTarget.YOUTUBE) {
            this.activity.youtube(MainActivity.lastVideoPath);
        }
        // Cleared last, after any share call has been started.
        Constants.timerEnabled = false;
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        try {
            // The dialog is indeterminate (true) and not cancelable (false), so the user waits
            // until onPostExecute dismisses it. A failure to show it is ignored, leaving
            // progressDialog unchanged.
            this.activity.progressDialog = ProgressDialog.show(
                    this.activity, "Please wait..", "Please wait...", true,
                    false);
        } catch (Exception e) {
        }
    }
}
