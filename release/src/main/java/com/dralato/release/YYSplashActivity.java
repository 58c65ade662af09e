/*
 * Launch screen that shows a splash image when the YG_SPLASH meta-data read through SDKUtils is
 * "0". The full-screen, stretched image stays for two seconds; any other value skips it. Either
 * way the flow ends in onSplashStop, which does nothing in this class.
 */
package com.dralato.release;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralato.release.util.SDKUtils;

public class YYSplashActivity extends Activity {

    private LinearLayout linearLayout;
    private Handler handler;

    public YYSplashActivity() {
        // Handler() binds to the constructing thread's looper, the main thread for system-created
        // activities, so the delayed onSplashStop runs on the UI thread.
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String splash = SDKUtils.getMeteData(YYSplashActivity.this, "YG_SPLASH");
        Log.e("YYSDKApplication", "splash = " + splash);
        // Any other value, including null, skips the splash and calls onSplashStop at once.
        if ("0".equals(splash)) {
            linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setBackgroundColor(Color.WHITE);
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imageLayoutParams.gravity = Gravity.FILL;
            imageView.setLayoutParams(imageLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The drawable is resolved by name at runtime, so the host app must ship a drawable
            // called crash_screen.
            imageView.setImageResource(getResources().getIdentifier("crash_screen", "drawable", getPackageName()));
            linearLayout.addView(imageView);
            setContentView(linearLayout);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSplashStop();
                }
            }, 2000);
        } else {
            onSplashStop();
        }
    }

    public void onSplashStop() {
    }
}
