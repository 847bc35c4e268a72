/*
 * Runs the firing screen for one weapon from RifleData.weapons: it shows the weapon image and a
 * GridView strip with one cell per round, and fires on a tap of the image or on a sharp jolt seen
 * by the accelerometer. The field n holds the rounds left and is shared by the tap handler and
 * handleAcceleration; each shot lowers it, runs the fire animation, sound and vibration, and
 * redraws the strip through gridlist(n), while a trigger at zero refills n from the magazine size
 * and redraws it full. The previous and next buttons wrap through the weapons array and rebuild
 * the same state through select, with an interstitial ad on every fourth switch. A menu dialog
 * leads to sharing, rating in the store, or promoting the first listed app that is not installed.
 * The sensor listener and a wake lock are held between onResume and onPause.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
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

public class Rifleshow extends Activity implements SensorEventListener {

	private Weapon mWeapon;

	private SensorManager mSensorMgr;

	private Vibrator mVbr;

	private Sensor mSensor;

	private WakeLocker mWakeLocker;

	private SoundPlayer mSPlayer;
	static String TAG = "weaponshow";

	/**
	 * Minimum size, in m/s², of the acceleration left after handleAcceleration removes its gravity
	 * estimate before a jolt counts as a trigger pull.
	 */
	private static final float EraseAccelerationThreshold = 22.0f;
	/**
	 * Minimum gap in milliseconds between two accepted jolts, compared against the time since
	 * lastTime, so one hard shake fires once rather than on every sample.
	 */
	private static final float AccelerationTimeThreshold = 400.0f;
	/**
	 * Used only by handleShake, against the change in the summed axes divided by the sampling
	 * interval and scaled by 10000.
	 */
	private static final int SHAKE_THRESHOLD = 600; // 设置摇一摇的震动临界值
	ImageView img;
	ImageButton back;
	TextView shengdan;
	ViewGroup.LayoutParams para;
	/**
	 * Static, so it is shared by every instance of this screen; onCreate overwrites it from the
	 * launch extra and the pre and next buttons step it with wraparound.
	 */
	private static int index = 0;//武器资源序列号
	private ImageSwitcher m_Switcher;
	ImageButton pre;
	ImageButton next;
	ImageButton share;
	RelativeLayout lt;
	Animation am;
	GridView gridview;
	private List<Map<String, Object>> list;
	/**
	 * Rounds left in the magazine; set to the parsed magazine size on load and reload, decremented
	 * once per shot, and not taken below 0 because a trigger at 0 reloads instead of firing.
	 */
	public int n;// 枪一次射子弹数量
	public int flag = 0;
	/**
	 * Blink state for handler1: 1 means the strip is currently visible, so the next tick hides it.
	 */
	public int flag1 = 1;
	public AudioManager audiomanage;
	public SeekBar soundBar;
	private int maxVolume, currentVolume;
	AlertDialog alertDialog3;
	boolean isDebug = false;
	private Handler handler;// 定义Handler
	private Handler handler1;
	/**
	 * Drives the empty-magazine blink by posting to handler1 every 500 ms; the shot paths in the
	 * tap and sensor handlers, select and the strip click cancel it.
	 */
	private Timer timer;// 定义计时器
	private InterstitialAd interstitial;// 插页式广告
	public int FlagAD = 0;
	private static final int SHAKE_DURATION_THRESHOLD = 200;

	private AnimationDrawable animationDrawable;// 动画
	private GridView localGridView;
	public MediaPlayer mp;

	GestureDetector gestureDetector = null;
	DialogInterface.OnCancelListener listener = null;
	private Vibrator vibrator;// 提供开发者 接口操作手机振动

	public static Handler handler2 = new Handler();
	private MediaPlayer mediaPlayer01;
	private SharedPreferences sp;

	/**
	 * handleAcceleration keeps a running gravity estimate in x, y and z; handleShake writes raw
	 * readings into the same fields.
	 */
	private float x; // x轴方向的重力加速度，向右为正
	private float y; // y轴方向的重力加速度，向前为正
	private float z; // z轴方向的重力加速度，向上为正
	private float last_x;
	private float last_y;
	private float last_z;

	/**
	 * lastTime marks the last accepted jolt in handleAcceleration; lastUpdate marks the last
	 * sample handleShake examined.
	 */
	private long lastUpdate, lastTime;
	private StartAppAd startAppAd = new StartAppAd(Rifleshow.this);
	/**
	 * Count of weapon switches through pre and next; selectWeapon shows an ad whenever it reaches
	 * a multiple of 4.
	 */
	private int mcount = 0;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {// 重写actiivity的oncreate方法
		// The theme is set before super.onCreate and the no-title feature before setContentView,
		// since the window reads both when it is built; requesting a feature after content is
		// added throws.
		setTheme(R.style.Theme_Small);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Initialises the StartApp SDK before any StartAppAd call in selectWeapon, onResume or
		// onPause.
		StartAppSDK.init(Rifleshow.this, "YOUR_STARTAPP_APP_ID", true);

		setContentView(R.layout.showweapon1);// 设置界面布局

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		mVbr = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);// 系统服务管理振动器
		mWakeLocker = new WakeLocker(this, getClass().getName());// 将mwakelocker实例化

		mSensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);// 系统传感器对象
		mSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);// 实例化传感器加速度对象
		mSensorMgr.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);// 注册加速度监听
		Intent pintent = this.getIntent();// 获取启动本界面的意图
		Bundle bundle = pintent.getExtras();// 包裹
		// The launching intent must carry extras; getInt yields 0 when weapon_id is absent, and
		// the value must be a valid index into RifleData.weapons.
		index = bundle.getInt("weapon_id");// 读取武器序号
		mWeapon = RifleData.weapons[index];// 初始化枪处理类
		mSPlayer = new SoundPlayer(this);// 初始化声音类
		mWeapon.setSoundPlayer(mSPlayer);// 设置初始声音
		mWeapon.playSelectedSound();// 启动首次声音

		back = (ImageButton) findViewById(R.id.back);// 实例化返回按钮
		pre = (ImageButton) findViewById(R.id.pre);// 实例化上一页按钮
		next = (ImageButton) findViewById(R.id.next);// 实例化下一页按钮
		share = (ImageButton) findViewById(R.id.setting);// 实例化分享按钮
		gridview = (GridView) findViewById(R.id.game_gridView);// 实例化gridview
		img = (ImageView) findViewById(R.id.weapon_img);// 实例化武器图片
		img.setImageResource(mWeapon.mImgResId);// 设置武器图片
		lt = (RelativeLayout) findViewById(R.id.root_layout);// 实例化底座背景

		para = gridview.getLayoutParams();// 初始化参数
		// mDanrong must be a decimal integer string, or parseInt throws NumberFormatException; it
		// sets both the round count and the strip size.
		n = Integer.parseInt(mWeapon.mDanrong);// 初始化gribview的容量为弹容量数值n
		// Each cell gets 20 pixels, so a 30-round magazine makes a strip 600 pixels wide with 30
		// columns in one row 100 pixels high.
		para.width = n * 20;// 设定gridview的宽度
		para.height = 100;// 设定gridview的高度
		gridview.setLayoutParams(para);// 设定参数
		gridview.setNumColumns(n);// 设定列数
		list = new ArrayList<Map<String, Object>>();// 子弹列表
		for (int k = 0; k < n; k++) {// 设定for循环
			Map<String, Object> listitem = new HashMap<String, Object>();// 以hashmap方式保存
			// The value is a drawable resource id; SimpleAdapter binds it to the R.id.image
			// ImageView of each cell.
			listitem.put("image", mWeapon.mBulletResId);
			list.add(listitem);// 将gridview_item项的值添加到设定gridview中
		}
		// 强制gridview 刷新显示
		gridview.postInvalidate();
		gridview.invalidate();

		// 创建simpleadapter
		SimpleAdapter simpleAdapter = new SimpleAdapter(Rifleshow.this, list,
				R.layout.game_gridview_item, new String[] { "image" },
				new int[] { R.id.image });
		// 通知数据改变
		simpleAdapter.notifyDataSetChanged();
		gridview.setAdapter(simpleAdapter);// 用simpleadapter填充设定到gridview

		// 监听，点击清空弹壳，显示弹热子弹
		gridview.setOnItemClickListener(new OnItemClickListener() {
			// Tapping any cell stops the blink, makes the strip visible and redraws every cell as
			// a live round with the select sound; n itself keeps its value.
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// 计时器不为空
				if (timer != null) {
					// 取消
					timer.cancel();
					// Nulled here so the message handler below can create a new blink timer when
					// it next sees an empty count.
					timer = null;

				}
				flag1 = 1;
				gridview.setVisibility(View.VISIBLE);
				gridlist();
				mWeapon.playSelectedSound();
			}
		});
		// handler更新ui界面同步
		handler = new Handler() {
			// A positive msg.what is taken as the rounds left: it is shown in the shengdan text,
			// the fire animation and sound run, and the strip is redrawn with that count. Zero or
			// less draws an empty strip and starts the 500 ms blink if no timer exists.
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				shengdan = (TextView) findViewById(R.id.shengdan);
				img = (ImageView) findViewById(R.id.weapon_img);

				// 设定n条件
				if (msg.what > 0) {
					img.setBackgroundResource(mWeapon.mFireResId);
					img.setImageResource(mWeapon.mFireResId);
					shengdan.setText(msg.what + "");
					mWeapon.playFightSound();

					// getDrawable is cast to AnimationDrawable, so mFireResId must be an
					// animation-list drawable; the same holds in every firing path below.
					animationDrawable = (AnimationDrawable) img.getDrawable();
					animationDrawable.start();

					// Sums the frame durations to time the clear; three frames of 50 ms each give
					// 150 ms.
					int duration = 0;
					for (int j = 0; j < animationDrawable.getNumberOfFrames(); j++) {// 设定for循环
						duration += animationDrawable.getDuration(j);// 累加每帧时长
					}
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							img.clearAnimation();
						}
					}, duration);

					// 调用gridlist函数
					gridlist(msg.what);
				} else {
					// 不符合条件，调用gridlist1()函数
					gridlist1();

					if (timer == null) {
						timer = new Timer();

						// TimerTask.run executes on the timer's own thread, so it only sends an
						// empty message and leaves the view change to handler1, which was created
						// on the main thread.
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								Message message = new Message();
								handler1.sendMessage(message);
							}
						}, 0, 500);
					}
					// 设定背景
					img.setBackgroundResource(mWeapon.mImgResId);
				}
			}
		};

		handler1 = new Handler() {// 实例化handler定时器
			public void handleMessage(Message msg) {
				gridview = (GridView) findViewById(R.id.game_gridView);
				// Each tick flips visibility, so with the 500 ms period the strip is hidden and
				// shown once per second.
				if (flag1 == 1) {
					flag1 = 0;
					gridview.setVisibility(View.INVISIBLE);
				} else {
					flag1 = 1;
					gridview.setVisibility(View.VISIBLE);

				}
			}
		};
		// 点击武器开火，子弹打完后点击重新装弹
		img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shot logic is posted to the image's message queue, so it runs on the main
				// thread after this click callback returns.
				img.post(new Runnable() {
					@Override
					public void run() {
						// With a 30-round magazine and n at 30, a tap makes n 29 and gridlist(29)
						// draws 1 spent casing followed by 29 live rounds; at n 0 the tap reloads
						// instead of firing.
						if (n > 0) {
							n--;
							if (timer != null) {
								timer.cancel();
							}
							// bkg5 is shown as a flash background and bkg2 is put back after 50
							// ms, while the weapon image returns once the fire animation's summed
							// duration has passed.
							lt.setBackgroundResource(R.drawable.bkg5);
							img.setImageResource(mWeapon.mFireResId);
							animationDrawable = (AnimationDrawable) img
									.getDrawable();
							animationDrawable.start();
							int duration = 0;
							for (int j = 0; j < animationDrawable
									.getNumberOfFrames(); j++) {
								duration += animationDrawable.getDuration(j);
							}
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									img.clearAnimation();
									img.setImageResource(mWeapon.mImgResId);
								}
							}, duration);
							Handler handler1 = new Handler();
							handler1.postDelayed(new Runnable() {
								@Override
								public void run() {
									lt.setBackgroundResource(R.drawable.bkg2);
								}
							}, 50);
							vibratemode();
							mWeapon.setSoundPlayer(mSPlayer);
							mWeapon.playFightSound();
							gridlist(n);
						} else {
							n = Integer
									.parseInt(mWeapon.mDanrong);
							gridlist();
							mWeapon.setSoundPlayer(mSPlayer);
							mWeapon.playSelectedSound();
						}

					}
				});
			}
		});

		back.setOnClickListener(new OnClickListener() { // 返回上层activity
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		pre.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				index--;// 上一页
				// Stepping back from 0 wraps to the last weapon; next wraps from the last to 0.
				if (index < 0) {
					index = RifleData.weapons.length - 1;
				}
				selectWeapon(index);
			}
		});
		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				index++;// 下一页
				if (index >= RifleData.weapons.length) {
					index = 0;
				}
				selectWeapon(index);
			}
		});

		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectDownload();// 弹出分享、评分、更多应用对话框

			}
		});

		soundBar = (SeekBar) findViewById(R.id.sound);// 实例化音量控制进度项

		audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);// 系统服务音频管理器实例化
		maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 获取最大音量
		// The bar's range is the music stream's own volume steps, so progress values map one to
		// one onto system volume levels.
		soundBar.setMax(maxVolume);// SeekBar类显示音量的最大值
		currentVolume = audiomanage
				.getStreamVolume(AudioManager.STREAM_MUSIC);// audiomanager流获取当前音量
		soundBar.setProgress(currentVolume);// 获取并设定当前音量
		// 音量条监听器
		soundBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) { // 停止音量挑节

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {// 启动音量挑节

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {// 当前音量

				// Flag 0 changes the volume without showing the system volume panel.
				audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, progress,
						0);
				// Reading the volume back and setting it on the bar keeps the bar on the level the
				// system accepted.
				currentVolume = audiomanage
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				soundBar.setProgress(currentVolume);

			}
		});

	}

	/**
	 * Every weapon switch goes through here; the counter makes every fourth switch (4th, 8th, ...)
	 * show the loaded interstitial and start loading the next one before select runs.
	 */
	private void selectWeapon(int mIndex) {
		mcount = mcount + 1;
		if (mcount % 4 == 0) {

			startAppAd.showAd();
			startAppAd.loadAd();
		}
		select(mIndex);

	}

	/**
	 * Resets the screen for the weapon at mIndex, which must be within RifleData.weapons: stops
	 * the blink, refills n to the full magazine and rebuilds the strip at 20 pixels per round,
	 * then shows the weapon image and plays its select sound.
	 */
	private void select(int mIndex) {
		if (timer != null) {
			timer.cancel();

		}
		mWeapon = RifleData.weapons[mIndex];
		mWeapon.setSoundPlayer(mSPlayer);
		gridview = (GridView) findViewById(R.id.game_gridView);
		gridview.setVisibility(View.VISIBLE);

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

		// 强制gridview 刷新显示
		gridview.postInvalidate();
		gridview.invalidate();
		SimpleAdapter simpleAdapter = new SimpleAdapter(Rifleshow.this, list,
				R.layout.game_gridview_item, new String[] { "image" },
				new int[] { R.id.image });

		// 通知数据改变
		simpleAdapter.notifyDataSetChanged();
		gridview.setAdapter(simpleAdapter);
		Animation am = AnimationUtils.loadAnimation(this, R.anim.right_in);
		img.clearAnimation();
		img.setImageResource(mWeapon.mImgResId);
		mWeapon.setSoundPlayer(mSPlayer);
		mWeapon.playSelectedSound();

	}

	/**
	 * Fetches the vibrator service on each call rather than reusing mVbr; the firing paths call it
	 * once per shot.
	 */
	private void vibratemode() {// 振动模式
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(100);// 振动100毫秒

	}

	/**
	 * The subject line and the shared text both come from the share_url string resource.
	 */
	private void share() {// 分享程序
		final Intent intent = new Intent(Intent.ACTION_SEND);// 实例化意图
		intent.setType("text/plain");// 设定文本格式
		// 分享主题
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_url));
		// 分享内容
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_url));
		// Wrapping the intent in a chooser titled from share_title makes the system ask which app
		// receives the text each time.
		startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for back; other keys, such as volume, reach default handling. Only a back
		// press that is not a repeat (repeat count 0) closes it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();// 退出即销毁
        }
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

		
	}

	private void rate() {// 好评
		// The market scheme opens the store app on this app's page, built from the running package
		// name.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());// 这个地址中谷歌商店星级评分
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);// 实例化意图
		// If no activity handles the market scheme, startActivity throws ActivityNotFoundException
		// and the same page is opened over http instead.
		try {
			startActivity(myAppLinkToMarket);// 启动此意图
		} catch (ActivityNotFoundException e) {// 没有安装
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ getPackageName())));
		}
	}
	/**
	 * The parameter shadows the field n. Starting from an empty list, it lays out z - n spent
	 * casings first and then n live rounds, so a 30-round magazine with 28 left shows 2 casings
	 * then 28 rounds.
	 */
	private void gridlist(int n) {// 按剩余子弹数刷新弹夹显示
		list.clear();
		int z = Integer.parseInt(mWeapon.mDanrong);
		int k;
		for (k = 0; k < z - n; k++) {
			Map<String, Object> listitem = new HashMap<String, Object>();
			listitem.put("image", mWeapon.mEybulletResId);
			list.add(listitem);
		}
		for (k = z - n; k < z; k++) {
			Map<String, Object> listitem = new HashMap<String, Object>();// 列表
			listitem.put("image", mWeapon.mBulletResId);
			list.add(listitem);
		}
		// The layout and a new SimpleAdapter over the shared list are rebuilt on every call, so
		// the strip shows the list as it now stands.
		gridview = (GridView) findViewById(R.id.game_gridView);
		gridview.setNumColumns(z);

		para = gridview.getLayoutParams();
		para.width = z * 20;
		para.height = 100;
		gridview.setLayoutParams(para);

		// 强制gridview 刷新显示
		gridview.postInvalidate();
		gridview.invalidate();
		SimpleAdapter simpleAdapter = new SimpleAdapter(Rifleshow.this, list,
				R.layout.game_gridview_item, new String[] { "image" },
				new int[] { R.id.image });
		// 通知数据改变
		simpleAdapter.notifyDataSetChanged();
		gridview.setAdapter(simpleAdapter);
	}

	/**
	 * Draws every cell of the magazine as a spent casing: the empty-magazine display used by the
	 * message handler and by the reload in handleShake.
	 */
	private void gridlist1() {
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
		SimpleAdapter simpleAdapter = new SimpleAdapter(Rifleshow.this, list,
				R.layout.game_gridview_item, new String[] { "image" },
				new int[] { R.id.image });

		simpleAdapter.notifyDataSetChanged();
		gridview.setAdapter(simpleAdapter);
	}

	/**
	 * Draws every cell as a live round: the full-magazine display used after a reload, a strip tap
	 * or a weapon switch.
	 */
	private void gridlist() {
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
		SimpleAdapter simpleAdapter = new SimpleAdapter(Rifleshow.this, list,
				R.layout.game_gridview_item, new String[] { "image" },
				new int[] { R.id.image });

		simpleAdapter.notifyDataSetChanged();
		gridview.setAdapter(simpleAdapter);
	}




	/**
	 * Shows the menu dialog; the order of strs fixes the positions the item listener below tests,
	 * so changing one needs the other changed too.
	 */
	private void selectDownload() {// 下载更多
		final String[] strs = { "Share App", "Rate App", "More App" };
		final Dialog dialog = new Dialog(Rifleshow.this, R.style.dialogStyle);
		// 设置它的ContentView
		dialog.setContentView(R.layout.s_listview);
		// 设置产生动画
		Window window = dialog.getWindow();
		// 设置透明度
		final WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1f;
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle1); // 添加动画
		window.getDecorView().setBackgroundResource(R.drawable.dialog_bg);
		window.setAttributes(lp);
		// Touches outside do not close it; it closes through the close button or after any item is
		// chosen.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ListView lv = (ListView) dialog.findViewById(R.id.lv1);

		Button btn_close = (Button) dialog.findViewById(R.id.close);
		lv.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, strs));

		dialog.show();

		btn_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				playSound(0);
				dialog.dismiss();

			}
		});
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each choice plays the click first; any other position just dismisses.
				if (position == 0) {
					playSound(0);
					share();

				} else if (position == 1) {
					playSound(0);
					rate();
				}

				else if (position == 2) {
					playSound(0);
					promtapp();

				}
				dialog.dismiss();
			}
		});

	}

	/**
	 * Releases the previous click player before creating a new one, so at most one is held at a
	 * time; only index 0 loads and starts R.raw.click, other values play nothing. The caught
	 * exceptions are printed, not rethrown.
	 */
	public void playSound(int index) {// 播放点击声音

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

			default:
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

	public final boolean isPlaying() {
		if (mp != null && mp.isPlaying()) {
			return true;
		}
		return false;

	}

	/**
	 * Releases the click player only when it is not playing; mp keeps its reference either way.
	 */
	public final void release() {
		if (mp != null) {
			if (!mp.isPlaying()) {
				mp.release();

			}

		}

	}

	/**
	 * Walks MoreappData.mores in order and shows a dialog for the first entry whose package is not
	 * installed, then stops; if every listed package is installed, nothing is shown.
	 */
	private void promtapp() {// 更多的app由链接
		// The font is loaded from assets on each call and applied to the title and both buttons.
		Typeface type = Typeface.createFromAsset(getAssets(),
				"fonts/AntiqueOLIVE.ttf");

		for (int k = 0; k < MoreappData.mores.length; k++) {
			final More mMoreapp = MoreappData.mores[k];
			if (!isInstalled(Rifleshow.this, mMoreapp.mUri)) {
				final Dialog dialog = new Dialog(Rifleshow.this,
						R.style.dialogStyle);
				dialog.setContentView(R.layout.grid);

				Window window = dialog.getWindow();
				// 设置透明度为0.9
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.alpha = 0.9f;
				window.setGravity(Gravity.CENTER);
				window.setWindowAnimations(R.style.mystyle); // 添加动画
				window.getDecorView()
						.setBackgroundResource(R.drawable.dialog_bg);
				window.setAttributes(lp);
				dialog.setCanceledOnTouchOutside(false);
				dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);

				TextView title = (TextView) dialog.findViewById(R.id.ti);
				ImageView img = (ImageView) dialog.findViewById(R.id.imageicon);
				ImageView btnclose = (ImageView) dialog
						.findViewById(R.id.close);

				title.setText(mMoreapp.mDis);
				title.setTypeface(type);

				img.setBackgroundResource(mMoreapp.mImgResId);

				Button btnYes = (Button) dialog.findViewById(R.id.OK);
				Button btnNo = (Button) dialog.findViewById(R.id.NO);

				btnYes.setTypeface(type);
				btnNo.setTypeface(type);

				dialog.show();

				btnYes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						playSound(0);
						// Unlike rate, this tries the http page first and falls back to the market
						// scheme only if no activity handles it.
						final Uri uri = Uri.parse("http://play.google.com/store/"
								+ "apps/details?id=" + mMoreapp.mUri);
						final Intent myAppLinkToMarket = new Intent(
								Intent.ACTION_VIEW, uri);
						try {
							startActivity(myAppLinkToMarket);
						} catch (ActivityNotFoundException e) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id="
											+ mMoreapp.mUri)));
						}
						dialog.dismiss();
					}
				});

				btnNo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						playSound(0);
						dialog.dismiss();

					}
				});

				btnclose.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						playSound(0);
						dialog.dismiss();

					}
				});

				// Leaving the loop here keeps it to one dialog per call.
				break;
			}
		}
	}

	/**
	 * Gathers the name of every installed package and checks membership; a null package list gives
	 * false.
	 */
	private boolean isInstalled(Context context, String packageName) { // 判断应用是否已安装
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
	 * Sensor events are passed only to handleAcceleration; accuracy changes are ignored.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		handleAcceleration(event);
	}

	/**
	 * Fires or reloads on a sharp jolt. Each axis runs a low-pass filter that moves the stored
	 * gravity estimate 10% toward the new reading; subtracting it leaves the fast change, whose
	 * magnitude is compared with EraseAccelerationThreshold.
	 */
	private void handleAcceleration(SensorEvent event) {
		if (event.sensor == mSensor) {  //确保是加速度传感器的事件
			float x = event.values[0];  //x轴大小
			float y = event.values[1];  //y轴大小
			float z = event.values[2];

			// Example: with a z estimate of 9.8, a reading of 35 moves it to 0.1*35 + 0.9*9.8 =
			// 12.32, leaving 22.68, which passes the 22 threshold. At start the estimate is 0, so
			// a resting 9.8 gives 0.98 and a change of 8.82, below it.
			this.x = (0.1f) * x + (0.9f) * this.x; // 获取向右的重力加速度，向右为正
			this.y = (0.1f) * y + (0.9f) * this.y; // 获取向前的重力加速度，向前为正
			this.z = (0.1f) * z + (0.9f) * this.z; // 获取向上的重力加速度，向上为正

			// The locals x, y and z shadow the fields, so these lines turn the raw reading into
			// its change from the stored estimate.
			x = x - this.x; // 计算x轴上的加速度差
			y = y - this.y; // 计算y轴上的加速度差
			z = z - this.z; // 计算z轴上的加速度差
			float speed = (float) Math.sqrt(x * x + y * y + z * z);
			final long currentTime = System.currentTimeMillis();
			// lastTime starts at 0, so the first jolt passes the 400 ms gap; after that it is
			// updated only when a jolt is accepted.
			long durationSinceLastAcceleration = currentTime - lastTime;
			if (speed >= EraseAccelerationThreshold
					&& durationSinceLastAcceleration > AccelerationTimeThreshold) {

				// Same shot and reload steps as the tap handler, reloading to a full strip.
				if (n > 0) {
					n--;
					if (timer != null) {
						timer.cancel();

					}
					lt.setBackgroundResource(R.drawable.bkg5);// 烟雾背景
					img.setImageResource(mWeapon.mFireResId);
					animationDrawable = (AnimationDrawable) img.getDrawable();
					animationDrawable.start();

					int duration = 0;
					for (int j = 0; j < animationDrawable.getNumberOfFrames(); j++) {
						duration += animationDrawable.getDuration(j);
					}

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							img.clearAnimation();
							img.setImageResource(mWeapon.mImgResId);
						}
					}, duration);

					Handler handler1 = new Handler();
					handler1.postDelayed(new Runnable() {
						@Override
						public void run() {
							lt.setBackgroundResource(R.drawable.bkg2);

						}
					}, 50);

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

				// This vibration runs for both shots and reloads, so a shot also gets the pulse
				// from vibratemode.
				mVbr.vibrate(100);
				lastTime = System.currentTimeMillis();

			}

		}
	}

	/**
	 * A second shake test over the same sensor: it samples at most once per 200 ms and measures
	 * how fast the sum of the three axes changed. It acts only while the weapon's sound player is
	 * idle.
	 */
	public void handleShake(SensorEvent event) {
		if (event.sensor == mSensor) {
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastUpdate > SHAKE_DURATION_THRESHOLD) { // 这里需要多次尝试摇晃时间触发的间隔
				long timeInterval = currentTime - lastUpdate;
				lastUpdate = currentTime;
				x = event.values[SensorManager.DATA_X];
				y = event.values[SensorManager.DATA_Y];
				z = event.values[SensorManager.DATA_Z];
				// Example: if 250 ms passed and the axis sum moved by 16 from the last sample, 16
				// / 250 * 10000 = 640 exceeds 600 and the shake counts.
				float val = x + y + z;
				if (Math.abs(val - last_x - last_y - last_z) / timeInterval
						* 10000 > SHAKE_THRESHOLD) {
					if (!mWeapon.mSPlayer.isPlaying()) {

						if (n > 0) {
							n--;
							if (timer != null) {
								timer.cancel();

							}
							lt.setBackgroundResource(R.drawable.bkg5);
							img.setImageResource(mWeapon.mFireResId);
							animationDrawable = (AnimationDrawable) img
									.getDrawable();
							animationDrawable.start();
							int duration = 0;
							for (int j = 0; j < animationDrawable
									.getNumberOfFrames(); j++) {
								duration += animationDrawable.getDuration(j);
							}
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									img.clearAnimation();
									img.setImageResource(mWeapon.mImgResId);
								}
							}, duration);

							Handler handler1 = new Handler();
							handler1.postDelayed(new Runnable() {
								@Override
								public void run() {
									lt.setBackgroundResource(R.drawable.bkg2);

								}
							}, 50);

							vibratemode();
							mWeapon.setSoundPlayer(mSPlayer);
							mWeapon.playFightSound();
							gridlist(n);

						} else {
							n = Integer
									.parseInt(mWeapon.mDanrong);
							// Unlike handleAcceleration and the tap handler, reloading here draws every
							// cell as an empty casing.
							gridlist1();
							mWeapon.setSoundPlayer(mSPlayer);
							mWeapon.playSelectedSound();

						}

						mVbr.vibrate(100);
					}
				}
				// The previous readings are kept for every examined sample, whether or not it
				// triggered.
				last_x = x;
				last_y = y;
				last_z = z;

			}
		}
	}

	/**
	 * 描述：返回.
	 */
	public void onBackPressed() { // 主动返回
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		// The wake lock is held only while the screen is in the foreground and released in
		// onPause, keeping the pair balanced.
		mWakeLocker.acquire();
		mSensorMgr.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
		super.onResume();
		startAppAd.onResume();

	}

	@Override
	protected void onPause() {
		mWakeLocker.release();
		// Unregistering by listener alone removes it from every sensor, so no events reach this
		// activity while paused.
		mSensorMgr.unregisterListener(this);
		super.onPause();
		startAppAd.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The click player and the weapons' SoundPlayer are freed here; mSPlayer must not be used
		// after this.
		if (mp != null) {
			mp.release();
			mp = null;
		}
		mSPlayer.release();
	}
}
