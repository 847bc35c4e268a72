/*
 * Runs a handgun shooting screen: the weapon picked by the intent's index into HandGunData.weapons
 * is drawn above a magazine strip whose cells show loaded or spent rounds. A shot comes from
 * tapping the weapon image or from a sharp accelerometer jolt. Each shot lowers the round count n,
 * flashes the background, plays the weapon's fire animation and sound, vibrates and redraws the
 * strip; a shot on an empty gun reloads instead. Previous/next buttons cycle weapons, with a
 * StartApp ad on every fifth switch, a seek bar sets the music stream volume, and a menu dialog
 * offers share, rate and app-promotion actions. Sensor listening and the wake lock are taken in
 * onResume and given up in onPause, and the players are released in onDestroy.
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
import android.os.Message;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import android.widget.SimpleAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 手枪射击页面
 * 
 */
public class HandGunshow extends Activity implements SensorEventListener 
{
	static String TAG = "weaponshow";

	private int currentVolume;
	public AudioManager audiomanage;

	private int mcount = 0;

	// 初始化
	RelativeLayout lt;
	private Weapon mWeapon;
	/**
	 * Static, so the selected weapon position is shared by every instance of this screen and kept
	 * while the process lives; onCreate overwrites it from the intent, and pre/next wrap it within
	 * HandGunData.weapons.
	 */
	private static int index = 0;
	ImageView img;
	TextView shengdan;
	ViewGroup.LayoutParams para;
	GridView gridview;
	private List<Map<String, Object>> list;

	ImageButton back;
	ImageButton pre;
	ImageButton next;
	ImageButton share;
	private InterstitialAd interstitial; //全屏广告
	/**
	 * Rounds left in the current magazine. It starts at the weapon's capacity parsed from
	 * mDanrong, drops by one on each shot, and is refilled to capacity when a shot is attempted at
	 * zero.
	 */
	public int n;

	private WakeLocker mWakeLocker;
	private AnimationDrawable animationDrawable;

	/**
	 * Drives the magazine blink; only the empty-magazine branch of handler schedules it, and
	 * shooting, tapping the strip or switching weapons cancel it.
	 */
	private Timer timer;
	private ImageSwitcher m_Switcher;
	Animation am;

	private Sensor mSensor;
	private SensorManager mSensorMgr;

	public static Handler handler2 = new Handler();
	private Handler handler;
	private Handler handler1;

	private GridView localGridView;

	private SoundPlayer mSPlayer;// 声音播放器

	private MediaPlayer mediaPlayer01;
	public MediaPlayer mp;
	private Vibrator mVbr; // 震动
	/**
	 * Time of the last sample taken by handleShake, in milliseconds.
	 */
	private long lastUpdate;
	private float last_x;
	private float last_y;
	private float last_z;
	/**
	 * In handleAcceleration these hold the low-pass gravity estimate carried between events;
	 * starting at zero, a resting 9.8 on one axis gives a first difference of 8.82, below the
	 * firing threshold, so the settling filter does not fire by itself.
	 */
	private float x;
	private float y;
	private float z;
	private static final int SHAKE_THRESHOLD = 600;
	/**
	 * Minimum milliseconds between two samples in handleShake.
	 */
	private static final int SHAKE_DURATION_THRESHOLD = 200;

	public SeekBar soundBar;
	GestureDetector gestureDetector = null;
	DialogInterface.OnCancelListener listener = null;
	private Vibrator vibrator = null;
	private static final String[] strs = { "Share App", "Rate App",
			"More App", };
	public int flag = 0;
	public int flag1 = 1;
	AlertDialog alertDialog3;
	private SharedPreferences sp;
	
	
	/**
	 * Time of the last accelerometer shot or reload in milliseconds; starting at 0 means the first
	 * strong jolt always passes the interval check.
	 */
	private long lastTime;
	private static final float AccelerationTimeThreshold = 400.0f;//最小开火时间间隔(毫秒)
	
