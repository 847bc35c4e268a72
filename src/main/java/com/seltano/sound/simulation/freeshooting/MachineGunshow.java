/*
 * An Android screen that shows one weapon from MachineGunData.weapons and plays its sounds. The
 * starting weapon comes from the launching intent. Tapping the weapon image, or jolting the device
 * hard enough, plays the weapon's fire sound and switches the root background 50 ms later; a jolt
 * also vibrates. The previous and next buttons step through the array with wrap-around, and every
 * fifth step shows a StartApp interstitial. A seek bar mirrors and sets the music-stream volume,
 * and the settings button opens a share, rate and promote menu. Resume and pause take and release
 * the wake lock and the accelerometer listener, and destroy releases both sound players.
 */
package com.seltano.sound.simulation.freeshooting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.seltano.sound.simulation.freeshooting.util.SoundPlayer;
import com.seltano.sound.simulation.freeshooting.util.WakeLocker;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Implements SensorEventListener so accelerometer readings reach onSensorChanged. The listener is
 * registered in onCreate and again in every onResume, and unregistered in onPause.
 */
public class MachineGunshow extends Activity implements SensorEventListener {
	static String TAG = "weaponshow";
	
	
	/**
	 * Minimum gap in milliseconds between two jolt-triggered shots in handleAcceleration.
	 */
	private static final float AccelerationTimeThreshold = 400.0f;
	/**
	 * Minimum magnitude of the acceleration left after the gravity estimate is subtracted, in the
	 * sensor's m/s² units, for a reading to count as a jolt.
	 */
	private static final float EraseAccelerationThreshold = 22.0f;
	/**
	 * Used only by handleShake, together with SHAKE_DURATION_THRESHOLD, which sets the minimum
	 * sampling gap in milliseconds.
	 */
	private static final int SHAKE_THRESHOLD = 600;
	private static final int SHAKE_DURATION_THRESHOLD = 200;
	/**
	 * The seek bar range and position are both taken from this manager's STREAM_MUSIC values.
	 */
	public AudioManager audiomanage;
	public SeekBar soundBar;
	private int maxVolume;
	private int currentVolume;

	/**
	 * The order matters because the item listener in selectDownload maps positions 0, 1 and 2 to
	 * share, rate and the app promotion.
	 */
	private static final String[] menuItems = { "Share App", "Rate App",
			"More App" };
	/**
	 * Player for the short click sound. playSound replaces it on each call, and onDestroy releases
	 * it.
	 */
	public MediaPlayer mp;
	public int flag = 0;
	public int flag1 = 1;
	/**
	 * lastUpdate and last_x/last_y/last_z carry the previous sample between handleShake calls.
	 */
	private long lastUpdate;
	private float last_x;
	private float last_y;
	private float last_z;
	/**
	 * Static, so every instance of this activity shares the current weapon position. onCreate sets
	 * it from the intent, and the pre and next buttons wrap it.
	 */
	private static int index = 0;
	public static Handler handler2 = new Handler();
	private Handler handler;
	private Handler handler1;
	private SharedPreferences sp;
	private SensorManager mSensorMgr;
	private Sensor mSensor;
	private Vibrator mVbr;
	private WakeLocker mWakeLocker;
	private SoundPlayer mSPlayer;
	/**
	 * The weapon currently shown. select replaces it, and the tap and sensor paths fire it.
	 */
	private Weapon mWeapon ;
	RelativeLayout lt;
	Animation am;

	private List<Map<String, Object>> list;
	boolean isDebug = false;
	private Timer timer;
	private Vibrator vibrator;
	private GridView localGridView;
	// startapp
	private StartAppAd startAppAd = new StartAppAd(this);
	// admob
	private InterstitialAd interstitial;
	public int FlagAD = 0;
	private MediaPlayer mediaPlayer01;
	AlertDialog alertDialog3;
	ImageButton back, pre, next, share;
	GridView gridview;
	TextView shengdan;
	ViewGroup.LayoutParams para;

	private ImageSwitcher m_Switcher;
	ImageView img;

	// Touch Event Detector
	GestureDetector gestureDetector = null;

