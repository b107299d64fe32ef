/*
 * A splash screen that waits one second, then loads an interstitial ad and shows it as soon as it
 * loads. The root layout starts disabled. Every ad callback except onInterstitialDisplayed enables
 * it. Once enabled, a tap opens MainActivity and closes the splash. onDestroy cancels the pending
 * load and destroys the ad.
 */
package com.callabex.emoji.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class SplashActivity extends AppCompatActivity implements InterstitialAdListener {
    private InterstitialAd interstitialAd;
    private RelativeLayout mainLay;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mainLay = (RelativeLayout) findViewById(R.id.mainLay);
        // A disabled view does not run its click listener, so the user cannot move on until an ad
        // callback enables it.
        mainLay.setEnabled(false);
        LinearLayout adView = (LinearLayout) findViewById(R.id.adview);
        handler = new Handler();
        // The delayed runnable is posted on this handler so onDestroy can cancel it if the splash
        // closes within the second.
        handler.postDelayed(new Runnable() {
            public void run() {
                SplashActivity.this.interstitialAd = new InterstitialAd(SplashActivity.this, SplashActivity.this.getString(R.string.FID_Intertetils));
                SplashActivity.this.interstitialAd.setAdListener(SplashActivity.this);
                SplashActivity.this.interstitialAd.loadAd();
            }
        }, 1000L);
        mainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
            }
        });


    }

    @Override
    public void onAdClicked(Ad ad) {
        mainLay.setEnabled(true);

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The layout is enabled before show(), so a tap works once the ad has been dismissed.
        mainLay.setEnabled(true);
        interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load also enables the layout, so the user is not stuck on the splash without an
        // ad.
        mainLay.setEnabled(true);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        mainLay.setEnabled(true);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    protected void onDestroy() {
        // Neither the pending load nor the ad and its listener outlive the splash.
        handler.removeCallbacksAndMessages(null);
        // interstitialAd is still null if the activity is destroyed before the delayed runnable
        // runs.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
