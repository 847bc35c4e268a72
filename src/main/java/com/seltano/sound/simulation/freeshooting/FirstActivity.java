/*
 * Fullscreen menu with three image buttons, each opening a different screen (HandGun, Rifle,
 * MachineGun) behind an interstitial ad. A click stores the target in the shared field intent and
 * then walks an ad chain: the Interstitial (only on SDK 11 and above) if loaded, else the
 * InterstitialAd through admobAD, else StartAppAd through showstartAD. The target screen opens
 * only from the close or not-shown callback of whichever ad the chain reaches. At creation
 * promtapp may show a promotion dialog, and the back key opens an exit dialog offering rate or
 * exit. One MediaPlayer plays the click sound for every button.
 */
package com.seltano.sound.simulation.freeshooting;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FirstActivity extends Activity {
    static String TAG = "FirstActivity";
    private ImageView btnhandgun, btnrifle, btnmachinegun;
    private InterstitialAd interstitial;
    private SharedPreferences sp;
    /**
     * The pending destination; each button click replaces it before any ad shows, and the ad
     * callbacks read it when they fire, so the most recent click decides which screen opens.
     */
    private Intent intent;
    /**
     * sdkVersion is read once in onCreate and decides, here and in every click, whether
     * interstitial_Ad exists at all.
     */
    private int j, sdkVersion;
    /**
     * admobAD posts its ad check here, so the check runs after the click handler has returned
     * rather than inside it.
     */
    public static Handler handler2 = new Handler();
    private int index = 1;
    /**
     * At most one player is held at a time; playSound releases the previous one before creating
     * the next.
     */
    public MediaPlayer mp;
    Typeface font;
    Interstitial interstitial_Ad;
    private SharedPreferences mPrefs;
    private StartAppAd startAppAd = new StartAppAd(this);
    private Thread thread = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Initialised before setContentView and before any StartAppAd call made by the clicks or
        // lifecycle methods.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_first);

        // Runs before font is assigned further down, which is why promtapp loads its own Typeface;
        // it runs on every onCreate, so the dialog can reappear each time the activity is created.
        promtapp();

        // Build.VERSION.SDK is a string, so it is parsed; a device reporting "19" gives 19, which
        // passes the HONEYCOMB (11) check below.
        sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
            // Below SDK 11 this field stays null, which is why the clicks test sdkVersion and the
            // AdMob close listener tests for null before using it.
            interstitial_Ad = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID");
            interstitial_Ad.loadAd();
            interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {

                @Override
                public void onAdClosed() {
                    // Reload so a later click finds an ad ready, then open the screen stored by
                    // the click that showed this ad.
                    interstitial_Ad.loadAd();
                    startActivity(intent);
                }
            });
        }

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        interstitial.loadAd(adRequestBuilder.build());

        // Closing this ad reloads both interstitials and then opens the pending screen, matching
        // what the other close callback does.
        interstitial.setAdListener(new AdListener() {

            public void onAdClosed() {
                // the Appnext interstitial only exists on SDK 11 and above
                if (interstitial_Ad != null) {
                    interstitial_Ad.loadAd();
                }
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                interstitial.loadAd(adRequestBuilder.build());
                startActivity(intent);
            }
        });
        // Used by HintDialog.
        font = Typeface.createFromAsset(getAssets(), "fonts/listview.ttf");

        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        btnhandgun = (ImageView) findViewById(R.id.handgun);
        btnrifle = (ImageView) findViewById(R.id.rifle);
        btnmachinegun = (ImageView) findViewById(R.id.machinegun);


        // Each button plays the click, records its destination in intent, then starts the ad
        // chain; startActivity is never called directly here, only from the ad callbacks.
        btnhandgun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(0);
                intent = new Intent();
                intent.setClass(FirstActivity.this, HandGun.class);
                // On older devices the Appnext step is skipped and the chain starts at AdMob.
                if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {

                    if (interstitial_Ad.isAdLoaded()) {
                        interstitial_Ad.showAd();
                    } else {
                        admobAD();
                    }
                } else {
                    admobAD();
                }
                overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);

            }
        });
        btnrifle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(0);
                intent = new Intent();
                intent.setClass(FirstActivity.this, Rifle.class);
                if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
                    if (interstitial_Ad.isAdLoaded()) {
                        interstitial_Ad.showAd();
                    } else {
                        admobAD();
                    }
                } else {
                    admobAD();
                }
                overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);

            }
        });

        btnmachinegun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(0);
                intent = new Intent();

                intent.setClass(FirstActivity.this, MachineGun.class);
                if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {

                    if (interstitial_Ad.isAdLoaded()) {
                        interstitial_Ad.showAd();
                    } else {
                        admobAD();
                    }
                } else {
                    admobAD();
                }
                overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);


            }
        });

    }

    /**
     * A call always discards the current player first; only sound 0 creates a new one, so any
     * other value leaves mp null and plays nothing.
     */
    public void playSound(int sound) {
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

            // Only case 0 exists; other values fall through with no sound and no exception.
            switch (sound) {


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
     * Reports false when no player exists, for example before the first click or after onDestroy.
     */
    public final boolean isPlaying() {
        return mp != null && mp.isPlaying();
    }

    /**
     * A sound still playing is left alone; only a finished or idle player is released.
     */
    public final void release() {
        if (mp != null && !mp.isPlaying()) {
            mp.release();
        }
    }

    /**
     * Back is consumed; other keys, such as volume, reach the default handling. Back only opens
     * the exit dialog on its first press, and held-down repeats are ignored.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            HintDialog();

        }


        // Back returns true whether or not the dialog opened, so repeats are consumed too; for
        // another key such as volume the expression becomes false || super.onKeyDown, leaving it
        // to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    // shows a promotion dialog for the first listed app that is not installed
    private void promtapp() {
        Typeface font1 = Typeface.createFromAsset(getAssets(),
                "fonts/listview.ttf");
        // Entries are checked in array order, and the first one whose package is not installed
        // gets the dialog.
        for (int k = 0; k < MoreappData.mores.length; k++) {
            mMoreapp = MoreappData.mores[k];
            // mUri is used as an Android package name, both here and in the store links built
            // below.
            if (!isInstalled(this, mMoreapp.mUri)) {

                final Dialog dialog = new Dialog(this, R.style.dialogStyle);
                dialog.setContentView(R.layout.grid);


                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;

                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.mystyle); // override animation

                // dialog setting
                window.getDecorView().setBackgroundResource(R.drawable.dialog_bg);
                window.setAttributes(lp);
                dialog.setCanceledOnTouchOutside(false);
                // With both cancel paths off, neither back nor an outside touch closes it; only
                // OK, NO or the close icon do.
                dialog.setCancelable(false);

                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

                TextView title = (TextView) dialog.findViewById(R.id.ti);


                ImageView img = (ImageView) dialog.findViewById(R.id.imageicon);
                ImageView btnclose = (ImageView) dialog.findViewById(R.id.close);

                title.setText(mMoreapp.mDis);

                img.setBackgroundResource(mMoreapp.mImgResId);
                Button btnYes = (Button) dialog.findViewById(R.id.OK);
                Button btnNo = (Button) dialog.findViewById(R.id.NO);

                title.setTypeface(font1);
                btnYes.setTypeface(font1);
                btnNo.setTypeface(font1);

                dialog.show();


                // The listeners read the field mMoreapp when clicked; because the loop stops right
                // after the dialog is built, it still holds the entry shown here.
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(0);
                        // Tries the web store URL first and falls back to the market scheme only
                        // if no app handles it, the reverse of the order used by rate.
                        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + mMoreapp.mUri);
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + mMoreapp.mUri)));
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
                // Pushing k past the end and breaking both end the loop, so at most one promotion
                // dialog appears per call.
                k = MoreappData.mores.length;
                break;
            }
        }


    }

    /**
     * Shared between promtapp and the click listeners of its dialog.
     */
    More mMoreapp;

    /**
     * Collects the names of every installed package and checks for an exact match; if the package
     * manager returns null the list stays empty and the result is false.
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
     * Exit dialog: OK is relabelled to the rate string and opens the store, NO is relabelled to
     * the yes string and closes the activity, and the close icon only dismisses. An outside touch
     * is ignored, but back can still cancel it because setCancelable is not switched off.
     */
    private void HintDialog() {

        final Dialog dialog = new Dialog(this, R.style.dialogStyle);
        dialog.setContentView(R.layout.hintdialog);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;

        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim); // override animation

        // dialog setting
        window.getDecorView().setBackgroundResource(R.drawable.dialog_bg1);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView title = (TextView) dialog.findViewById(R.id.title);


        ImageView btnclose = (ImageView) dialog.findViewById(R.id.close);

        title.setText(getString(R.string.exit));
        Button btnYes = (Button) dialog.findViewById(R.id.OK);
        Button btnNo = (Button) dialog.findViewById(R.id.NO);

        btnYes.setText(getString(R.string.rate));
        btnNo.setText(getString(R.string.yes));
        title.setTypeface(font);
        btnYes.setTypeface(font);
        btnNo.setTypeface(font);

        dialog.show();


        btnclose.setOnClickListener(new View.OnClickListener()

        {

            public void onClick(View arg0) {
                playSound(0);

                dialog.dismiss();


            }

        });
        btnYes.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                playSound(0);
                rate();
                dialog.dismiss();
            }

        });

        btnNo.setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View v) {
                playSound(0);

                dialog.dismiss();

                // The dialog is dismissed before finish so it is not left attached to a finishing
                // activity.
                FirstActivity.this.finish();
            }


        });
    }

    /**
     * If the InterstitialAd has loaded it is shown and its close listener later opens the pending
     * screen; otherwise the chain moves on to StartAppAd.
     */
    public void admobAD() {
        Runnable rev = new Runnable() {

            @Override
            public void run() {

                if (interstitial.isLoaded()) {
                    Log.d("AdmobAD", "Onload");
                    interstitial.show();


                } else

                    showstartAD();

            }
        };
        handler2.post(rev);

    }

    /**
     * Last step of the chain, so the pending screen opens in either outcome: at once when no ad is
     * displayed, or after the ad is hidden, with a fresh ad requested first for the next click.
     */
    private void showstartAD() {
        startAppAd.showAd(new AdDisplayListener() {

            @Override
            public void adNotDisplayed(Ad ad) {
                startActivity(intent); // if the ad was not shown, open the next screen right away

            }

            @Override
            public void adHidden(Ad ad) {

                startAppAd.loadAd(); // load the next ad
                startActivity(intent); // open the next screen when ad is hidden
            }

            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adClicked(Ad ad) {
            }
        });

    }

    /**
     * Opens this app's own store page, trying the market scheme first and the web URL when no app
     * handles it.
     */
    private void rate() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // StartAppAd is told about resume and pause so it follows the activity lifecycle.
        startAppAd.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and clears the field, so isPlaying and a later playSound see no
        // player instead of a released one.
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

}
