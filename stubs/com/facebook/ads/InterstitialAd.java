// Stand-in for the ad service's SDK, which is not served here: only what the app calls.
// With no ad network to reach, every load is answered on the main thread with onError, as a
// network with no ad to fill would answer.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never loads: this stub always answers onError, while the SDK may answer onAdLoaded.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            public void run() {
                listener.onError(InterstitialAd.this, new AdError());
            }
        });
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
