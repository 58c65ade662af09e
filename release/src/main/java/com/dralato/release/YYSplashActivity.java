package com.dralato.release;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralato.release.util.SDKUtils;

/**
 * Shows a full-screen "crash_screen" drawable for 2000 ms when the YG_SPLASH meta-data is "0".
 * Otherwise it goes straight on. Either way onSplashStop is called.
 */
public class YYSplashActivity extends Activity {

    private LinearLayout linearLayout;
    private Handler handler;

    public YYSplashActivity() {
        // A Handler created without a Looper binds to the constructing thread. The framework
        // builds Activities on the main thread.
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        requestWindowFeature(1);
        String splash = SDKUtils.getMeteData(YYSplashActivity.this, "YG_SPLASH");
        Log.e("YYSDKApplication", "splash = " + splash);
        if ("0".equals(splash)) {
            linearLayout = new LinearLayout(this);
            android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(-1, -1);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setBackgroundColor(Color.WHITE);
            ImageView imageView = new ImageView(this);
            android.widget.LinearLayout.LayoutParams imageLayoutParams = new android.widget.LinearLayout.LayoutParams(-1, -1);
            // 119 is Gravity.FILL.
            imageLayoutParams.gravity = 119;
            imageView.setLayoutParams(imageLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // getIdentifier returns 0 when no drawable has this name.
            imageView.setImageResource(getResources().getIdentifier("crash_screen", "drawable", getPackageName()));
            linearLayout.addView(imageView);
            setContentView(linearLayout);
            handler.postDelayed(new Runnable() {
                public void run() {
                    onSplashStop();
                }
            }, 2000);
        } else {
            onSplashStop();
        }
    }

    /**
     * Runs once, either after the 2000 ms delay or at once when there is no splash. It does
     * nothing here.
     */
    public void onSplashStop() {
    }
}
