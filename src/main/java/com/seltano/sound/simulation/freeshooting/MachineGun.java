/*
 * Shows the weapons from MachineGunData as a scrolling list, marks the row tapped last and opens
 * MachineGunshow for the tapped weapon, passing its array position as "weapon_id". loaddata
 * rebuilds the row maps through setdata and installs a fresh ListViewAdapter, and the tap handler
 * calls it again so the marker moves to the new row. The tapped position lives in a static field,
 * so every instance in the same process marks the same row. The header button opens a small menu
 * dialog whose entries share the app, open its store page or offer one uninstalled app from
 * MoreappData. Every dialog button first calls playSound, which keeps a single MediaPlayer in mp,
 * and onDestroy releases that player.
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

/**
 * The row count and the order of rows come entirely from MachineGunData.weapons, so a row position
 * and a weapon index are the same number.
 */
public class MachineGun extends Activity {
    static String TAG = "main";
    /**
     * Goes up by one on each list tap.
     */
    public int count;
    GridView gridview;
    public int n;
    private MediaPlayer mediaPlayer01;
    private int maxVolume;
    private int currentVolume;
    public AudioManager audiomanage;
    private List<Map<String, Object>> mylist;
    private List<Map<String, Object>> splitList;
    private ListViewAdapter listViewAdapter;
    private ListView listView;
    /**
     * First visible row, saved just before the adapter is replaced so the scroll position can be
     * restored afterwards.
     */
    private static int index1;
    /**
     * Position of the weapon tapped last. Because it is static it outlives this activity, and its
     * start value 0 marks the first row on the first launch.
     */
    private static int index = 0;
    /**
     * The order must match the position checks in selectDownload: 0 shares, 1 rates and 2 shows
     * the other-app dialog.
     */
    private static final String[] strs = new String[]{"Share App", "Rate App", "More App"};
    /**
     * Player for the click sound. playSound replaces it on each call, and onDestroy releases it.
     */
    public MediaPlayer mp;
    private SoundPlayer mSPlayer;
    public int flag = 0;
    public SeekBar soundBar;
    private Handler handler;
    Animation am;
    public int flag1 = 1;
    boolean isDebug = false;
    private Typeface typeFace;
    private Typeface typeFace1;
    private Typeface typeFace2;
    private Weapon mWeapon;
    More mMoreapp;
    TextView shengdan;
    View lt;
    ViewGroup.LayoutParams para;
    private Handler handler1;
    AlertDialog alertDialog3;
    GestureDetector gestureDetector = null;
    DialogInterface.OnCancelListener listener = null;
    private InterstitialAd interstitial;