	/**
	 * Minimum high-pass magnitude, in the accelerometer's m/s² units, for a jolt to count as a
	 * shot.
	 */
	private static final float EraseAccelerationThreshold = 22.0f;
	
	
	boolean isDebug = false;
	public int FlagAD = 0;
	/**
	 * Created at field initialisation with this Activity; showAd/loadAd in selectWeapon and the
	 * onResume/onPause forwarding drive it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so it applies to the window; requestWindowFeature
		// must come before setContentView, which would otherwise throw.
		setTheme(R.style.Theme_Small);
		//无标题栏 
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,      
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Initialises the StartApp SDK before any ad from startAppAd is shown.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID",true); 
		setContentView(R.layout.showweapon1);
		
		AdView adView =(AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	    .build();
	    adView.loadAd(adRequest);
	    
		mVbr = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// 加入wakelock
		mWakeLocker = new WakeLocker(this, getClass().getName());

		// 获取传感器
		mSensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Registered here and again in onResume; onPause removes the listener.
		mSensorMgr.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);

		// 接收跳转过来时的数据
		Intent intent = this.getIntent();
		// Precondition: the launching intent must carry extras, since a null bundle throws here; a
		// missing "weapon_id" yields 0, and the value must be a valid index into
		// HandGunData.weapons.
		index = intent.getExtras().getInt("weapon_id");
		mWeapon = HandGunData.weapons[index];

		// 设置武器中的声音播放器
		mSPlayer = new SoundPlayer(this);
		// The weapon plays its sounds through this shared SoundPlayer, which onDestroy releases.
		mWeapon.setSoundPlayer(mSPlayer);
		// 当前武器改变时默认播放声音
		mWeapon.playSelectedSound();

		// 初始化控件对象
		back = (ImageButton) this.findViewById(R.id.back);
		pre = (ImageButton) this.findViewById(R.id.pre);
		next = (ImageButton) this.findViewById(R.id.next);
		share = (ImageButton) this.findViewById(R.id.setting);

		gridview = (GridView) this.findViewById(R.id.game_gridView);
		img = ((ImageView) this.findViewById(R.id.weapon_img));
		img.setImageResource(mWeapon.mImgResId);
		lt = (RelativeLayout) this.findViewById(R.id.root_layout);

		para = gridview.getLayoutParams();
		// Capacity comes from the weapon's text field; a non-numeric value makes parseInt throw
		// NumberFormatException.
		n = Integer.parseInt(mWeapon.mDanrong);
		// 显示弹仓数量根据弹仓数动态变换弹仓长度

		para.width = n * 20;
		para.height = 100;
		gridview.setLayoutParams(para);

		gridview.setNumColumns(n);

		list = new ArrayList<Map<String, Object>>();
		// One map per round, each holding the loaded-bullet drawable under the key "image" that
		// the adapter binds to R.id.image.
		for (int k = 0; k < n; k++) {

			Map<String, Object> listitem = new HashMap<String, Object>();
			listitem.put("image", mWeapon.mBulletResId);
			list.add(listitem);

		}

		gridview.postInvalidate();
		gridview.invalidate();
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, list,
				R.layout.game_gridview_item, new String[] { "image" },
				new int[] { R.id.image });
		simpleAdapter.notifyDataSetChanged();

		gridview.setAdapter(simpleAdapter);

		// 显示隐藏弹仓
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Stops the blink started for an empty magazine and nulls the timer so handler may
				// start a fresh one later.
				if (timer != null) {
					timer.cancel();
					timer = null;

				}
				// Puts the strip back in the shown state so the next blink tick starts by hiding
				// it.
				flag1 = 1;
				gridview.setVisibility(View.VISIBLE);
				// Redraws every cell as a loaded bullet; n itself is not changed here.
				gridlist();
				mWeapon.playSelectedSound();

			}
		});
		// Main-thread handler: a positive msg.what is the round count to show after a shot, while
		// zero or less shows the strip fully spent and starts the 500 ms blink.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				shengdan = (TextView) findViewById(R.id.shengdan);
				img = ((ImageView) findViewById(R.id.weapon_img));
				if (msg.what > 0) {

					img.setBackgroundResource(mWeapon.mFireResId);
					img.setImageResource(mWeapon.mFireResId);
					shengdan.setText(msg.what + "");
					mWeapon.playFightSound();
					// Relies on mFireResId being an animation-list drawable, so getDrawable()
					// returns an AnimationDrawable.
					animationDrawable = (AnimationDrawable) img.getDrawable();
					animationDrawable.start();

					// Total animation length is the sum of its frame durations, for example 4
					// frames of 50 ms give 200 ms, after which the animation is cleared.
					int duration = 0;
					for (int j = 0; j < animationDrawable
							.getNumberOfFrames(); j++) {
						duration += animationDrawable.getDuration(j);
					}

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							img.clearAnimation();

						}
					}, duration);

					gridlist(msg.what);
				} else {

					gridlist1();
					// The null check keeps at most one blink timer running; it fires at once and
					// then every 500 ms.
					if (timer == null) {

						timer = new Timer();
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								Message message = new Message();
								// TimerTask runs on the timer's own thread, so the visibility
								// change is handed to handler1 on the main thread instead of
								// touching the view here.
								handler1.sendMessage(message);
							}
						}, 0, 500);
					}

					img.setBackgroundResource(mWeapon.mImgResId);

				}

			}
		};

		handler1 = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				gridview = (GridView) findViewById(R.id.game_gridView);

				// flag1 is 1 while the magazine is shown. Each tick flips it, so the magazine
				// blinks.
				if (flag1 == 1) {
					flag1 = 0;
					gridview.setVisibility(View.INVISIBLE);
				} else {
					flag1 = 1;
					gridview.setVisibility(View.VISIBLE);
				}
			}
		};

		// 点击武器图片开火
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Queues the shot on the UI thread through the image's message queue.
				img.post(new Runnable() {

					@Override
					public void run() {
						// With rounds left this tap fires one; at zero it reloads instead of
						// firing.
						if (n > 0) {
							n--;
							if (timer != null) {
								timer.cancel();
							}
							// The bkg5 flash is replaced by bkg2 after 50 ms below.
							lt.setBackgroundResource(R.drawable.bkg5);
							img.setImageResource(mWeapon.mFireResId);
							// 设置播放
							animationDrawable = (AnimationDrawable) img
									.getDrawable();
							animationDrawable.start();

							int duration = 0;
							for (int j = 0; j < animationDrawable
									.getNumberOfFrames(); j++) {
								duration += animationDrawable.getDuration(j);
							}

							// These locals shadow the fields of the same names; both post to the
							// main thread, one restoring the idle image when the animation ends,
							// one the background after 50 ms.
							Handler handler = new Handler();
							Handler handler1 = new Handler();
							handler.postDelayed(new Runnable() {
								public void run() {
									// 停止播放
									img.clearAnimation();
									img.setImageResource(mWeapon.mImgResId);

								}
							}, duration);

							handler1.postDelayed(new Runnable() {
								public void run() {

									lt.setBackgroundResource(R.drawable.bkg2);
								}

							}, 50);

							vibratemode();
							mWeapon.setSoundPlayer(mSPlayer);
							mWeapon.playFightSound();

							// For capacity 7 with n now 5, the strip shows two spent cells then
							// five loaded ones.
							gridlist(n);

						} else {
							// Reload: n returns to capacity and the full strip is drawn, with the
							// select sound rather than a shot.
							n = Integer.parseInt(mWeapon.mDanrong);
							gridlist();
							mWeapon.setSoundPlayer(mSPlayer);
							mWeapon.playSelectedSound();
						}

					}
				});

			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		pre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Wraps from the first weapon to the last: with 5 weapons, index 0 becomes 4.
				index = index - 1;
				if (index < 0)
					index = HandGunData.weapons.length - 1;
				selectWeapon(index);
			}

		});

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Wraps past the last weapon back to 0.
				index = index + 1;
				if (index >= HandGunData.weapons.length)
					index = 0;
				selectWeapon(index);
			}

		});
		// 按钮事件
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectDownload();
			}
		});
		
		// Progress 0..maxVolume maps directly to the STREAM_MUSIC volume index.
		this.soundBar = (SeekBar) findViewById(R.id.sound);
		/*-----------------------设置音量------------------*/
		// 创建AudioManager对象
		audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
		// 获得最大音量
		this.maxVolume = audiomanage
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// 设置最大音量进度
		soundBar.setMax(maxVolume);
		currentVolume = audiomanage
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		soundBar.setProgress(currentVolume);