	DialogInterface.OnCancelListener listener = null;
	public int n;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The theme is set before super.onCreate so it applies to the window being built.
		setTheme(R.style.Theme_Small);
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The StartApp SDK is initialised before the layout and its ad views are inflated.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.showweapon2);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// 获得震动服务指针
		mVbr = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// 创建唤醒锁
		mWakeLocker = new WakeLocker(this, this.getClass().getName());

		// 获取传感器管理服务指针
		mSensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		// 获得加速计传感器指针
		mSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// 注册监听器
		mSensorMgr.registerListener(this, mSensor,
				SensorManager.SENSOR_DELAY_GAME);

		// Precondition: the intent must carry extras holding an int "weapon_id" that is a valid
		// index into MachineGunData.weapons. If the key is missing, getInt yields 0. If there are
		// no extras at all, getExtras returns null and this line throws.
		Intent intent = getIntent();
		index = intent.getExtras().getInt("weapon_id");

		// The weapon gets the shared SoundPlayer before any sound call, because its play methods
		// go through that player.
		mWeapon = MachineGunData.weapons[index];
		mSPlayer = new SoundPlayer(this);
		mWeapon.setSoundPlayer(mSPlayer);
		mWeapon.playSelectedSound();

		back = (ImageButton)findViewById(R.id.back);
		pre = (ImageButton)findViewById(R.id.pre);
		next = (ImageButton)findViewById(R.id.next);
		share = (ImageButton)findViewById(R.id.setting);
		gridview = (GridView) findViewById(R.id.game_gridView);
		img = (ImageView) findViewById(R.id.weapon_img);
		img.setImageResource(mWeapon.mImgResId);
		lt = (RelativeLayout) findViewById(R.id.root_layout);

		// Tap path: play the fire sound now, then change the root background after 50 ms. The
		// Handler is created on the UI thread, so the delayed runnable also runs there.
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mWeapon.setSoundPlayer(mSPlayer);
				mWeapon.playFightSound();
				Handler handler2 = new Handler();
				handler2.postDelayed(new Runnable() {
					@Override
					public void run() {
						lt.setBackgroundResource(R.drawable.bkg2);
					}
				}, 50);

			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// Steps back with wrap-around. For example, from index 0 it becomes -1 and is reset to
		// length-1, the last weapon.
		pre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				index = index - 1;
				if (index < 0) {
					index = MachineGunData.weapons.length - 1;
				}
				selectWeapon(index);
			}
		});

		// Steps forward with wrap-around. For example, from length-1 it becomes length and is
		// reset to 0.
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				index = index + 1;
				if (index >= MachineGunData.weapons.length) {
					index = 0;
				}

				selectWeapon(index);
			}
		});

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				selectDownload();
			}
		});

		// The bar's range is 0..maxVolume of the music stream, and it starts at the current device
		// volume.
		soundBar = (SeekBar) findViewById(R.id.sound);
		audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		soundBar.setMax(maxVolume);
		currentVolume = audiomanage
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		soundBar.setProgress(currentVolume);
		soundBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			// Writes the chosen level with flags 0, so no system volume UI or sound appears. It
			// then reads the stream back and moves the bar to the value the device actually holds.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC,
						progress, 0);
				currentVolume = audiomanage
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				soundBar.setProgress(currentVolume);

			}
		});

	}

	/**
	 * Counts selectWeapon calls, so calls 5, 10, 15 and so on show an ad.
	 */
	private int mcount = 0;
	private AnimationDrawable animationDrawable;

	private void selectWeapon(int index) {
		mcount++;
		if (mcount % 5 == 0) {
			// showAd shows the loaded interstitial, then loadAd fetches the next one ready for the
			// fifth switch after this.
			startAppAd.showAd();
			startAppAd.loadAd();
		}

		select(index);

	}

	/**
	 * Cancels any pending timer, swaps the current weapon, updates the image and plays the new
	 * weapon's selection sound through the shared player.
	 */
	private void select(int index) {
		if (timer != null) {
			timer.cancel();
		}
		mWeapon = MachineGunData.weapons[index];
		img.setImageResource(mWeapon.mImgResId);

		mWeapon.setSoundPlayer(mSPlayer);
		mWeapon.playSelectedSound();
	}

	/**
	 * Fetches the vibrator service and vibrates once for 100 ms.
	 */
	private void vibratemode() {
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(100);
	}

	/**
	 * Sends the share_url string as both subject and body of a plain-text ACTION_SEND, offered
	 * through a chooser titled share_title.
	 */
	private void share() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = getString(R.string.share_url);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
				getString(R.string.share_url));
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent,
				getString(R.string.share_title)));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for back; other keys, such as volume, reach default handling. Only the
		// first back-key event (repeat count 0) finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens this app's store page with the market: scheme first. If no installed app handles that
	 * scheme, startActivity throws ActivityNotFoundException and the web store URL is opened
	 * instead.
	 */
	private void rate() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ getPackageName())));
		}
	}

	/**
	 * Builds and shows the menu dialog. The close button and each list item play the click sound
	 * before dismissing.
	 */
	private void selectDownload() {
		final Dialog dialog = new Dialog(MachineGunshow.this,
				R.style.dialogStyle);
		dialog.setContentView(R.layout.s_listview);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1.0f;

		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle1);
		window.getDecorView().setBackgroundResource(R.drawable.dialog_bg);

		window.setAttributes(lp);
		// Touches outside the dialog do not dismiss it. It closes through the close button, an
		// item or the back key.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView lv = (ListView) dialog.findViewById(R.id.lv1);
		Button btnClose = (Button) dialog.findViewById(R.id.close);

		lv.setAdapter(new ArrayAdapter<String>(MachineGunshow.this,
				android.R.layout.simple_list_item_1, menuItems));

		dialog.show();

		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSound(0);
				dialog.dismiss();
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the menuItems order: 0 shares, 1 rates, 2 promotes another app.
				// The dialog is dismissed after any item.
				if (position == 0) {
					playSound(0);
					share();
				} else if (position == 1) {
					playSound(0);
					rate();
				} else if (position == 2) {
					playSound(0);
					promtapp();
				}
				dialog.dismiss();
			}
		});

	}

	/**
	 * Index 0 plays the click sound. Any other index leaves mp null after the previous player is
	 * released.
	 */
	public void playSound(int index) {
		// The previous player is released first, so at most one click player is held at a time.
		if (mp != null) {
			mp.release();
			mp = null;
		}

		try {

			if (mp != null && mp.isPlaying()) {
				mp.stop();
				mp.prepare();
			}

			switch (index) {
			case 0:
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();

				break;
			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns false when no player exists.
	 */
	public final boolean isPlaying() {
		return (this.mp != null) && (this.mp.isPlaying());
	}

	/**
	 * Releases the player only when it is idle; a player that is still playing is left untouched.
	 */
	public final void release() {
		if ((this.mp != null) && (!this.mp.isPlaying()))
			this.mp.release();
	}

	/**
	 * Walks MoreappData.mores in order and shows a promotion dialog for the first entry whose mUri
	 * package is not installed. When every listed package is installed, nothing is shown.
	 */
	private void promtapp() {
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/AntiqueOLIVE.ttf");
		for (int k = 0; k < MoreappData.mores.length; k++) {
			final More mMoreapp = MoreappData.mores[k];
			// isInstalled lists all packages again for each entry checked.
			if (!isInstalled(this, mMoreapp.mUri)) {
				final Dialog dialog = new Dialog(MachineGunshow.this,
						R.style.dialogStyle);
				dialog.setContentView(R.layout.grid);
				Window window = dialog.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.alpha = 0.9f;

				window.setGravity(Gravity.CENTER);
				window.setWindowAnimations(R.style.mystyle);
				window.getDecorView().setBackgroundResource(R.drawable.dialog_bg);

				window.setAttributes(lp);
				dialog.setCanceledOnTouchOutside(false);
				dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

				TextView title = (TextView) dialog.findViewById(R.id.ti);
				ImageView img = (ImageView) dialog.findViewById(R.id.imageicon);
				ImageView btnclose = (ImageView) dialog
						.findViewById(R.id.close);
				title.setText(mMoreapp.mDis);
				title.setTypeface(font);

				img.setBackgroundResource(mMoreapp.mImgResId);

				Button btnYes = (Button) dialog.findViewById(R.id.OK);
				Button btnNo = (Button) dialog.findViewById(R.id.NO);
				btnYes.setTypeface(font);
				btnNo.setTypeface(font);
				dialog.show();
				btnYes.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						playSound(0);
						Uri uri = Uri.parse("market://details?id="
								+ mMoreapp.mUri);
						Intent myAppLinkToMarket = new Intent(
								Intent.ACTION_VIEW, uri);
						try {
							startActivity(myAppLinkToMarket);
						} catch (ActivityNotFoundException e) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("http://play.google.com/store/apps/details?id="
											+ mMoreapp.mUri)));
						}

						dialog.dismiss();

					}
				});
				btnNo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						playSound(0);
						dialog.dismiss();

					}
				});
				btnclose.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						playSound(0);
						dialog.dismiss();
					}
				});

				// only the first app that is not installed is promoted
				k = MoreappData.mores.length;
			}
		}
	}

	/**
	 * Collects the names of all installed packages (flags 0) and tests membership. A null package
	 * list gives an empty name list, so the result is false.
	 */
	private boolean isInstalled(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Sensor events go only to handleAcceleration.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		handleAcceleration(event);
	}

	/**
	 * Holds the low-pass gravity estimate used by handleAcceleration. handleShake overwrites these
	 * same fields with raw readings.
	 */
	private float x, y, z;

	/**
	 * Time of the last jolt shot. It starts at 0, so the first qualifying jolt is not held back by
	 * the time gap.
	 */
	private long lastTime;

	private void handleAcceleration(SensorEvent event) {
		if (event.sensor == mSensor) {
			// 获得x,y,z轴加速度
			float tempX = event.values[SensorManager.DATA_X];
			float tempY = event.values[SensorManager.DATA_Y];
			float tempZ = event.values[SensorManager.DATA_Z];
			// 低通滤波得到重力分量
			x = tempX * 0.1f + x * 0.9f;
			// Each axis keeps 90% of the old estimate and takes 10% of the new reading. For
			// example, with the estimate at 0 and a resting z of 9.8, z becomes 0.98. The first
			// reading then leaves 8.82 after subtraction, below the 22 threshold, and the estimate
			// approaches gravity over many events.
			y = tempY * 0.1f + y * 0.9f;
			z = tempZ * 0.1f + z * 0.9f;
			// 获取减去重力加速度的加速度
			tempX = tempX - x;
			tempY = tempY - y;
			tempZ = tempZ - z;
			// 计算加速度强度
			float a = (float) Math.sqrt(tempX * tempX + tempY * tempY + tempZ
					* tempZ);
			// 计算这一次事件和上一次的事件的时间间隔。为了保证响应的灵敏度，要控制震动的频率。
			float timeInterval = System.currentTimeMillis() - lastTime;
			// Both tests must pass. For example, a gravity-free vector of (15, 15, 0) has
			// magnitude √450 ≈ 21.2 and is ignored, while (16, 16, 0) ≈ 22.6 fires if more than
			// 400 ms have passed since the last shot.
			if (a >= EraseAccelerationThreshold
					&& timeInterval > AccelerationTimeThreshold) {
				 mWeapon.setSoundPlayer(mSPlayer);
				 mWeapon.playFightSound();
				 Handler handler2 = new Handler();
				 handler2.postDelayed(new Runnable() {
				 @Override
				 public void run() {
				 lt.setBackgroundResource(R.drawable.bkg2);
				 }
				 }, 50);
				// Vibrates for 100 ms with each shot.
				mVbr.vibrate(100);
				// The timestamp is taken only when a shot fires, so weak readings do not restart
				// the 400 ms gap.
				lastTime = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Samples at most once every 200 ms and fires when the change in the summed axes, scaled per
	 * 10000 ms, exceeds 600 while the weapon's player is idle. For example, a sum moving from 9.8
	 * to 25 over 250 ms gives 15.2 / 250 * 10000 = 608, which fires.
	 */
	public void handleShake(SensorEvent event) {
		if (event.sensor == mSensor) {
			long mCurTime = System.currentTimeMillis();
			if ((mCurTime - lastUpdate) > SHAKE_DURATION_THRESHOLD) {
				long diffTime = (mCurTime - lastUpdate);
				lastUpdate = mCurTime;
				x = event.values[SensorManager.DATA_X];
				y = event.values[SensorManager.DATA_Y];
				z = event.values[SensorManager.DATA_Z];

				float speed = Math.abs(x + y + z - last_x - last_y - last_z)
						/ diffTime * 10000;

				if (speed > SHAKE_THRESHOLD && !mWeapon.mSPlayer.isPlaying()) {
					mWeapon.setSoundPlayer(mSPlayer);
					mWeapon.playFightSound();
					Handler handler2 = new Handler();
					handler2.postDelayed(new Runnable() {
						@Override
						public void run() {
							lt.setBackgroundResource(R.drawable.bkg2);
						}
					}, 50);
					mVbr.vibrate(100);
				}

				// The last sample is stored whether or not a shot fired, so the next speed is
				// measured from this reading.
				last_x = x;
				last_y = y;
				last_z = z;
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Acquires the wake lock taken here and registers the listener again, balancing the release
	 * and unregister done in onPause.
	 */
	@Override
	protected void onResume() {
		// Lauch the listener when Activity is visible
		mWakeLocker.acquire();
		mSensorMgr.registerListener(this, mSensor,
				SensorManager.SENSOR_DELAY_GAME);
		super.onResume();
		startAppAd.onResume();

	}

	@Override
	protected void onPause() {
		// Stop listen Motion when Activity is paused
		mWakeLocker.release();
		// Unregistering with only the listener removes it from every sensor it was registered for.
		mSensorMgr.unregisterListener(this);
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	protected void onDestroy() {
		// mSPlayer is the single player attached to every weapon through setSoundPlayer, so it is
		// released once here, together with the click player.
		super.onDestroy();
		if (mp != null) {
			mp.release();
			mp = null;
		}
		mSPlayer.release();
	}
}