    protected void onCreate(Bundle savedInstanceState) {
        this.setTheme(R.style.Theme_Small);
        super.onCreate(savedInstanceState);
        // The title bar is removed before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.main1);
        // Google adview
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        this.typeFace = Typeface.createFromAsset(this.getAssets(), "fonts/listview.ttf");
        this.typeFace1 = Typeface.createFromAsset(this.getAssets(), "fonts/listview.ttf");
        this.typeFace2 = Typeface.createFromAsset(this.getAssets(), "fonts/listview.ttf");
        this.listView = (ListView) this.findViewById(R.id.list_guns);
        ImageButton back = (ImageButton) this.findViewById(R.id.back);
        ImageButton share = (ImageButton) this.findViewById(R.id.setting);
        // Runs before the listeners are attached, so the first display already marks the row at
        // the static index.
        this.loaddata();
        // Example: the user taps row 5 while row 3 is the top visible row. index becomes 5, the
        // rows are rebuilt with row 5 carrying the aim2 marker, and setSelection(3) brings the
        // view back to row 3, because setting a new adapter resets the scroll.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                count = count + 1;
                index = position;
                index1 = listView.getFirstVisiblePosition();
                loaddata();
                listViewAdapter.notifyDataSetChanged();
                listView.setSelection(index1);
                Intent myIntent = new Intent();
                myIntent.setClass(MachineGun.this, MachineGunshow.class);
                // The receiver gets the array index, which holds only because setdata adds rows in
                // array order.
                myIntent.putExtra("weapon_id", index);
                startActivity(myIntent);
                // The transition has to be set right after startActivity, or it does not apply to
                // this switch.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        // When the list gains focus, the selection jumps to the row tapped last.
        this.listView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                listView.setSelection(index);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectDownload();
            }
        });
    }

    //加载文本
    private void loaddata() {
        // Both lists are created anew on every call. setdata only fills mylist, so splitList stays
        // empty and the adapter disables no row.
        this.mylist = new ArrayList<Map<String, Object>>();
        this.splitList = new ArrayList<Map<String, Object>>();
        this.setdata();
        this.listViewAdapter = new ListViewAdapter(this, this.mylist, this.splitList);
        this.listView.setAdapter(this.listViewAdapter);
    }

    /**
     * Adds one map per weapon in array order. The keys and value types must match the casts in
     * ListViewAdapter.getView: strings for "tFlag", "title" and "info", and resource ids for
     * "image" and "aim".
     */
    private void setdata() {


        for (int i = 0; i < MachineGunData.weapons.length; ++i) {
            mWeapon = MachineGunData.weapons[i];
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tFlag", "p");
            map.put("image", mWeapon.mIconResId);
            map.put("title", mWeapon.mName);
            map.put("info", mWeapon.mInfo);
            // Only the row whose position equals index gets aim2. If index is past the end of the
            // array, no row is marked.
            if (i == index) {
                map.put("aim", R.drawable.aim2);
            } else {
                map.put("aim", R.drawable.aim1);
            }
            this.mylist.add(map);
        }
    }


    /**
     * The subject and the body both carry the share_url string, and the chooser lets the user pick
     * the receiving app under the share_title heading.
     */
    private void share() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.share_url));
        shareIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.share_url));
        this.startActivity(Intent.createChooser(shareIntent, this.getString(R.string.share_title)));
    }

    /**
     * Requests an interstitial ad and shows it the moment it loads. A failed load is ignored and
     * nothing is shown.
     */
    private void admobAD() {
        this.interstitial = new InterstitialAd(this);
        this.interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitial.loadAd(adRequest);
        this.interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });
    }

    /**
     * Does nothing if the ad has not finished loading, so calling it early is harmless.
     */
    public void displayInterstitial() {
        if (this.interstitial.isLoaded()) {
            this.interstitial.show();
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key repeats are ignored, so holding the back key finishes only once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }
        // Back is reported as handled; other keys, such as volume, reach the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Tries the store app's own URI scheme first. If no activity handles it, the same listing
     * opens as a web page instead.
     */
    private void rate() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            this.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }

    }

    /**
     * Goes through MoreappData.mores in order and shows a dialog only for the first entry whose
     * package is not installed. If all of them are installed, nothing is shown.
     */
    private void promtapp() {
        Typeface font1 = Typeface.createFromAsset(this.getAssets(), "fonts/AntiqueOLIVE.ttf");

        for (int k = 0; k < MoreappData.mores.length; ++k) {
            mMoreapp = MoreappData.mores[k];
            if (!this.isInstalled(this, mMoreapp.mUri)) {
                final Dialog dialog = new Dialog(this, R.style.dialogStyle);
                dialog.setContentView(R.layout.grid);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1.0F;
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.mystyle);
                window.getDecorView().setBackgroundResource(R.drawable.dialog_bg);
                window.setAttributes(params);
                dialog.setCanceledOnTouchOutside(false);
                // The dialog sizes to its layout in both directions.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                TextView title = (TextView) dialog.findViewById(R.id.ti);
                ImageView img = (ImageView) dialog.findViewById(R.id.imageicon);
                ImageView btnclose = (ImageView) dialog.findViewById(R.id.close);
                // The dialog texts, icon and buttons all come from the one entry held in mMoreapp.
                title.setText(mMoreapp.mDis);
                img.setBackgroundResource(mMoreapp.mImgResId);
                Button btnYes = (Button) dialog.findViewById(R.id.OK);
                Button btnNo = (Button) dialog.findViewById(R.id.NO);
                title.setTypeface(font1);
                btnYes.setTypeface(font1);
                btnNo.setTypeface(font1);
                dialog.show();
                btnYes.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playSound(0);
                        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + mMoreapp.mUri);
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mMoreapp.mUri)));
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
                // Moves the counter to the end so that at most one dialog opens per call.
                k = MoreappData.mores.length;
            }
        }
    }

    /**
     * Gathers the names of all installed packages and checks whether the given name is among them.
     * A null package list counts as nothing installed, so the method returns false.
     */
    private boolean isInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); ++i) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }

        return pName.contains(packageName);
    }


    /**
     * Builds the menu dialog from strs. Tapping outside does not close it, so only the close
     * button or a choice dismisses it.
     */
    private void selectDownload() {
        final Dialog dialog = new Dialog(this, R.style.dialogStyle);
        dialog.setContentView(R.layout.s_listview);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0F;
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mystyle1);
        window.getDecorView().setBackgroundResource(R.drawable.dialog_bg);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        ListView lv = (ListView) dialog.findViewById(R.id.lv1);
        Button btnClose = (Button) dialog.findViewById(R.id.close);
        lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, strs));


        dialog.show();
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSound(0);
                dialog.dismiss();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each choice plays the click before its action. Any other position only closes
                // the dialog.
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
     * Row adapter that reads the row maps by key. Any row whose map is also found in splitData is
     * shown but cannot be clicked.
     */
    private class ListViewAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater listContainer;
        private List<Map<String, Object>> listData;
        private List<String> listTag = null;
        private List<Map<String, Object>> splitData;
        private Typeface typeFace;
        private Typeface typeFace1;
        private Typeface typeFace2;

        public ListViewAdapter(Context context, List<Map<String, Object>> listData, List<Map<String, Object>> splitData) {
            this.context = context;
            this.listContainer = LayoutInflater.from(context);
            this.listData = listData;
            this.splitData = splitData;
            this.typeFace = Typeface.createFromAsset(getAssets(), "fonts/listview.ttf");
            this.typeFace1 = Typeface.createFromAsset(getAssets(), "fonts/listview.ttf");
            this.typeFace2 = Typeface.createFromAsset(getAssets(), "fonts/listview.ttf");
        }

        public int getCount() {
            return this.listData.size();
        }

        public Object getItem(int position) {
            return this.listData.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public boolean isEnabled(int position) {
            // contains uses HashMap equality, so a map with the same keys and values also counts
            // as a separator, even if it is a different object.
            if (this.splitData.contains(this.listData.get(position))) {
                return false;
            } else {
                return super.isEnabled(position);
            }
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A holder is created on every call but is filled only when a row is inflated.
            // Recycled rows reuse the holder stored in their tag.
            ListItemView listItemView = new ListItemView();
            if (convertView == null) {
                view = this.listContainer.inflate(R.layout.list_item, null);
                listItemView.tflag = (TextView) view.findViewById(R.id.tFlag);
                listItemView.image = (ImageView) view.findViewById(R.id.ItemImage);
                listItemView.title = (TextView) view.findViewById(R.id.ItemTitle);
                listItemView.info = (TextView) view.findViewById(R.id.Iteminfo);
                listItemView.aim = (ImageView) view.findViewById(R.id.aim);
                view.setTag(listItemView);
            } else {
                listItemView = (ListItemView) convertView.getTag();
            }

            // Every field is set again on every call, because a recycled row still shows the
            // values of its earlier position.
            listItemView.tflag.setText((String) this.listData.get(position).get("tFlag"));
            listItemView.image.setBackgroundResource((Integer) this.listData.get(position).get("image"));
            listItemView.title.setText((String) this.listData.get(position).get("title"));
            listItemView.info.setText((String) this.listData.get(position).get("info"));
            listItemView.aim.setBackgroundResource((Integer) this.listData.get(position).get("aim"));
            listItemView.title.setTypeface(this.typeFace1);
            listItemView.info.setTypeface(this.typeFace2);
            return view;
        }

        /**
         * Keeps the found child views so that a recycled row skips the findViewById lookups. The
         * tag field is never assigned.
         */
        public final class ListItemView {
            public ImageView aim;
            public ImageView image;
            public TextView info;
            public TextView tag;
            public TextView tflag;
            public TextView title;
        }
    }

    /**
     * Releases any earlier player first, so only one click sound exists at a time. Index 0 creates
     * and starts a new click player. Any other value leaves mp null.
     */
    public void playSound(int index) {

        if (this.mp != null) {
            this.mp.release();
            this.mp = null;
        }

        try {
            if (this.mp != null && this.mp.isPlaying()) {
                this.mp.stop();
                this.mp.prepare();
            }

            switch (index) {
                case 0:
                    this.mp = MediaPlayer.create(this, R.raw.click);
                    this.mp.start();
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
     * False when no player exists.
     */
    public final boolean isPlaying() {
        return this.mp != null && this.mp.isPlaying();
    }

    /**
     * Skips a player that is still playing. The field still holds its reference after release.
     */
    public final void release() {
        if (this.mp != null && !this.mp.isPlaying()) {
            this.mp.release();
        }

    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onResume() {
        super.onResume();
        ALog.d(TAG, "onResume(), finish.");
    }

    protected void onPause() {
        super.onPause();
        ALog.d(TAG, "onPause().");
    }


    /**
     * Frees the click player and clears the field so the released player is not reused.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.mp != null) {
            this.mp.release();
            this.mp = null;
        }
        ALog.d(TAG, "onDestroy().");
    }

}