		// 设置音乐进度条事件监听器
		soundBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// 设置当前音量
				audiomanage
						.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				// Reads back the volume actually applied and moves the bar to it so bar and stream
				// agree.
				currentVolume = audiomanage
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				// 滑动修改进度
				soundBar.setProgress(currentVolume);

			}

		});


	}

	
	/**
	 * Counts every switch; on the 5th, 10th, 15th and so on a StartApp ad is shown and the next
	 * one loaded before the weapon changes.
	 */
	private void selectWeapon(int position) 
	{
		//每切换5次武器显示一次广告
		mcount++;
		
		if (mcount % 5 == 0)
		{
			
	    	// startapp广告
			startAppAd.showAd();
			startAppAd.loadAd(); // Load AD
			
		}
		select(position);
	}

	private void select(int position) 
	{

		// Stops any empty-magazine blink before the strip is rebuilt.
		if (timer != null) {
			timer.cancel();

		}

		mWeapon = HandGunData.weapons[position];

		// 设置武器中的声音播放器
		mWeapon.setSoundPlayer(mSPlayer);
		gridview = (GridView) findViewById(R.id.game_gridView);
		gridview.setVisibility(View.VISIBLE);
		// Rounds left on the previous weapon are dropped; the new weapon starts full at its own
		// capacity.
		n = Integer.parseInt(mWeapon.mDanrong);
		para = gridview.getLayoutParams();
		para.width = n * 20;
		para.height = 100;
		gridview.setLayoutParams(para);
		gridview.setNumColumns(n);
		list = new ArrayList<Map<String, Object>>();
		for (int k = 0; k < n; k++) {

			Map<String, Object> listitem = new HashMap<String, Object>();
			listitem.put("image", mWeapon.mBulletResId);
			list.add(listitem);

		}
		gridview.postInvalidate();
		gridview.invalidate();
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, list,
				R.layout.game_gridview_item, new String[] { "image" },
				new int[] { R.id.image });
		simpleAdapter.notifyDataSetChanged();
		gridview.setAdapter(simpleAdapter);

		Animation mAnimation = AnimationUtils.loadAnimation(this,
				R.anim.right_in);
		img.clearAnimation();
		img.setImageResource(mWeapon.mImgResId);
		mWeapon.setSoundPlayer(mSPlayer);
		mWeapon.playSelectedSound();

	}

	private void vibratemode() {

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(100);// 震动100毫秒
	}

	// 分享
	private void share() {

		// Sends the text of R.string.share_url as both subject and body through the system
		// chooser.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,
				this.getString(R.string.share_url));
		shareIntent.putExtra(Intent.EXTRA_TEXT,
				this.getString(R.string.share_url));
		startActivity(Intent.createChooser(shareIntent,
				this.getString(R.string.share_title)));
	}

	/**
	 * Back is reported as handled; other keys, such as volume, reach default handling. Only Back
	 * without repeat closes the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) 
		{
			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	// 评分
	private void rate() {
		// Opens the store page via the market scheme and falls back to the web URL when no
		// activity handles it.
		Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ this.getPackageName())));
		}
	}

	// 开火后的弹仓设置
	private void gridlist(int n) {

		// Rebuilds the strip for n rounds left, where n is the parameter shadowing the field: the
		// first z - n cells show spent cartridges and the last n loaded bullets, so z = 6 and n =
		// 2 give cells 0 to 3 spent and 4 to 5 loaded.
		list.clear();

		int z = Integer.parseInt(mWeapon.mDanrong);
		for (int k = 0; k < z - n; k++) {

			Map<String, Object> listitem = new HashMap<String, Object>();
			listitem.put("image", mWeapon.mEybulletResId);
			list.add(listitem);

		}
		for (int k = z - n; k < z; k++) {

			Map<String, Object> listitem = new HashMap<String, Object>();
			listitem.put("image", mWeapon.mBulletResId);
			list.add(listitem);

		}
		// Re-finds the grid and reapplies column count and 20 px-per-round width from capacity z,
		// as onCreate and select do.
		gridview = (GridView) findViewById(R.id.game_gridView);
		gridview.setNumColumns(z);
		para = gridview.getLayoutParams();
		para.width = z * 20;
		para.height = 100;
		gridview.setLayoutParams(para);
		gridview.postInvalidate();
		gridview.invalidate();
		// A new adapter over the refilled list replaces the previous one on each redraw.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, list,
				R.layout.game_gridview_item, new String[] { "image" },
				new int[] { R.id.image });
		simpleAdapter.notifyDataSetChanged();
		gridview.setAdapter(simpleAdapter);
	}

	private void gridlist1() {

		// Every one of the z cells shows a spent cartridge; handler uses this for an empty
		// magazine.
		list.clear();

		int z = Integer.parseInt(mWeapon.mDanrong);
		for (int k = 0; k < z; k++) {

			Map<String, Object> listitem = new HashMap<String, Object>();
			listitem.put("image", mWeapon.mEybulletResId);
			list.add(listitem);

		}
		gridview = (GridView) findViewById(R.id.game_gridView);
		gridview.setNumColumns(z);
		para = gridview.getLayoutParams();
		para.width = z * 20;
		para.height = 100;
		gridview.setLayoutParams(para);
		gridview.postInvalidate();
		gridview.invalidate();
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, list,
				R.layout.game_gridview_item, new String[] { "image" },
				new int[] { R.id.image });
		simpleAdapter.notifyDataSetChanged();
		gridview.setAdapter(simpleAdapter);
	}

	// 显示初始弹仓
	private void gridlist() {

		// Every one of the z cells shows a loaded bullet; used for reloads and after tapping the
		// strip.
		list.clear();

		int z = Integer.parseInt(mWeapon.mDanrong);
		for (int k = 0; k < z; k++) {

			Map<String, Object> listitem = new HashMap<String, Object>();
			listitem.put("image", mWeapon.mBulletResId);
			list.add(listitem);

		}

		gridview = (GridView) findViewById(R.id.game_gridView);
		gridview.setNumColumns(z);
		para = gridview.getLayoutParams();
		para.width = z * 20;
		para.height = 100;

		gridview.setLayoutParams(para);

		gridview.postInvalidate();
		gridview.invalidate();

		SimpleAdapter simpleAdapter = new SimpleAdapter(this, list,
				R.layout.game_gridview_item, new String[] { "image" },
				new int[] { R.id.image });

		simpleAdapter.notifyDataSetChanged();

		gridview.setAdapter(simpleAdapter);

	}

	// 分享/评分/更多应用菜单
	private void selectDownload() {
		// Builds the share/rate/more menu from s_listview: centred, opaque, and not closed by
		// touches outside it.
		final Dialog dialog = new Dialog(HandGunshow.this, R.style.dialogStyle);
		dialog.setContentView(R.layout.s_listview);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1.0f;// 设置透明度
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle1); // 添加动画
		window.getDecorView().setBackgroundResource(R.drawable.dialog_bg);
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(false);

		dialog.getWindow().setLayout(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		final ListView lv = (ListView) dialog.findViewById(R.id.lv1);
		Button btnClose = (Button) dialog.findViewById(R.id.close);

		// Rows come from strs, so positions 0, 1 and 2 map to share, rate and more apps below.
		lv.setAdapter(new ArrayAdapter<Object>(HandGunshow.this,
				android.R.layout.simple_list_item_1, strs));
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
				// The dialog closes after any row is picked.
				dialog.dismiss();
			}

		});
	}

	public void playSound(int index) {

		// 在准备之前先停止播放.以免叠加

		if (mp != null) {
			// Releases the previous player before creating a new one so click sounds do not pile
			// up.
			mp.release();
			mp = null;
		}

		try {
			if (mp != null && mp.isPlaying()) {
				mp.stop();
				mp.prepare();
			}
			// Only index 0 is handled, playing R.raw.click; any other index leaves mp null and
			// plays nothing.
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

	// 判断是否正在播放
	public final boolean isPlaying() {
		return mp != null && mp.isPlaying();
	}

	private int maxVolume;


	// 释放多媒体资源
	public final void release() {
		if (mp != null && !mp.isPlaying()) {
			mp.release();
		}
	}

	private void promtapp() {

		// Loaded on each call and applied to the prompt title and both buttons.
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/AntiqueOLIVE.ttf");

		// 执行此命令 需要判断是否已安装表头中包含的包名的应用程序。
		for (int k = 0; k < MoreappData.mores.length; k++) {
			final More mMoreapp = MoreappData.mores[k];

			// 如果没有安装，显示提示符并返回：
			if (!isInstalled(this, mMoreapp.mUri)) {
				final Dialog dialog = new Dialog(HandGunshow.this,
						R.style.dialogStyle);

				// 引入窗口配置文件
				dialog.setContentView(R.layout.grid);
				Window window = dialog.getWindow();

				WindowManager.LayoutParams lp = window.getAttributes();
				lp.alpha = 0.9f;// 设置透明度
				window.setGravity(Gravity.CENTER);
				window.setWindowAnimations(R.style.mystyle); // 添加动画
				window.getDecorView().setBackgroundResource(R.drawable.dialog_bg);

				window.setAttributes(lp);
				
				dialog.setCanceledOnTouchOutside(false);
				// 此处设置位置窗体大小， 需要设置在show（）方法调用前才有效
				dialog.getWindow().setLayout(
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT);
				TextView title = (TextView) dialog.findViewById(R.id.ti);
				ImageView img = (ImageView) dialog.findViewById(R.id.imageicon);
				ImageView btnclose = (ImageView) dialog.findViewById(R.id.close);

				title.setText(mMoreapp.mDis);
				title.setTypeface(font);
				img.setBackgroundResource(mMoreapp.mImgResId);

				Button btnYes = (Button) dialog.findViewById(R.id.OK);
				Button btnNo = (Button) dialog.findViewById(R.id.NO);

				btnYes.setTypeface(font);
				btnNo.setTypeface(font);

				dialog.show();

				btnYes.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {

						playSound(0);

						// Yes opens that app's store page with the same market-to-web fallback as
						// rate.
						Uri uri = Uri.parse("market://details?id="
								+ mMoreapp.mUri);
						Intent myAppLinkToMarket = new Intent(
								Intent.ACTION_VIEW, uri);
						try {
							startActivity(myAppLinkToMarket);
						} catch (ActivityNotFoundException e) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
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
					public void onClick(View view) {
						playSound(0);
						dialog.dismiss();
					}

				});

				// Leaving the loop here keeps at most one prompt open per call.
				break;
			}
		}
	}

	// 判断是否安装表头里的包名
	private boolean isInstalled(Context context, String packageName) {

		// Collects every installed package name and checks membership; a null package list leaves
		// the list empty, so the result is false.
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

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {

		// Every accelerometer event goes to the jolt detector.
		handleAcceleration(sensorEvent);
	}

	// 加速
	private void handleAcceleration(SensorEvent sensorEvent) {

		// 加速     
		if (sensorEvent.sensor == mSensor) {
			float lastX = sensorEvent.values[0];
			float lastY = sensorEvent.values[1];
			float lastZ = sensorEvent.values[2];

			// 低通滤波求重力分量，差值即为瞬时加速度
			float lowPassFilterX = 0.1f;
			// Each event moves the gravity estimate 10% toward the reading, so the difference
			// below is 0.9 times the jump from the old estimate: with the estimate at (0, 0, 9.8)
			// and a reading of (25, 0, 9.8), x becomes 2.5 and dx 22.5.
			x = lowPassFilterX * lastX + (1 - lowPassFilterX) * x;
			y = lowPassFilterX * lastY + (1 - lowPassFilterX) * y;
			z = lowPassFilterX * lastZ + (1 - lowPassFilterX) * z;

			float dx = lastX - x;
			float dy = lastY - y;
			float dz = lastZ - z;
			// Magnitude of the high-pass vector; 22.5 from that example meets the 22 threshold,
			// while a jump of 24 gives 21.6 and does not.
			float highPassValue = (float) Math
					.sqrt(dx * dx + dy * dy + dz * dz);
			float timeSinceLastAcceleration = System.currentTimeMillis()
					- lastTime;
			// Both conditions are needed: a hard enough jolt and more than 400 ms since the last
			// accelerometer shot, so one swing does not fire several rounds.
			if (highPassValue >= EraseAccelerationThreshold
					&& timeSinceLastAcceleration > AccelerationTimeThreshold) 
			{
				
				// Same fire-or-reload steps as the tap path.
				if (n > 0) 
				{
					n--;
					if (timer != null) 
					{
						timer.cancel();
					}
					lt.setBackgroundResource(R.drawable.bkg5);
					img.setImageResource(mWeapon.mFireResId);
					// 设置播放
					animationDrawable = (AnimationDrawable) img.getDrawable();
					animationDrawable.start();
					int duration = 0;
					for (int j = 0; j < animationDrawable.getNumberOfFrames(); j++) {
						duration += animationDrawable.getDuration(j);
					}
					Handler handler = new Handler();
					Handler handler1 = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							// 停止播放
							img.clearAnimation();
							img.setImageResource(mWeapon.mImgResId);
						}
					}, duration);
					handler1.postDelayed(new Runnable() {
						public void run() {
								lt.setBackgroundResource(R.drawable.bkg2);
						}
					}, 50);

					// 开火音效和震动方法
					vibratemode();
					mWeapon.setSoundPlayer(mSPlayer);
					mWeapon.playFightSound();
					gridlist(n);

				} 
				else
				{
					n = Integer.parseInt(mWeapon.mDanrong);
					gridlist();
					mWeapon.setSoundPlayer(mSPlayer);
					mWeapon.playSelectedSound();
				}
				// Vibrates 100 ms on reloads as well as shots, in addition to vibratemode on
				// shots.
				mVbr.vibrate(100);
				// Restarts the 400 ms interval after either a shot or a reload.
				lastTime = System.currentTimeMillis();
			}

		}
	}

	// 晃动
	public void handleShake(SensorEvent sensorEvent) {
		if (sensorEvent.sensor == mSensor) {
			long curTime = System.currentTimeMillis();
			// Samples only when more than 200 ms have passed, so diffTime below is always above
			// 200 and never zero.
			if ((curTime - lastUpdate) > SHAKE_DURATION_THRESHOLD) {

				long diffTime = curTime - lastUpdate;
				lastUpdate = curTime;

				x = sensorEvent.values[0];
				y = sensorEvent.values[1];
				z = sensorEvent.values[2];

				// Summed change of the three axes per millisecond, scaled by 10000. A change of 15
				// over 250 ms gives 15 / 250 * 10000 = 600, which does not exceed SHAKE_THRESHOLD.
				// Here x, y and z hold raw readings, while handleAcceleration keeps filtered gravity
				// in the same fields, so the two detectors must not both feed on one sensor stream.
				float speed = Math.abs(x + y + z - last_x - last_y - last_z)
						/ diffTime * 10000;
				if (speed > SHAKE_THRESHOLD) {
					// 判断声音播放器有没有播完
					if (!mWeapon.mSPlayer.isPlaying()) {
						if (n > 0) {
							n--;
							if (timer != null) {
								timer.cancel();
							}
							lt.setBackgroundResource(R.drawable.bkg5);
							img.setImageResource(mWeapon.mFireResId);
							// 设置播放
							animationDrawable = (AnimationDrawable) img
									.getDrawable();
							animationDrawable.start();
							int duration = 0;
							for (int j = 0; j < animationDrawable
									.getNumberOfFrames(); j++) {
								duration += animationDrawable.getDuration(j);
							}
							Handler handler = new Handler();
							Handler handler1 = new Handler();
							handler.postDelayed(new Runnable() {
								public void run() {
									// 停止播放
									img.clearAnimation();
									img.setImageResource(mWeapon.mImgResId);
								}
							}, duration);
							handler1.postDelayed(new Runnable() {
								public void run() {
									lt.setBackgroundResource(R.drawable.bkg2);
								}
							}, 50);

							// 开火音效和震动方法
							vibratemode();
							mWeapon.setSoundPlayer(mSPlayer);
							mWeapon.playFightSound();
							gridlist(n);
						} else {
							n = Integer.parseInt(mWeapon.mDanrong);
							gridlist();
							mWeapon.setSoundPlayer(mSPlayer);
							mWeapon.playSelectedSound();
						}
						mVbr.vibrate(100);
					}
				}

				// This sample becomes the baseline for the next comparison whether or not it
				// fired.
				last_x = x;
				last_y = y;
				last_z = z;
			}
		}
	}

	// 当按back键时调用
	public void onBackPressed() {
		super.onBackPressed();
	}

	protected void onResume() {
		// 获取电源锁
		mWakeLocker.acquire();
		// 注册传感器
		mSensorMgr.registerListener(this, mSensor,
				SensorManager.SENSOR_DELAY_GAME);

		super.onResume();
		//startapp
		startAppAd.onResume();
	}

	protected void onPause() {
		// 释放电源锁
		mWakeLocker.release();
		// 取消注册传感器监听
		mSensorMgr.unregisterListener(this);
		super.onPause();
		//startapp
		startAppAd.onPause();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Frees the click player and the weapon SoundPlayer; the sensor listener and wake lock
		// were already given up in onPause.
		if (mp != null) {
			mp.release();
			mp = null;
		}
		mSPlayer.release();
	}

}
