/*
 * Runs the home screen of a teaching app: an animated character view, category buttons, an exit
 * dialog that lists other apps, and a flow that records a short video of the character. onCreate
 * builds the layout and temp folders, starts a setup thread and wires the listeners, and each
 * onResume creates a fresh animation thread, wake lock and banner while onPause stops them.
 * videoRecordStart opens a list of AnimationRecord segments, and videoRecordStop closes it and
 * calls writeToWAV, which writes one WAV file and fills the static pathlist with one frame image
 * per sixteenth of a second. prepareRecording copies those frames into numbered files while
 * Constants.soundOnAnswer is set. Much of the state is static (instance, pathlist, appsdata, the
 * players) or lives in Constants, so listeners and threads can reach it.
 */
package com.midevex.teachingparrot;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.midevex.teachingparrot.animation.MainAnimationThread;
import com.midevex.teachingparrot.animation.MainAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity {

  /**
   * Static, so every instance and helper shares the same players; audioPlayer is replaced with a
   * new MediaPlayer on each onResume.
   */
  public static MediaPlayer soundPlayer=null, audioPlayer=null,voicePlayer = null;
  /**
   * Set in onPause and onDestroy and cleared as the last step of a successful onResume.
   */
  public static boolean activityPaused = false;
  /**
   * Set when onKeyDown sees KEYCODE_HOME and cleared in onResume.
   */
  static boolean homekey = false;
  static boolean playClickSound=true;
  List<Long> timestamps;
  MediaPlayer clickSound;
  Thread thread, audioWriterThread;
  public static boolean audioEnabled=true;
  /**
   * Read by writeToWAV as the WAV sample rate; at 16 bits and one channel it gives 32000 bytes per
   * second.
   */
  public static int sampleRate = 16000; // sampling rate
  public static boolean soundEnabled=true;
  public static boolean framesRemaining=false;
  public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
  public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
  private HorizontalScrollView sv;
  public static MainActivity instance;
  /**
   * Raw list of frame image paths as Strings, rebuilt by writeToWAV and read by index in
   * prepareRecording; frame n is shown at n/16 seconds.
   */
  public static List pathlist;
  Date recordStartDate;
  Calendar calendar;
  /**
   * Holds AppInfo entries for the exit dialog, which fills the names, icons and clicks only when
   * it has at least four entries.
   */
  public static List appsdata;
  String audioPath;
  /**
   * The segment being built; videoRecordStart and videoRecordStop each assign a new
   * AnimationRecord to it.
   */
  AnimationRecord currentSegment;
  public static String lastVideoPath;
  public static final String TAG = MainActivity.class.getSimpleName();
  public static int screenHeight, screenWidth;
  int displayWidth, displayHeight;
  private RelativeLayout homepage;
  private Animation anim;
  /**
   * The same external-storage temp folder as fileDirectory and audioPath, ending with a slash.
   */
  public static String tempDirPath;
  float touchStartX, touchStartY, lastTouchX, lastTouchY;
  /**
   * Only volume is used here, as the left and right level of clickSound.
   */
  float tempo = 0.99f, pitch = 15.0f, volume = 0.99f;
  AudioRecorder audioRecorder;
  /**
   * Segments in start-time order; writeToWAV treats the next segment's start as the end of each
   * segment that is neither TALK nor LISTEN.
   */
  List<AnimationRecord> recordlist;
  boolean resumed;
  private PowerManager.WakeLock wakeLock;
  MainAnimationThread animationThread;
  private MainAnimationView grView;
  private boolean killFlag = false;
  private ImageView buybutton = null;
  private ImageView videorecord = null;
  String currentVideoPath = "";
  String currentMessage = "";
  private Boolean isInternetPresent = false;
  private SharedPreferences shpr3;
  /**
   * frameIndex is the number of the next frame prepareRecording writes; it is reset to 0 each time
   * that method starts.
   */
  int frameIndex = 0, frameCounter = 0;
  ProgressDialog progressDialog;
  boolean animationReady=true;
  Dialog dialog;
  /**
   * Delayed tasks and message 0 go through this handler; it is created during field setup, so it
   * is bound to the thread that builds the activity.
   */
  Handler handler = new MainMessageHandler(this);
  /**
   * os, ins and resultFile are held in fields only for the copy that prepareRecording is doing
   * now; fileDirectory is the temp folder made in onCreate.
   */
  FileOutputStream os;
  FileInputStream ins;
  File resultFile,fileDirectory;
	String libraryPath="/data/data/com.midevex.teachingparrot/lib/libvideokit.so";
	/**
	 * Registered for screen on and off in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver mIntentReceiver = new ScreenStateReceiver(this);

  /**
   * Checked once in onCreate and kept in isInternetPresent; with no active network the result is
   * false.
   */
  static boolean isInternetAvailable(MainActivity activity) {
      NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
              .getActiveNetworkInfo();
      // An active network that exists but is not connected also gives false.
      return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  // Removes the extracted frame and audio files, then waits for the setup thread.
  static void cleanTempDir(MainActivity activity, File directory) {
      // If the directory does not exist, listFiles returns null, the loop throws, and the empty
      // catch also skips the join.
      try {
          File[] files = directory.listFiles();
          for (int i = 0; i < files.length; i++) {
              // The test is on the whole absolute path, so audiofile.wav and every frameNNNN.jpg
              // match, and any other name holding those words is deleted as well.
              if (files[i].getAbsolutePath().contains("frame") || files[i].getAbsolutePath().contains("audio")) {
                  files[i].delete();
              }
          }
          // Blocks the caller until the SoundStretchSetupRunnable thread started in onCreate has
          // finished; an interrupt lands in the empty catch.
          activity.thread.join();
      } catch (Exception e) {}
  }

  /**
   * Called at the end of videoRecordStart, so the timeout is measured from the moment the
   * recording flag is set.
   */
  final void scheduleDelayedRecordingCheck()
  {
		// RecordTimeoutTask runs 2500 ms after recording starts.
		handler.postDelayed(new RecordTimeoutTask(this), 2500);
	}

  // Builds the WAV file of the recording and the list of frame images that go with it.
  private void writeToWAV()
  {
      // Byte rate for 16-bit mono PCM: 16000 samples × 16 bits × 1 channel / 8 = 32000 bytes per
      // second, with 2 bytes per sample frame.
      int rate = sampleRate;
      int bytesPerSecond = rate * 16 * 1 / 8;
      try {
          long byteRate = bytesPerSecond;
          // Same file as audioPath; opening the stream overwrites any earlier recording.
          String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getPackageName() + "/temp/audiofile.wav";
          FileOutputStream dataout = new FileOutputStream(path);
          // Set to 16 to match the 16.0F factor used below to turn milliseconds into frame counts.
          Constants.frameRate = 16.0F;
          long totaltime = 0L;
          // A new list each call, so frames from an earlier recording are dropped.
          pathlist = new ArrayList();
          // First pass sums the milliseconds of data for the header: each segment except the last
          // adds next start minus its own start, and LISTEN segments add nothing. Example: starts
          // 0 (WALK), 1500 (TALK), 4000 (LISTEN): segment 0 is skipped because segment 1 is TALK,
          // and segment 1 adds 2500, so totaltime is 2500.
          for (int j = 0; j < recordlist.size(); j++)
          {
              if (j < recordlist.size() - 1)
              {
                  if (j == 0)
                  {
                      // Reached only when j < size-1, so the list holds at least two entries and
                      // get(1) exists.
                      if (recordlist.get(1).getAnimation() != CharacterAnimation.TALK_ANIM
                              && recordlist.get(j).getAnimation() != CharacterAnimation.LISTEN_ANIM)
                      {
                          totaltime += recordlist.get(j + 1).getStartTime() - recordlist.get(j).getStartTime();
                      }
                  }
                  else if (recordlist.get(j).getAnimation() != CharacterAnimation.LISTEN_ANIM)
                  {
                      totaltime += recordlist.get(j + 1).getStartTime() - recordlist.get(j).getStartTime();
                  }
              }
          }
          // two extra seconds of silence are appended at the end
          long audiosize = (int) ((totaltime + 2000L) / 1000.0F * byteRate);
          long riffsize = 36L + audiosize;
          long samplingrate = rate;
          // The standard 44-byte little-endian WAV header: RIFF size, WAVE, a 16-byte fmt chunk
          // with format 1 (PCM), 1 channel, the sample rate, the byte rate, block align 2 and 16
          // bits per sample, then the data chunk size.
          dataout.write(new byte[] {
                  'R', 'I', 'F', 'F',
                  (byte) (riffsize & 0xff), (byte) ((riffsize >> 8) & 0xff), (byte) ((riffsize >> 16) & 0xff), (byte) ((riffsize >> 24) & 0xff),
                  'W', 'A', 'V', 'E',
                  'f', 'm', 't', ' ',
                  16, 0, 0, 0,
                  1, 0,
                  1, 0,
                  //samplingrate
                  (byte) (samplingrate & 0xff), (byte) ((samplingrate >> 8) & 0xff), (byte) ((samplingrate >> 16) & 0xff), (byte) ((samplingrate >> 24) & 0xff),
                  //byte rate
                  (byte) (byteRate & 0xff), (byte) ((byteRate >> 8) & 0xff), (byte) ((byteRate >> 16) & 0xff), (byte) ((byteRate >> 24) & 0xff),
                  2, 0,
                  16, 0,
                  'd', 'a', 't', 'a',
                  //audiosize
                  (byte) (audiosize & 0xff), (byte) ((audiosize >> 8) & 0xff), (byte) ((audiosize >> 16) & 0xff), (byte) ((audiosize >> 24) & 0xff)
          }, 0, 44);

          InputStream audioinput = null;
          // Second pass stops before the last segment, the LISTEN that videoRecordStop adds, which
          // supplies only an end time.
          for (int j = 0; j < recordlist.size() - 1; j++)
          {
              AnimationRecord record = recordlist.get(j);
              // LISTEN segments write neither audio nor frames.
              if (record.getAnimation() != CharacterAnimation.LISTEN_ANIM)
              {
                  if (record.getAnimation() == CharacterAnimation.TALK_ANIM)
                  {
                      // Duration comes from the segment's own end time; the audio file is copied
                      // whole however long it is, and only the frame count depends on the
                      // duration.
                      long duration = record.getEndTime() - record.getStartTime();
                      audioinput = new FileInputStream(record.getAudioLocation());
                      byte[] b5 = new byte[1024 * 8];
                      int a;
                      while ((a = audioinput.read(b5)) != -1)
                      {
                          dataout.write(b5, 0, a);
                      }
                      audioinput.close();
                      // Example: 2500 ms gives 2500/1000 × 16 = 40 frames; with 12 talk frames the
                      // indices run 0–11 three times, then 0–3.
                      int qw = (int) (duration / 1000.0F * 16.0F);
                      int m = 0;
                      int n = 0;
                      while (n < qw)
                      {
                          // The talkAnimation frames are reused from the start until the
                          // segment's frame count is filled.
                          if (m >= talkAnimation.size())
                              m = 0;
                          pathlist.add(talkAnimation.get(m));
                          n++;
                          m++;
                      }
                      continue;
                  }
                  // A later non-TALK segment reads duration × byteRate bytes from its own audio
                  // file; 1000 ms asks for 32000 bytes.
                  if (j != 0)
                  {
                      audioinput = new FileInputStream(record.getAudioLocation());
                      long duration = recordlist.get(j + 1).getStartTime() - record.getStartTime();
                      byte[] b5 = new byte[(int) (duration / 1000.0F * byteRate)];
                      // A single read; if the file gives fewer bytes, the rest of the buffer stays
                      // zero and is written as silence, and an empty file writes nothing.
                      if (audioinput.read(b5) != -1)
                      {
                          dataout.write(b5);
                      }
                      audioinput.close();
                      // Frame n takes image n of the animation's list, and once the list runs out
                      // it repeats the last image of portraitImages10. Example: HEAD with 20
                      // images over 2000 ms needs 32 frames, so 20 come from portraitImages1 and
                      // 12 are that still image. An animation with no branch here adds audio but
                      // no frames.
                      int qw = (int) (duration / 1000.0F * 16.0F);
                      for (int n = 0; n < qw; n++)
                      {
                          if (record.getAnimation() == CharacterAnimation.HEAD_ANIM)
                          {
                              if (n >= portraitImages1.size())
                                  pathlist.add(portraitImages10.get(portraitImages10.size() - 1));
                              else
                                  pathlist.add(portraitImages1.get(n));
                          }
                          else if (record.getAnimation() == CharacterAnimation.HAND_ANIM)
                          {
                              if (n >= portraitImages5.size())
                                  pathlist.add(portraitImages10.get(portraitImages10.size() - 1));
                              else
                                  pathlist.add(portraitImages5.get(n));
                          }
                          else if (record.getAnimation() == CharacterAnimation.FUNNY_ANIM)
                          {
                              if (n >= portraitImages9.size())
                                  pathlist.add(portraitImages10.get(portraitImages10.size() - 1));
                              else
                                  pathlist.add(portraitImages9.get(n));
                          }
                          else if (record.getAnimation() == CharacterAnimation.DANCE1_ANIM)
                          {
                              if (n >= portraitImages2.size())
                                  pathlist.add(portraitImages10.get(portraitImages10.size() - 1));
                              else
                                  pathlist.add(portraitImages2.get(n));
                          }
                          else if (record.getAnimation() == CharacterAnimation.DANCE2_ANIM)
                          {
                              if (n >= portraitImages3.size())
                                  pathlist.add(portraitImages10.get(portraitImages10.size() - 1));
                              else
                                  pathlist.add(portraitImages3.get(n));
                          }
                          else if (record.getAnimation() == CharacterAnimation.DANCE3_ANIM)
                          {
                              if (n >= portraitImages4.size())
                                  pathlist.add(portraitImages10.get(portraitImages10.size() - 1));
                              else
                                  pathlist.add(portraitImages4.get(n));
                          }
                          else if (record.getAnimation() == CharacterAnimation.WALK_ANIM)
                          {
                              if (n >= portraitImages7.size())
                                  pathlist.add(portraitImages10.get(portraitImages10.size() - 1));
                              else
                                  pathlist.add(portraitImages7.get(n));
                          }
                          else if (record.getAnimation() == CharacterAnimation.FLY_ANIM)
                          {
                              if (n >= portraitImages11.size())
                                  pathlist.add(portraitImages10.get(portraitImages10.size() - 1));
                              else
                                  pathlist.add(portraitImages11.get(n));
                          }
                      }
                      continue;
                  }
                  // Segment 0 when it is not TALK: writes zero bytes as silence for its length and
                  // repeats the still image once per frame; a length of zero or less adds nothing.
                  long duration = recordlist.get(j + 1).getStartTime() - record.getStartTime();
                  if (duration > 0L)
                  {
                      dataout.write(new byte[(int) (duration / 1000.0F * byteRate)]);
                      int frames = (int) (duration / 1000.0F * 16.0F);
                      for (int n = 0; n < frames; n++)
                      {
                          pathlist.add(portraitImages10.get(portraitImages10.size() - 1));
                      }
                  }
              }
          }
          // The splash image always closes the frame list, after the last segment's frames.
          pathlist.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getPackageName() + "/splash.jpg");
          // Two seconds of silence (2 × 32000 = 64000 bytes), matching the extra 2000 ms counted
          // in the header's data size.
          dataout.write(new byte[(int) (2L * byteRate)]);
          dataout.flush();
          dataout.close();
          if (audioinput != null)
              audioinput.close();
          new FileInputStream(path).close();
      }
      catch (FileNotFoundException e)
      {
          e.printStackTrace();
      }
      catch (IOException e)
      {
          e.printStackTrace();
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
  }

  // Copies the frame images into the temp folder as numbered files while recording is running.
  static void prepareRecording(MainActivity activity) {
      try {
          // Numbering starts again at frame0000.jpg each run.
          activity.frameIndex = 0;
          // Keeps polling while Constants.soundOnAnswer is set, even when every frame is copied;
          // it ends only once the flag is clear and all entries are done. The size is read again
          // on each pass, so paths added in the meantime are picked up, and a null pathlist ends
          // the method through the outer catch.
          while (Constants.soundOnAnswer || activity.frameIndex < pathlist.size()) {
              if (activity.frameIndex < pathlist.size()) {
                  // Four-digit zero padding: index 7 becomes frame0007.jpg, and index 10000
                  // becomes frame10000.jpg.
                  String name = String.format("frame%04d.jpg", Integer.valueOf(activity.frameIndex));
                  activity.resultFile = new File(activity.fileDirectory, name);
                  try {
                      activity.os = new FileOutputStream(activity.resultFile);
                      activity.ins = new FileInputStream((String) pathlist.get(activity.frameIndex));
                      // The whole image is copied with one read into a buffer sized by
                      // available().
                      byte[] buffer = new byte[activity.ins.available()];
                      activity.ins.read(buffer);
                      activity.os.write(buffer);
                      activity.ins.close();
                      activity.os.flush();
                      activity.os.close();
                  } catch (FileNotFoundException e) {
                      e.printStackTrace();
                  } catch (IOException e) {
                      e.printStackTrace();
                  }
                  activity.frameIndex++;
              }
          }
      } catch (Exception e) {}
  }

  /**
   * Only sets Constants.debugMode to false.
   */
  public void animationCompleted()
	  {
		  try{
			  Constants.debugMode=false;
			
		  }
		  catch(Exception e){
			  
		  }
		 
	  }

  private Intent emailIntent;

  /**
   * First targets the Gmail compose screen by explicit class name; if starting it throws (for
   * example when that app is not installed), the catch sends a video/mp4 chooser with request code
   * 0, which onActivityResult answers by restarting this screen.
   */
  public void email(String filepath)
  {  
	  try{
	       emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	      
	
		   emailIntent.setType("message/rfc822");
	      emailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail"); 
	      emailIntent.putExtra(android.content.Intent.EXTRA_TITLE, "Teaching Parrot");
	      emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Teaching Parrot Application Video");
	      // The attachment is a file: URI built straight from the given path.
	      emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file:"+filepath));
	      emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Enjoy  the Video");
	      startActivity(emailIntent);
	     
	  }
	  catch(Exception e)
	  {
		    emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		    
		
			 emailIntent.setType("video/mp4");
		     emailIntent.putExtra(android.content.Intent.EXTRA_TITLE, "Teaching Parrot");
		     emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Teaching Parrot Application Video");
		     emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file:"+filepath));
		     emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Enjoy  the Video");
		     startActivityForResult(Intent.createChooser(emailIntent, "Send Email"),0);
	  }
	  
     
  }
  /**
   * Started with startActivity and no request code, so this share does not return through
   * onActivityResult.
   */
  public void facebook(String filepath)
  {  
      // Without the Facebook SDK the video goes out through the system's share chooser.
      Intent share = new Intent(android.content.Intent.ACTION_SEND);
      share.setType("video/mp4");
      share.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file:"+filepath));
      startActivity(Intent.createChooser(share, "Share on Facebook"));
  }
  /**
   * Opens the top-level system settings screen, not a network page.
   */
  public void internetsettings()
  {
	  startActivity(new Intent(Settings.ACTION_SETTINGS));
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request code 0, the email chooser, is handled: the activity restarts itself with its
      // own intent, and CLEAR_TOP drops any activities above it; errors are ignored.
      switch (requestCode) {
      case 0:
    	  try{
    		  System.gc();
    		  Intent i = this.getIntent();
    		  i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		  i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		  this.startActivity(i);
    	  }
    	  catch(Exception e)
    	  {
    		 
    	  }
    	  
        break;

      }
  }
  @Override
   public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
     
    try{
    	
    	setContentView(R.layout.home);
	    
	    // Resets the global sound flag each time the screen is created.
	    Constants.soundEnabled=true;
	    
	    PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
	    // This lock is held until the first onResume releases it and takes its own.
	    wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK,TAG);
	    wakeLock.acquire();
	    
	    // Static handle for other classes; each new instance of this activity replaces it.
	    instance = this;

		timestamps = new ArrayList();
		timestamps.add(Long.valueOf(0));
		timestamps.add(Long.valueOf(1000));
		timestamps.add(Long.valueOf(2000));
    	grView = ((MainAnimationView)findViewById(R.id.animation_view));
    
        // mkdirs also creates the missing parent folders under the app's external data folder.
        fileDirectory= new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/temp/");
		if(!fileDirectory.exists())
		  {
			fileDirectory.mkdirs();
		}
		
		// The same WAV path that writeToWAV writes.
		audioPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/temp/"+"audiofile.wav";
		
		// Folder at the external storage root, created if it is missing.
		File directory1= new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/TeachingParrot/");
		if(!directory1.exists())
		  {
			directory1.mkdirs();
		}
		
		tempDirPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/temp/";
	   // The first size comes from getDisplayMetrics; below it is replaced by the default
	   // display's metrics.
	   displayHeight = getDisplayMetrics().heightPixels;
       displayWidth = getDisplayMetrics().widthPixels;
       
       // cleanTempDir waits on this thread.
       thread = new Thread(new SoundStretchSetupRunnable(this));
	
	thread.start();
       
    	   System.out.println("videokit");
    	   // A missing native library throws UnsatisfiedLinkError, an Error that the
    	   // catch(Exception) around onCreate does not catch.
    	   System.loadLibrary("soundtouch");
    	   System.loadLibrary("soundstretch");
        
        DisplayMetrics displayMetrics = new DisplayMetrics();
      	 getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      	screenHeight =  displayMetrics.heightPixels;
      	screenWidth  = displayMetrics.widthPixels;

	      homepage = (RelativeLayout)findViewById(R.id.homepageroot);
	      // Touches anywhere on the root layout go to TouchAnimationListener.
	      homepage.setOnTouchListener(new TouchAnimationListener(this));

	      File tempDirectory = new File(tempDirPath);
	      // Same path as fileDirectory, already made with mkdirs above; mkdir here creates only
	      // the last folder.
	      if(!tempDirectory.exists())
	        {
	    	  tempDirectory.mkdir();
	      }
	       
              sv=(HorizontalScrollView)findViewById(R.id.horizontalScrollView);
      
	       sv.setSmoothScrollingEnabled(true);
	       sv.setScrollbarFadingEnabled(true);     
			  sv.setScrollBarStyle(1);
			  
			  
			  sv.setHorizontalFadingEdgeEnabled(true); 
    	  
           videorecord = (ImageView)findViewById(R.id.videorecord);
           videorecord.setOnClickListener(new VideoRecordClickListener(this));
    
           // Screen on and off broadcasts reach ScreenStateReceiver; onDestroy unregisters it.
           IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
           filter.addAction(Intent.ACTION_SCREEN_OFF);
           registerReceiver(mIntentReceiver, filter);
           
           // If creating the click sound fails (MediaPlayer.create returns null), the next call
           // throws and every button listener in this block is skipped, while the rest of onCreate
           // still runs.
           try{
	    	clickSound = MediaPlayer.create(this, R.raw.click1);
			clickSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
			clickSound.setVolume(volume,volume);
			clickSound.setLooping(false);
			
		    findViewById(R.id.letters_btn).setOnClickListener(new LettersDialogClickListener(this));
			findViewById(R.id.num_btn).setOnClickListener(new NumbersClickListener(this));
			findViewById(R.id.findletter_btn).setOnClickListener(new LettersInContextClickListener(this));
			findViewById(R.id.colors_btn).setOnClickListener(new ColorsCategoryClickListener(this));
			findViewById(R.id.shapes_btn).setOnClickListener(new ShapesCategoryClickListener(this));
			findViewById(R.id.fruits_btn).setOnClickListener(new FruitsCategoryClickListener(this));	
			findViewById(R.id.humanparts_btn).setOnClickListener(new HumanPartsButtonListener(this));
	        findViewById(R.id.animals_btn).setOnClickListener(new AnimalsButtonListener(this));
			findViewById(R.id.addition_btn).setOnClickListener(new AddSubButtonListener(this));
			findViewById(R.id.sub_btn).setOnClickListener(new SubtractionDialogClickListener(this));
			findViewById(R.id.maxno_btn).setOnClickListener(new MaxMinClickListener(this));
            findViewById(R.id.moreapps_btn).setOnClickListener(new MoreAppsClickListener(this));
            findViewById(R.id.help).setOnClickListener(new HelpDialogListener(this));
		 
		  }
		  catch(Exception e)
		  {
		    
		  }
	    
			 DisplayMetrics displayMetrics1 = new DisplayMetrics();
		     getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);
		     displayHeight =  displayMetrics1.heightPixels;
		     displayWidth  = displayMetrics1.widthPixels;
		     
		    
		     // Pulse for the exit dialog's app icons: it scales from 100% to 90% about the center
		     // over 300 ms, then reverses, forever.
		     anim=new ScaleAnimation(1f, .9f, 1f, .9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		     anim.setDuration(300);
		     anim.setInterpolator(new LinearInterpolator());
		     anim.setRepeatCount(Animation.INFINITE);
		     anim.setRepeatMode(Animation.REVERSE);
		    

	        // Checked once; AppsXmlFetchTask runs only when online, so offline appsdata stays as
	        // it was and the exit dialog shows no apps.
	        isInternetPresent = isInternetAvailable(this);
	         if(isInternetPresent)
	         {
	         AppsXmlFetchTask task = new AppsXmlFetchTask(MainActivity.this);
		     task.execute("");
	         }
	    
    }
    catch(Exception e)
    {
    	
    }
    
  }
  

  @Override
  protected void onDestroy() {
  try{
    unregisterReceiver(mIntentReceiver);
    activityPaused=true;
   
    // killFlag is cleared in onResume; when it is set the process is killed here, so the wake lock
    // release and super.onDestroy are not reached.
    if (killFlag) {
      System.gc();
      android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    // Releases the lock taken by the last onResume, or onCreate's if the screen never resumed.
    wakeLock.release();
  }
  catch(Exception e)
  {
	  
  }
    super.onDestroy();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
		   if (keyCode == KeyEvent.KEYCODE_HOME)
			{
	    	  homekey=true;  
	     }
			   
			   else if(keyCode==KeyEvent.KEYCODE_BACK )
				 {
			   try{
			        dialog = new Dialog(this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.exit_layout);
					dialog.setCancelable(false);
		            dialog.show();
		            RelativeLayout r2 = (RelativeLayout)dialog.findViewById(R.id.rootLayout);
					// Sizes are given against a 480×800 reference and scaled by the real display;
					// on 720×1280 the dialog root is 675×1200.
					FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(displayWidth*450/480, displayHeight*750/800);
			        ImageView exit = (ImageView)dialog.findViewById(R.id.exit);
			        ImageView cancel = (ImageView)dialog.findViewById(R.id.cancel);
			        ImageView appicon1 = (ImageView)dialog.findViewById(R.id.app1);
			        ImageView appicon2 = (ImageView)dialog.findViewById(R.id.app2);
			        ImageView appicon3 = (ImageView)dialog.findViewById(R.id.app3);
			        ImageView appicon4 = (ImageView)dialog.findViewById(R.id.app4);
			        TextView appname1 = (TextView)dialog.findViewById(R.id.app1name);
			        TextView appname2 = (TextView)dialog.findViewById(R.id.app2name);
			        TextView appname3 = (TextView)dialog.findViewById(R.id.app3name);
			        TextView appname4 = (TextView)dialog.findViewById(R.id.app4name);
			        
			        // Names are set only with at least four entries; otherwise the layout's own
			        // text stays.
			        if(appsdata!=null)
					 {
					if(appsdata.size()>=4)
					 {
					  	appname1.setText(((AppInfo)appsdata.get(0)).getAppName());
			            appname2.setText(((AppInfo)appsdata.get(1)).getAppName());
			            appname3.setText(((AppInfo)appsdata.get(2)).getAppName());
			            appname4.setText(((AppInfo)appsdata.get(3)).getAppName());
					 }
					 }
					r2.setLayoutParams(parms);
					 
			        LayoutParams pp1 = new LayoutParams(displayWidth*300/480,displayHeight*115/800);
			        pp1.setMargins(displayWidth*60/480, displayHeight*450/800, 0, 0);
			        exit.setLayoutParams(pp1);
			        LayoutParams pp2 = new LayoutParams(displayWidth*300/480,displayHeight*125/800);
			        pp2.setMargins(displayWidth*60/480, displayHeight*550/800, 0, 0);
			        cancel.setLayoutParams(pp2);
			        LinearLayout ll = (LinearLayout)dialog.findViewById(R.id.appsbg);
			        // Full width and width/1.1 high with width/50 side margins; on a 720-wide
			        // screen that is 654 high with 14-pixel margins.
			        LayoutParams p1=new LayoutParams(displayWidth,(int)(displayWidth/1.1));
			        p1.setMargins(displayWidth/50, 0, displayWidth/50, 0);
			        ll.setLayoutParams(p1);
			        // Only when online, the icons form a 2×2 grid: columns at width/20 and
			        // width/20 + width/2, rows at width/9 and width/9 + height/5; on 720×1280 that
			        // gives x 36 and 396, y 80 and 336.
			        if(isInternetPresent)
			         {
			       
			        LayoutParams pp3 = new LayoutParams((displayWidth/3),displayHeight/5);
			        pp3.setMargins((displayWidth/20), (displayWidth/9), 0, 0);
			        appicon1.setLayoutParams(pp3);
			        
			        LayoutParams pp4 = new LayoutParams((displayWidth/3),displayHeight/5);
			        pp4.setMargins((displayWidth/20)+((displayWidth/2)), (displayWidth/9), 0, 0);
			        appicon2.setLayoutParams(pp4);
			        
			        LayoutParams pp5 = new LayoutParams((displayWidth/3),displayHeight/5);
			        pp5.setMargins((displayWidth/20), (displayWidth/9)+(displayHeight/5), 0, 0);
			        appicon3.setLayoutParams(pp5);
			        
			        LayoutParams pp6 = new LayoutParams((displayWidth/3),displayHeight/5);
			        pp6.setMargins((displayWidth/20)+((displayWidth/2)), (displayWidth/9)+(displayHeight/5), 0, 0);
			        appicon4.setLayoutParams(pp6);
			         }
			         LayoutParams pp7 = new LayoutParams((displayWidth/3),(displayHeight/5));
			        pp7.setMargins(displayWidth/25, 15, 0, 0);
			        appname1.setLayoutParams(pp7);
			        
			        LayoutParams pp8= new LayoutParams((displayWidth/3),displayHeight/5);
			        pp8.setMargins((displayWidth/25)+((displayWidth/2)), 15, 0, 0);
			        appname2.setLayoutParams(pp8);
			        
			        LayoutParams pp9 = new LayoutParams((displayWidth/3),displayHeight/5);
			        pp9.setMargins((displayWidth/25), (int) (displayHeight/2.1), 0, 0);
			        appname3.setLayoutParams(pp9);
			        
			        LayoutParams pp10 = new LayoutParams((displayWidth/3),displayHeight/5);
			        pp10.setMargins((displayWidth/25)+((displayWidth/2)), (int) (displayHeight/2.1), 0, 0);
			        appname4.setLayoutParams(pp10);
			      
			        if(appsdata!=null)
					 {
					if(appsdata.size()>=4)
					 {
					 	appicon1.setImageBitmap(((AppInfo)appsdata.get(0)).getImage());
				        appicon2.setImageBitmap(((AppInfo)appsdata.get(1)).getImage());
				        appicon3.setImageBitmap(((AppInfo)appsdata.get(2)).getImage());
				        appicon4.setImageBitmap(((AppInfo)appsdata.get(3)).getImage());
					   }
					 }
					  // One shared Animation object, so the four icons pulse in step; it starts
					  // even when there is no app data.
					  appicon1.startAnimation(anim);
			        appicon2.startAnimation(anim);
			        appicon3.startAnimation(anim);
			        appicon4.startAnimation(anim);

				
			        // Clicks are wired only when online and at least four apps are known.
			        if(isInternetPresent)
	                 {
	                	if(appsdata!=null)
	                	{
	                	
			        if(appsdata.size()>=4)
					 {
	                   appicon1.setOnClickListener(new AppLinkClickListener(this));
	                   appicon2.setOnClickListener(new SecondAppLinkClickListener(this));
	                   appicon3.setOnClickListener(new ThirdAppLinkClickListener(this));
	                   appicon4.setOnClickListener(new FourthAppLinkClickListener(this));
					 }
	                	}
	                 }
			        cancel.setOnClickListener(new CloseDialogListener(this));
		            exit.setOnClickListener(new DismissAndExitListener(this));
			       
		            
				 }
				 
				 catch(Exception e)
				 {
					 
				 }

		}
	    

	    // Returns false for every key and never calls super.onKeyDown.
	    return false;
	  }
  
  @Override
  protected void onPause() {
	  try{
		  activityPaused = true;
		  // Stops the drawing loop; onResume makes a new thread rather than restarting this one.
		  animationThread.setRunning(false);
		  resumed=false;
		  // Dropping the recorder makes onResume send handler message 0 again.
		  if(audioRecorder!=null)
	       {
	          audioRecorder.stopAudioRecording();
	          audioRecorder=null;
	       }
	  }catch(Exception e){
		  
	  }

	  
	  super.onPause();
  };
 
  @Override
  protected void onResume() {
	  try{
		  // Each resume releases the lock in the field (onCreate's or the last resume's) and acquires a
		  // new bright-screen lock in its place; onDestroy releases the last one.
		  wakeLock.release();
		  wakeLock = ((PowerManager)getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
		    wakeLock.acquire();
		  Constants.soundEnabled=true;
		  homekey=false;
		  animationReady=true;
		  // Mode 0 is MODE_PRIVATE; a stored ispurchased of true sets showProgress false, which
		  // skips the banner and buy button below.
		  shpr3=getSharedPreferences("com.midevex.teachingparrot",0);
		  if(shpr3.getBoolean("ispurchased", false))
	        	Constants.showProgress=false;	
		   else
		    	Constants.showProgress=true;
	  // A new thread is needed on each resume because onPause stopped the old one; it starts on
	  // FLYIN with the portraitImages10 frames.
	  grView.createThread();
	  animationThread = grView.getThread();
	  Constants.animation = CharacterAnimation.FLYIN_ANIM;
	  animationThread.setAnimation(portraitImages10);
      animationThread.setRunning(true);
	  if(audioRecorder==null)
		{
		   // Message 0 goes to MainMessageHandler only when no recorder exists, which holds after
		   // onPause and on first start.
		   handler.sendEmptyMessage(0);
		}
      if(Constants.showProgress){
    	  try{
		    	   AdView adview = new AdView(this);
				   adview.setAdSize(AdSize.BANNER);
				   adview.setAdUnitId(bannerAdUnitId);
				   FrameLayout adContainer = (FrameLayout)findViewById(R.id.banner);
				   // Clearing the container first keeps banners from piling up across resumes.
				   adContainer.removeAllViews();
				   adContainer.addView(adview);
			       adview.loadAd(new AdRequest.Builder().build());
			       buybutton = (ImageView)findViewById(R.id.imageView1);
			       // The buy button shows unless appbillsupport was stored as false; it defaults
			       // to true.
			       if(shpr3.getBoolean("appbillsupport", true))
		 		      buybutton.setVisibility(buybutton.VISIBLE);
		 		   else
		 			  buybutton.setVisibility(buybutton.GONE);
		          buybutton.setOnClickListener(new MainBuyClickListener(this));
    	  }
    	  catch(Exception e)
    	  {
    		  
    	  }
					 
       }
     
      audioPlayer=new MediaPlayer();
      playClickSound=true;
      killFlag=false;
		  activityPaused = false;
      resumed=true;
  }catch(Exception e){e.printStackTrace();}
  super.onResume();
  };
  
  

  @Override
  public void onStop() {
    super.onStop();	
  }

    protected void videoRecordStart() {
    
    try{
         // A new list for each recording.
         recordlist=new ArrayList();
       currentSegment = new AnimationRecord();
       currentSegment.setStartTime((new Date()).getTime());
       // A TALK animation is recorded as WALK, so segment 0 goes through writeToWAV's silence path
       // and not its TALK path.
       if(Constants.animation == CharacterAnimation.TALK_ANIM)
    	   currentSegment.setAnimation(CharacterAnimation.WALK_ANIM);
       else
    	   currentSegment.setAnimation(Constants.animation);
       currentSegment.setAudioCompleted(false);
       recordlist.add(currentSegment);
	   // A second segment starts at the same moment but is not added to recordlist here.
	   currentSegment = new AnimationRecord();
	   currentSegment.setStartTime((new Date()).getTime());  
	   videorecord.setImageResource(R.drawable.videoicon1);
	   
	   // While this is set, prepareRecording keeps waiting for frames. videoRecordStop clears it.
	   Constants.soundOnAnswer=true;
	   
	   	recordStartDate=new Date();
	   	// The 2500 ms timeout is posted only after the recording flag is set.
	   	scheduleDelayedRecordingCheck();
    }
	   catch(Exception e)
	   {}
	   
	
  }
  
   
   protected void videoRecordStop() {
    try
    {
    	// The closing LISTEN segment ends the recording: writeToWAV uses its start time as the end
    	// of the segment before it, and it adds no audio or frames.
    	currentSegment = new AnimationRecord();
    	currentSegment.setStartTime((new Date()).getTime());  
        currentSegment.setAnimation(CharacterAnimation.LISTEN_ANIM);
        currentSegment.setAudioCompleted(false);
	   recordlist.add(currentSegment);
	   Constants.timerEnabled=true;
       videorecord.setImageResource(R.drawable.videoicon2);
       // Cleared before writeToWAV so that prepareRecording's loop can finish once every frame is
       // copied.
       Constants.soundOnAnswer=false;
       writeToWAV();
    }catch(Exception e){ 
    	 e.printStackTrace();
    	 // On failure the share dialog is not shown.
    	 return;
    }
   try{
      // The share dialog appears only while playClickSound is set. It is cleared below and set again in
      // onResume.
      if(playClickSound){
	   clickSound.start();

       dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.videosharelayout);
		dialog.setCancelable(false);
		dialog.show();
		RelativeLayout root = (RelativeLayout)dialog.findViewById(R.id.root);
        ImageView close = (ImageView)dialog.findViewById(R.id.closebtn);
        ImageView play = (ImageView)dialog.findViewById(R.id.videoplay);
        ImageView youtube= (ImageView)dialog.findViewById(R.id.youtubeshare);
        ImageView facebook= (ImageView)dialog.findViewById(R.id.facebookshare);
        ImageView email= (ImageView)dialog.findViewById(R.id.emailshare);
        ImageView sdcard= (ImageView)dialog.findViewById(R.id.sdcard);
		// Dialog sized at 400/480 of width by 750/800 of height; the 60×60 close button sits at x
		// = 400 − 60 = 340 reference units, flush with the right edge.
		root.setLayoutParams(new FrameLayout.LayoutParams((displayWidth*400)/480,(displayHeight*750)/800));
		LayoutParams pp9 = new LayoutParams(displayWidth*60/480,displayHeight*60/800);
		pp9.setMargins(displayWidth*400/480-displayWidth*60/480, 0,0, 0);
		close.setLayoutParams(pp9);
		
		// Each share button is 350×90 reference units at x 25; the buttons are stacked at y 90,
		// 220, 345, 470 and 600.
		LayoutParams l = new LayoutParams(displayWidth*350/480,displayHeight*90/800);

	     l.setMargins((displayWidth*25/480), (displayHeight*90/800), 0, 0);
	     play.setLayoutParams(l);
		
	      
	      LayoutParams pp = new LayoutParams(displayWidth*350/480,displayHeight*90/800);
	      pp.setMargins(displayWidth*25/480, displayHeight*220/800, 0, 0);
	      youtube.setLayoutParams(pp);
	      
	      LayoutParams pp2 = new LayoutParams(displayWidth*350/480,displayHeight*90/800);
	      pp2.setMargins(displayWidth*25/480, displayHeight*345/800, 0, 0);
	      facebook.setLayoutParams(pp2);
	      
	      LayoutParams pp3 = new LayoutParams(displayWidth*350/480,displayHeight*90/800);
	      pp3.setMargins(displayWidth*25/480, displayHeight*470/800, 0, 0);
	      email.setLayoutParams(pp3);
	      
	      LayoutParams pp4 = new LayoutParams(displayWidth*350/480,displayHeight*90/800);
	      pp4.setMargins(displayWidth*25/480, displayHeight*600/800, 0, 0);
	      sdcard.setLayoutParams(pp4);
       
           // The player that is now playing releases itself when it finishes, and a fresh player
           // is put in clickSound for the next click.
           clickSound.setOnCompletionListener(MediaPlayer::release);
           clickSound = MediaPlayer.create(this, R.raw.click1);
	       clickSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
	       clickSound.setVolume(volume,volume);
	       clickSound.setLooping(false);
	      close.setOnClickListener(new ContinueDialogListener(this));
	     
	      play.setOnClickListener(new PlayVideoClickListener(this));
	      
          youtube.setOnClickListener(new YoutubeShareListener(this));
       
 	      facebook.setOnClickListener(new FacebookShareListener(this));
	       
	       email.setOnClickListener(new EmailShareListener(this));
	       
	       sdcard.setOnClickListener(new SdcardShareListener(this));
	       
	       if(Constants.showProgress){
			   }
	       playClickSound=false;
	   
		// ResetMainClickFlagTask runs 3000 ms after the share dialog is shown.
		handler.postDelayed(new ResetMainClickFlagTask(this), 3000);
		
		   }}catch(Exception e)
		   {}
  }
   
   /**
    * Hands the video path to YoutubeUploadActivity under the extra key "path".
    */
   public void youtube(String filepath1){
		Intent in =new Intent(this,YoutubeUploadActivity.class);
        in.putExtra("path", filepath1);
        startActivity(in);
        
   }

}
