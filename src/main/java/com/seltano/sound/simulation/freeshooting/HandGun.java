/*
 * Shows a full-screen list of handguns built from HandGunData.weapons, with a banner ad, and opens
 * HandGunshow for the tapped row, passing the row position as "weapon_id". loaddata rebuilds the
 * row maps and a new ListViewAdapter on each call. The static index decides which row gets the
 * aim2 marker, so the marked row is shared by every instance of the activity in the same process.
 * The share button opens a dialog whose three rows lead to share, rate and promtapp, each first
 * playing a click through playSound, which holds its single MediaPlayer in mp. The options menu
 * and its popup reach the same three actions.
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
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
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

public class HandGun extends Activity {
	static String TAG = "main";
	public MediaPlayer mp;
	private int mViewHeight = 0;
	private int mViewWidth = 0;
	GestureDetector gestureDetector = null;
	DialogInterface.OnCancelListener listener = null;
	/**
	 * Position of the last tapped row. setdata compares each weapon's array index against it to
	 * choose the marker. It starts at 0, so the first row is marked on the first load.
	 */
	private static int index = 0;
	/**
	 * First visible row, saved before the adapter is replaced so the scroll position can be
	 * restored afterwards with setSelection.
	 */
	private static int index1 = 0;
	private View mPopupWindowView;
	private PopupWindow popupWindow;
	AlertDialog alertDialog3;
	AlertDialog menuDialog;
	private ListView listView;
	private ListViewAdapter listViewAdapter;
	private Weapon mWeapon;
	private List<Map<String, Object>> mylist;
	private List<Map<String, Object>> splitList;
	More mMoreapp;
	private Typeface typeFace;
	private Typeface typeFace1;
	private Typeface typeFace2;
	ImageButton back;
	ImageButton share;
	GridView gridview;
	/**
	 * Paired by position with menu_name_array in getMenuAdapter, which loops over the names and
	 * indexes this array. It needs at least as many entries as there are names.
	 */
	int[] menu_image_array = { R.drawable.info, R.drawable.ringsound,
			R.drawable.share_icon, };
	String[] menu_name_array = { "Share App", "Rate App", "More app" };
	ListView menuList;
	View menuView;
	private SoundPlayer mSPlayer;
	private MediaPlayer mediaPlayer01;
	private int currentVolume;
	public AudioManager audiomanage;
	private int maxVolume;

	@Override
	protected void onCreate(Bundle paramBundle) {
		// The theme is set before super.onCreate and setContentView, so the views inflated below
		// use it.
		setTheme(R.style.Theme_Small);
		super.onCreate(paramBundle);
		// requestWindowFeature must run before setContentView; Android throws if a window feature
		// is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main1);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Screen size in pixels. menudilog later uses mViewWidth as the x offset of its dialog.
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		mViewHeight = localDisplayMetrics.heightPixels;
		mViewWidth = localDisplayMetrics.widthPixels;

		typeFace = Typeface.createFromAsset(getAssets(), "fonts/listview.ttf");
		typeFace1 = Typeface.createFromAsset(getAssets(), "fonts/listview.ttf");
		typeFace2 = Typeface.createFromAsset(getAssets(), "fonts/listview.ttf");

		listView = (ListView) findViewById(R.id.list_guns);
		back=(ImageButton)findViewById(R.id.back);
		share=(ImageButton)findViewById(R.id.setting);
		// The popup view and window are built once here and reused; showPopupWindow only toggles
		// them.
		mPopupWindowView = View.inflate(this, R.layout.listview_menu, null);
		menuList = (ListView) mPopupWindowView.findViewById(R.id.listview);
		menuList.setAdapter(getMenuAdapter(menu_name_array, menu_image_array));
		popupWindow = new PopupWindow(mPopupWindowView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// listView must already be assigned, because loaddata sets its adapter.
		loaddata();

		// The tap is recorded, the list is rebuilt so the aim marker moves, the scroll is
		// restored, and then the detail screen starts. Example: tapping row 3 while row 2 is the
		// top visible row gives index 3 and index1 2. After the rebuild, row 3 shows aim2, the
		// list returns to row 2, and the intent carries weapon_id 3.
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view,
					int index_p, long id) {
				count++;
				index = index_p;
				index1 = listView.getFirstVisiblePosition();
				loaddata();
				listViewAdapter.notifyDataSetChanged();
				listView.setSelection(index1);
				Intent myIntent = new Intent();
				myIntent.setClass(HandGun.this, HandGunshow.class);
				myIntent.putExtra("weapon_id", index);
				startActivity(myIntent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
		});
		// Whenever focus changes, the selection jumps back to the last tapped row.
		listView.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				listView.setSelection(index);
			}
		});
        back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				finish();
			}
		});
        share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				selectDownload();
			}
		});
	}

	/**
	 * Fresh lists on each call keep repeated calls from adding rows twice. setdata never fills
	 * splitList, so isEnabled finds no split rows and defers to BaseAdapter, which allows every
	 * row.
	 */
	private void loaddata() {
		mylist = new ArrayList<Map<String, Object>>();
		splitList = new ArrayList<Map<String, Object>>();
		setdata();
		this.listViewAdapter = new ListViewAdapter(this, mylist, splitList);
		listView.setAdapter(this.listViewAdapter);
	}

	/**
	 * One map per weapon, in array order, so a list position equals the weapon's array index; that
	 * is why the click handler can send the position as weapon_id. The keys must match those read
	 * in getView. When the loop ends, mWeapon holds the last weapon.
	 */
	private void setdata() {
		for (int i = 0; i < HandGunData.weapons.length; i++) {
			mWeapon = HandGunData.weapons[i];
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tFlag", "p");
			map.put("image", mWeapon.mIconResId);
			map.put("title", mWeapon.mName);
			map.put("info", mWeapon.mInfo);
			if (i == index) {
				map.put("aim", R.drawable.aim2);
			} else {
				map.put("aim", R.drawable.aim1);
			}
			mylist.add(map);
		}
	}

	/**
	 * Adapter over listData. Any row whose map is also found in splitData is reported as disabled.
	 */
	private class ListViewAdapter extends BaseAdapter {
		private LayoutInflater listContainer;
		private List<Map<String, Object>> listData;
		private List<Map<String, Object>> splitData;
		private Context context;
		private List<String> listTag = null;
		private Typeface typeFace;
		private Typeface typeFace1;
		private Typeface typeFace2;

		public ListViewAdapter(Context context,
				List<Map<String, Object>> listData,
				List<Map<String, Object>> splitData) {
			this.context = context;
			this.listContainer = LayoutInflater.from(context);
			this.listData = listData;
			this.splitData = splitData;
			typeFace = Typeface.createFromAsset(getAssets(),
					"fonts/listview.ttf");
			typeFace1 = Typeface.createFromAsset(getAssets(),
					"fonts/listview.ttf");
			typeFace2 = Typeface.createFromAsset(getAssets(),
					"fonts/listview.ttf");

		}

		public int getCount() {
			return listData.size();
		}

		public Object getItem(int index) {
			return listData.get(index);
		}

		public long getItemId(int index) {
			return index;
		}

		/**
		 * List.contains uses HashMap.equals, which compares contents. A separate map with the same
		 * entries as a row would therefore disable that row as well.
		 */
		public boolean isEnabled(int pos) {
			if (splitData.contains(listData.get(pos)))
				return false;
			else
				return super.isEnabled(pos);
		}

		/**
		 * Uses the view-holder pattern. A newly inflated row has its child views found once and
		 * cached in a ListItemView tag, and a recycled row takes them from its tag. All five
		 * values are set on every call, because a recycled row still shows the data of its
		 * previous position.
		 */
		public View getView(int index, View convertView, ViewGroup parent) {
			ListItemView listview = new ListItemView();

			if (convertView == null) {
				convertView = listContainer.inflate(R.layout.list_item, null);
				listview.tflag = (TextView) convertView.findViewById(R.id.tFlag);
				listview.image = (ImageView) convertView.findViewById(R.id.ItemImage);
				listview.title = (TextView) convertView .findViewById(R.id.ItemTitle);
				listview.info = (TextView) convertView.findViewById(R.id.Iteminfo);
				listview.aim = (ImageView) convertView .findViewById(R.id.aim);
				convertView.setTag(listview);
			} else
				listview = (ListItemView) convertView.getTag();
			listview.tflag.setText((String) listData.get(index).get("tFlag"));
			listview.image.setBackgroundResource((Integer) listData.get(index)
					.get("image"));
			listview.title.setText((String) listData.get(index).get("title"));
			listview.info.setText((String) listData.get(index).get("info"));
			listview.aim.setBackgroundResource((Integer) listData.get(index).get(
					"aim"));
			listview.title.setTypeface(typeFace1);
			listview.info.setTypeface(typeFace2);

			return convertView;
		}

		/**
		 * Holder for the child views of one row. getView fills every field except tag.
		 */
		public final class ListItemView {
			public ImageView image;
			public ImageView aim;
			public TextView title;
			public TextView info;
			public TextView tag;
			public TextView tflag;
		}
	}

	public int count = 0;

	private InterstitialAd interstitial;

	/**
	 * Sends the share_url string as both subject and text through a chooser titled with
	 * share_title.
	 */
	private void share() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_url));
		sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_url));
		startActivity(Intent.createChooser(sharingIntent,
				getString(R.string.share_title)));

	}

	/**
	 * The interstitial shows itself from onAdLoaded as soon as loading finishes. A load failure is
	 * ignored, so nothing is shown.
	 */
	private void admobAD() {
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		// Set the ad listener to show the interstitial once it is loaded
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}

			public void onAdFailedToLoad(int errorCode) {
			}
		});
	}

	/**
	 * show is called only once the ad reports it is loaded.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes only on the first press; auto-repeat events are ignored. Back is reported
		// as handled; other keys, such as volume, go on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Tries the market: scheme first. If no activity handles it, ActivityNotFoundException falls
	 * back to the web store page for the same package.
	 */
	private void rate() {

		Uri uri = Uri.parse("market://details?id=" + getPackageName());

		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

		try {
			startActivity(myAppLinkToMarket);
		}

		catch (ActivityNotFoundException e) {

			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ getPackageName())));
		}
	}

	/**
	 * Walks MoreappData.mores in order and shows a dialog for the first entry whose package mUri
	 * is not installed. The break ends the loop, so at most one dialog appears. If every listed
	 * package is installed, nothing is shown.
	 */
	private void promtapp() {
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AntiqueOLIVE.ttf");
		for (int i = 0; i < MoreappData.mores.length; i++) {
			mMoreapp = MoreappData.mores[i];
			// Each check fetches the full installed-package list again.
			if (!isInstalled(this, mMoreapp.mUri)) {
				final Dialog dialog = new Dialog(HandGun.this,
						R.style.dialogStyle);
				dialog.setContentView(R.layout.grid);
				Window window = dialog.getWindow();
				LayoutParams lp = window.getAttributes();
				lp.alpha = 1.0f;
				window.setGravity(Gravity.CENTER);
				window.setWindowAnimations(R.style.mystyle);
				window.getDecorView().setBackgroundResource(R.drawable.dialog_bg);
				window.setAttributes(lp);
				dialog.setCanceledOnTouchOutside(false);
				dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				TextView title = (TextView) dialog.findViewById(R.id.ti);
				ImageView img = (ImageView) dialog.findViewById(R.id.imageicon);
				ImageView btnclose = (ImageView) dialog.findViewById(R.id.close);
				title.setText(mMoreapp.mDis);
				img.setBackgroundResource(mMoreapp.mImgResId);
				final Button btnYes = (Button) dialog.findViewById(R.id.OK);
				final Button btnNo = (Button) dialog.findViewById(R.id.NO);
				title.setTypeface(font);
				btnYes.setTypeface(font);
				btnNo.setTypeface(font);
				dialog.show();
				btnYes.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						playSound(0);
						// The click reads the mMoreapp field when it runs. It still holds this
						// entry because the loop stopped on it, but another call to promtapp
						// before the click would replace it.
						Uri uri = Uri.parse("market://details?id="+ mMoreapp.mUri);

						Intent myAppLinkToMarket = new Intent( Intent.ACTION_VIEW, uri);

						try {
							startActivity(myAppLinkToMarket);
						}

						catch (ActivityNotFoundException e) {
							startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+ mMoreapp.mUri)));
						}
						dialog.dismiss();
					}
				});
				btnNo.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						playSound(0);
						dialog.dismiss();
					}
				});
				btnclose.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						playSound(0);
						dialog.dismiss();
					}
				});
				break;
			}
		}
	}

	/**
	 * Compares the name exactly against every installed package name. A null package list leaves
	 * pName empty, so the result is false.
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

	/**
	 * This order fixes what positions 0, 1 and 2 do in both selectDownload and menudilog: share,
	 * rate, more apps.
	 */
	private static final String[] strs = new String[] { "Share App",
			"Rate App", "More App" };

	/**
	 * A centered dialog lists strs. Tapping a row plays the click, runs the matching action and
	 * dismisses the dialog. The close button only plays the click and dismisses.
	 */
	private void selectDownload() {
		final Dialog dialog = new Dialog(HandGun.this, R.style.dialogStyle);
		dialog.setContentView(R.layout.s_listview);
		Window window = dialog.getWindow();
		LayoutParams lp = window.getAttributes();
		lp.alpha = 1.0f;
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle1);
		window.getDecorView().setBackgroundResource(R.drawable.dialog_bg);
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		ListView lv = (ListView) dialog.findViewById(R.id.lv1);
		Button btnClose = (Button) dialog.findViewById(R.id.close);
		lv.setAdapter(new ArrayAdapter<String>(HandGun.this,android.R.layout.simple_list_item_1, strs));
		dialog.show();
		btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playSound(0);
				dialog.dismiss();
			}
		});
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View arg1,
					int posi, long arg3) {
				if (posi == 0) {
					playSound(0);
					share();
				} else if (posi == 1) {
					playSound(0);
					rate();
				} else if (posi == 2) {
					playSound(0);
					promtapp();
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * Any earlier player is released and cleared first, so at most one click player is held at a
	 * time. Only type 0 creates a player; any other type leaves mp null.
	 */
	public void playSound(int type) {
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

			switch (type) {
			case 0:
				mp = MediaPlayer.create(HandGun.this, R.raw.click);
				mp.start();
				break;

			default:
				break;
			}
		}

		catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when a player exists and is playing at this moment.
	 */
	public final boolean isPlaying() {
		if (mp != null && mp.isPlaying())
			return true;

		return false;
	}

	/**
	 * Releases the player only when it is not playing. Unlike playSound and onDestroy, it leaves
	 * the reference in mp.
	 */
	public final void release() {
		if (mp != null && !mp.isPlaying()) {
			mp.release();
		}
	}

	/**
	 * Builds an AlertDialog placed at x equal to the screen width and y 50. The attributes are set
	 * before show, and the list is filled after show. Rows run the same actions as selectDownload,
	 * but they play no sound and leave the dialog open.
	 */
	private void menudilog() {
		menuView = View.inflate(this, R.layout.listview_menu, null);
		menuDialog = new AlertDialog.Builder(this).create();
		LayoutParams lp = menuDialog.getWindow().getAttributes();
		lp.alpha = 1.0f;
		lp.x = mViewWidth;
		lp.y = 50;
		menuDialog.getWindow().setAttributes(lp);
		menuDialog.setView(menuView);
		menuDialog.show();
		menuList = (ListView) menuView.findViewById(R.id.listview);
		menuList.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, strs));
		menuList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
				switch (position) {
	            case 0:
	            	share();
					break;
	            case 1:
	            	rate();
					break;
	            case 2:
	            	promtapp();
					break;
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		// The added items use ids Menu.FIRST+1 to +3, and onOptionsItemSelected maps these to
		// share, rate and promtapp in that order. The item labelled info therefore runs share.
		menu.add(Menu.NONE, Menu.FIRST + 1, 1, getResource(R.string.info))
				.setIcon(R.drawable.info);
		menu.add(Menu.NONE, Menu.FIRST + 2, 1, getResource(R.string.ringtone))
				.setIcon(R.drawable.ringsound);
		menu.add(Menu.NONE, Menu.FIRST + 3, 1, getResource(R.string.share))
				.setIcon(R.drawable.share_icon);
		return true;
	}

	/**
	 * Builds one map per name and binds itemImage to item_image and itemText to item_text in the
	 * listview_item_menu layout.
	 */
	private SimpleAdapter getMenuAdapter(String[] menuNameArray,
			int[] imageResourceArray) {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < menuNameArray.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", imageResourceArray[i]);
			map.put("itemText", menuNameArray[i]);
			data.add(map);
		}
		return new SimpleAdapter(this, data,
				R.layout.listview_item_menu,
				new String[] { "itemImage", "itemText" }, new int[] {
						R.id.item_image, R.id.item_text });
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Opening the options panel toggles the popup, and the default handling still runs.
		if (featureId == Window.FEATURE_OPTIONS_PANEL) {
			showPopupWindow();

		}
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
		// Each action is reached by two labels: the id of the item added in onCreateOptionsMenu
		// and the id of the item from R.menu.main. The super result is returned in every case.
		case Menu.FIRST+1:
		case R.id.action_share:
			share();
			break;
		case Menu.FIRST+2:
		case R.id.action_rate:
			rate();
			break;
		case Menu.FIRST+3:
		case R.id.action_more:
			promtapp();
			break;
		}
		return super.onOptionsItemSelected(item);

	}

	private void showPopupWindow() {
		// The popup is anchored under the share button and shifted right by half its layout width.
		// For example, a width of 96 gives a 48-pixel shift. The next call dismisses it.
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(this.share,
					this.share.getLayoutParams().width / 2, 0);

		} else {
			popupWindow.dismiss();

		}
	}

	public String getResource(int rId) {
		return getResources().getString(rId);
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
		// The click player is released and mp cleared, so no player outlives the activity.
		super.onDestroy();
		if (mp != null) {
			mp.release();
			mp = null;
		}
		ALog.d(TAG, "onDestroy().");
	}

	private Handler handler;
	private Handler handler1;

	public int flag = 0;
	public int flag1 = 1;
	public int n;

	ViewGroup.LayoutParams para;
	Animation am;
	View backgd;
	TextView shengdan;
	View lt;
	boolean isDebug = false;

	public SeekBar soundBar;

}
