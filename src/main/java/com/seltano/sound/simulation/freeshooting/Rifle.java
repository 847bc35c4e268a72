/*
 * Shows a full-screen list of the weapons in RifleData.weapons under a banner ad and opens
 * Rifleshow for the tapped one, plus a small menu for sharing, rating and promoting other apps.
 * loaddata rebuilds the row maps from scratch and installs a new adapter each time, and the static
 * index decides which row gets the aim2 marker. A tap therefore updates index, rebuilds the list,
 * restores the scroll position and then starts Rifleshow with the row position as weapon_id. The
 * settings button opens selectDownload, whose three rows dispatch to share, rate and promtapp.
 * Dialog buttons play a click through playSound, which keeps a single MediaPlayer in mp that
 * onDestroy releases.
 */
package com.seltano.sound.simulation.freeshooting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.seltano.sound.simulation.freeshooting.util.ALog;
import com.seltano.sound.simulation.freeshooting.util.SoundPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Rifle extends Activity {
	static String TAG = "main";
	private Handler handler;
	private Handler handler1;
	Animation am;

	private List<Map<String, Object>> mylist;
	private List<Map<String, Object>> splitList;
	private ListView listView;
	private ListViewAdapter listViewAdapter;
	/**
	 * Position of the selected weapon. It is static, so it outlives this Activity instance within
	 * the process; it starts at 0, so the first row is marked before any tap.
	 */
	private static int index = 0;
	/**
	 * First visible row, saved before loaddata replaces the adapter so the list can be scrolled
	 * back after the rebuild.
	 */
	private static int index1;

	private Weapon mWeapon;
	private MediaPlayer mediaPlayer01;
	private SoundPlayer mSPlayer;

	private Typeface typeFace, typeFace1, typeFace2;
	TextView shengdan;
	View lt;
	private static final String[] strs = { "Share App", "Rate App",
			"More App" };
	ViewGroup.LayoutParams para;
	GridView gridview;
	
	boolean isDebug = false;
	private int maxVolume, currentVolume;// 最大音量与当前音量
	public AudioManager audiomanage;
	public SeekBar soundBar;// 音放进度条
	GestureDetector gestureDetector = null;
	AlertDialog alertDialog3;
	DialogInterface.OnCancelListener listener = null;
	private InterstitialAd interstitial;

	public int count;

	public int flag = 0;
	public int flag1 = 1;

	public MediaPlayer mp;
	public int n;
	
	/**
	 * Shared between promtapp and its button listeners: the listeners read this field when
	 * clicked, not a copy. promtapp's early loop exit leaves it pointing at the offered entry.
	 */
	More mMoreapp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate, and the no-title feature is requested before
		// setContentView, the order Android needs for both to take effect.
		setTheme(R.style.Theme_Small);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 取消状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main1);
		// The banner ad is requested once per onCreate; nothing here listens for its result.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		
		typeFace = Typeface.createFromAsset(getAssets(), "fonts/listview.ttf");
		typeFace1 = Typeface
				.createFromAsset(getAssets(), "fonts/listview.ttf");
		typeFace2 = Typeface.createFromAsset(getAssets(), "fonts/listview.ttf");

		listView = (ListView) this.findViewById(R.id.list_guns);

		ImageButton back = (ImageButton) findViewById(R.id.back);
		ImageButton share = (ImageButton) findViewById(R.id.setting);
		// The first build marks row index, which is 0 in a fresh process or the last tapped row if
		// the static value survived.
		loaddata();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				count = count + 1;
				// The tap is recorded before the rebuild so setdata moves the aim2 marker to the
				// tapped row. The first visible row is saved because loaddata's setAdapter resets
				// the scroll. Example: tapping row 5 while row 3 is at the top gives index 5 and
				// index1 3, and the list reappears at row 3 with row 5 marked.
				index = position;
				index1 = listView.getFirstVisiblePosition();
				loaddata();
				listViewAdapter.notifyDataSetChanged();
				listView.setSelection(index1);// 保持当前的位置不变
				Intent myIntent = new Intent();
				myIntent.setClass(Rifle.this, Rifleshow.class);
				// The row position is sent as the weapon id, so it matches a RifleData.weapons
				// entry only while rows stay in array order, which setdata keeps.
				myIntent.putExtra("weapon_id", index);
				startActivity(myIntent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
		});
		listView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On any focus change, gained or lost, the list jumps back to the selected row.
				listView.setSelection(index);
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectDownload();

			}
		});

	}

	/**
	 * Each call makes fresh lists and a new adapter instead of updating the old one. splitList is
	 * never filled here, so isEnabled finds no separators and every row is clickable.
	 */
	private void loaddata() {

		mylist = new ArrayList<Map<String, Object>>();
		splitList = new ArrayList<Map<String, Object>>();
		setdata();
		listViewAdapter = new ListViewAdapter(Rifle.this, mylist, splitList);
		listView.setAdapter(listViewAdapter);
	}

	/**
	 * Builds one map per weapon, in array order. getView reads the same keys and casts "image" and
	 * "aim" to Integer and the rest to String, so a renamed key or changed value type fails only
	 * when the row is drawn.
	 */
	private void setdata() {
		for (int i = 0; i < RifleData.weapons.length; i++) {
			mWeapon = RifleData.weapons[i];
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tFlag", "p");
			map.put("image", mWeapon.mIconResId);
			map.put("title", mWeapon.mName);
			map.put("info", mWeapon.mInfo);

			// With index 2 and three weapons, rows 0 and 1 get aim1 and row 2 gets aim2; an index
			// past the end marks no row.
			if (i == index) {
				map.put("aim", R.drawable.aim2);
			} else {
				map.put("aim", R.drawable.aim1);
			}

			mylist.add(map);
		}
	}

	/**
	 * Draws the row maps built by setdata; rows found in splitData are treated as non-clickable
	 * separators.
	 */
	private class ListViewAdapter extends BaseAdapter {
		private Context context;
		private List<Map<String, Object>> listData;
		private List<Map<String, Object>> splitData;
		private LayoutInflater listContainer;
		private Typeface typeFace, typeFace1, typeFace2;

		public ListViewAdapter(Context context,
				List<Map<String, Object>> listData,
				List<Map<String, Object>> splitData) {
			this.context = context;
			listContainer = LayoutInflater.from(context);
			this.listData = listData;
			this.splitData = splitData;
			// All three fonts load the same asset, and loaddata builds a new adapter on every tap,
			// so they are reloaded each time; only typeFace1 and typeFace2 are applied.
			typeFace = Typeface.createFromAsset(getAssets(),
					"fonts/listview.ttf");
			typeFace1 = Typeface.createFromAsset(getAssets(),
					"fonts/listview.ttf");
			typeFace2 = Typeface.createFromAsset(getAssets(),
					"fonts/listview.ttf");
		}

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private List<String> listTag = null;

		/**
		 * contains compares maps by content, so any row whose keys and values equal a separator's
		 * is disabled too.
		 */
		@Override
		public boolean isEnabled(int position) {
			// separator rows are not clickable
			if (splitData.contains(listData.get(position))) {
				return false;
			}
			return super.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view brings its ListItemView from the tag, so only a fresh inflation
			// looks up the child views; the holder allocated first is simply replaced in that
			// case.
			View view = convertView;
			ListItemView listItemView = new ListItemView();
			if (view != null) {
				listItemView = (ListItemView) view.getTag();
			} else {
				view = listContainer.inflate(R.layout.list_item, null);
				listItemView.tflag = (TextView) view.findViewById(R.id.tFlag);
				listItemView.image = (ImageView) view
						.findViewById(R.id.ItemImage);
				listItemView.title = (TextView) view
						.findViewById(R.id.ItemTitle);
				listItemView.info = (TextView) view.findViewById(R.id.Iteminfo);
				listItemView.aim = (ImageView) view.findViewById(R.id.aim);
				view.setTag(listItemView);
			}
			// Every field is rewritten on each call, so a recycled view shows no leftover data
			// from the row it held before.
			listItemView.tflag.setText((String) listData.get(position).get(
					"tFlag"));
			listItemView.image.setBackgroundResource((Integer) listData.get(
					position).get("image"));
			listItemView.title.setText((String) listData.get(position).get(
					"title"));
			listItemView.info.setText((String) listData.get(position).get(
					"info"));
			listItemView.aim.setBackgroundResource((Integer) listData.get(
					position).get("aim"));
			listItemView.title.setTypeface(typeFace1);
			listItemView.info.setTypeface(typeFace2);
			return view;
		}

		/**
		 * Holds the child views of one inflated row and is stored as that row view's tag.
		 */
		public final class ListItemView {
			public TextView tflag;
			public ImageView image;
			public TextView title;
			public TextView info;
			public ImageView aim;
			public TextView tag;
		}
	}

	private void share() {
		// The same share_url string fills both subject and body; the chooser lets the user pick
		// the target app.
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		String shareBody = getString(R.string.share_url);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(shareIntent,
				getString(R.string.share_title)));
	}

	private void admobAD() {
		// Loads an interstitial and shows it as soon as loading finishes; a failed load does
		// nothing, so no ad appears and no retry is made.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

		});

	}

	public void displayInterstitial() {
		// show is called only once isLoaded is true, so calling this before loading finishes does
		// nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Back is reported as handled; other keys, such as volume, reach default handling. Only a
	 * first, non-repeated Back press closes the screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}

		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}

	private void rate() {
		// Tries the market: scheme first, and opens the web store page for the same package only
		// when no activity handles it.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ getPackageName())));
		}
	}

	/**
	 * Walks MoreappData.mores in order and builds at most one dialog, for the first entry whose
	 * package is not installed; if all are installed, nothing appears. isInstalled fetches the
	 * full package list again for each entry checked, so with entries 0 to 2 installed and entry 3
	 * missing it is fetched four times before the dialog shows.
	 */
	private void promtapp() {
		Typeface font1 = Typeface.createFromAsset(getAssets(),
				"fonts/AntiqueOLIVE.ttf");
		for (int k = 0; k < MoreappData.mores.length; k++) {
			mMoreapp = MoreappData.mores[k];
			if (!isInstalled(this, mMoreapp.mUri)) {
				final Dialog dialog = new Dialog(this, R.style.dialogStyle);
				dialog.setContentView(R.layout.grid);
				Window window = dialog.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.alpha = 1f;// 设置window本身的透明度
				window.setGravity(Gravity.CENTER);
				window.setWindowAnimations(R.style.mystyle);
				window.getDecorView().setBackgroundResource(R.drawable.dialog_bg);
				window.setAttributes(lp);
				// Touches outside do not close the dialog, so it closes through its buttons or the
				// Back key.
				dialog.setCanceledOnTouchOutside(false);
				dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT);

				TextView title = (TextView) dialog.findViewById(R.id.ti);
				ImageView img = (ImageView) dialog.findViewById(R.id.imageicon);
				ImageView btnclose = (ImageView) dialog.findViewById(R.id.close);
				title.setText(mMoreapp.mDis);
				img.setBackgroundResource(mMoreapp.mImgResId); // 设置值
				Button btnYes = (Button) dialog.findViewById(R.id.OK);
				Button btnNo = (Button) dialog.findViewById(R.id.NO);
				title.setTypeface(font1);
				btnYes.setTypeface(font1);
				btnNo.setTypeface(font1);
				// The dialog is shown before its listeners are set, and each of the three buttons
				// plays the click and then dismisses it.
				dialog.show();
				btnYes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Unlike rate, this tries the web URL first and uses the market: URL only
						// if no activity handles the web one.
						playSound(0);
						Uri uri = Uri.parse("http://play.google.com/store/apps/details?id="
								+ mMoreapp.mUri);
						Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(myAppLinkToMarket);
						} catch (ActivityNotFoundException e) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,

									Uri.parse("market://details?id="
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
					public void onClick(View v) {
						playSound(0);
						dialog.dismiss();

					}
				});
				// only the first app that is not installed is offered
				k = MoreappData.mores.length;
			
			}// if
			
		}//for
		
	}

	/**
	 * Gathers every installed package name and checks membership. A null package list yields
	 * false, so the app counts as not installed and can be offered.
	 */
	private boolean isInstalled(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}

	/**
	 * Row positions map to strs in order (0 share, 1 rate, 2 more apps), so reordering strs
	 * changes which action a row runs.
	 */
	private void selectDownload() {
		final Dialog dialog = new Dialog(this, R.style.dialogStyle);
		dialog.setContentView(R.layout.s_listview);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1f;// 设置window本身的透明度
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle1);
		window.getDecorView().setBackgroundResource(R.drawable.dialog_bg);
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		ListView lv = (ListView) dialog.findViewById(R.id.lv1);
		Button btnClose = (Button) dialog.findViewById(R.id.close);
		lv.setAdapter(new ArrayAdapter<String>(this,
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
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				if (index == 0) {
					playSound(0);
					share();
				} else if (index == 1) {
					playSound(0);
					rate();
				} else if (index == 2) {
					playSound(0);
					promtapp();
				}
				// Any row tap dismisses this menu after its action starts; the dialog opened by
				// promtapp is separate and stays open.
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * The previous player is released and cleared first, so each call starts with mp null. Index 0
	 * then creates and starts a new click player, while any other index only stops the old sound.
	 * Player exceptions are printed and swallowed.
	 */
	public void playSound(int index) {
		if (mp != null) {
			mp.release();
			mp = null;
		}
		try {
			if (mp != null) {
				if (mp.isPlaying()) {
					mp.stop();
					mp.prepare();
				}
			}
			switch (index) { 
			case 0:
				mp = MediaPlayer.create(this, R.raw.click);
				mp.start();

				break;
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
		// With no player it returns false instead of calling into a null mp.
		return mp != null && mp.isPlaying();
	}

	/**
	 * Releases only a player that is not playing, and mp keeps its reference either way, whereas
	 * onDestroy also clears it.
	 */
	public final void release() {
		if (mp != null) {
			if (!mp.isPlaying()) {
				mp.release();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ALog.d(TAG, "onResume(), finish.");
	}

	@Override
	protected void onPause() {
		super.onPause();
		ALog.d(TAG, "onPause().");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the click player's resources when the Activity is destroyed and nulls mp.
		if (mp != null) {
			mp.release();
			mp = null;
		}
		ALog.d(TAG, "onDestroy().");
	}

}
