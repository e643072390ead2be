package com.ixvodor.exambro;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.SplashScreenTask;

public class SplashScreen extends Activity {
    // MARK: - Properties
    public static final int DEFAULT_FLAG = 0;

    // MARK: - Lifecycle Methods
    /** Called when the activity is first created. */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Posted on the main looper, so the task runs on the UI thread 2000 ms after creation.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashScreenTask(this, 11), 2000L);
    }
}
