package com.ixvodor.exambro;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import base.BaseActivity;
import settings.AppSettings;
import ui.SystemBarController;

import app.callbacks.BackPressCallback;
import app.callbacks.DialogButtonListener;
import app.callbacks.LongClickBlocker;
import app.callbacks.MainActivityTask;
import app.callbacks.MenuItemListener;
import app.callbacks.MultiActionClickListener;
import app.callbacks.NavButtonListener;
import app.callbacks.WifiSelectListener;

/**
 * Browser screen. It shows the exam address from the "urlManual" extra in a locked-down WebView
 * with its own navigation bar and menu. Back does nothing, and leaving it unpinned closes the app.
 */
public class MainActivity extends BaseActivity {
    // MARK: - Properties
    public static final int DEFAULT_FLAG = 0;

    public WebView webView;
    /**
     * Created once in onCreate; its update(int) hides the given bar types on this window.
     */
    public SystemBarController controller;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean exitDialogPending;
    public boolean pinCheckScheduled;
    public AudioManager audioManager;
    /**
     * MediaPlayer.create returns null when it cannot load the sound, which is why stopSound checks
     * for null.
     */
    public MediaPlayer mediaPlayer;
    public AlertDialog dialog;

    // MARK: - Lifecycle Methods
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startLockTask();
        controller = new SystemBarController(this);

        webView = findViewById(R.id.webView);
        // Needed for pages that run scripts; the WebView leaves JavaScript off by default.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, every link opens in this WebView rather than another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setOnLongClickListener(new LongClickBlocker());
        // An enabled dispatcher callback takes the back press, so the default finish never runs.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true));

        // One listener class for all four buttons; the action number picks reload, back, forward
        // or menu.
        findViewById(R.id.btn_reload).setOnClickListener(new NavButtonListener(this, 0));
        findViewById(R.id.btn_back).setOnClickListener(new NavButtonListener(this, 1));
        findViewById(R.id.btn_forward).setOnClickListener(new NavButtonListener(this, 2));
        findViewById(R.id.btn_menu).setOnClickListener(new NavButtonListener(this, 3));

        mediaPlayer = MediaPlayer.create(this, R.raw.alarm);

        String url = getIntent().getStringExtra("urlManual");
        if (url.startsWith("www.")) {
            url = "https://" + url;
        }
        // Recorded before the load starts, whether or not the load later succeeds.
        AppSettings.lastUrl = url;
        webView.loadUrl(url);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // One pending check at a time. MainActivityTask action 4 clears the flag when it runs.
        if (!pinCheckScheduled) {
            pinCheckScheduled = true;
            // Example: the first resume schedules one check 5000 ms later; further resumes within
            // that time add none, because the flag is still set.
            handler.postDelayed(new MainActivityTask(this, 4), 5000);
        }
    }

    // Called when the user leaves the screen (home, recents), not for the system's pin prompt.
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Run directly rather than posted, so the check happens inside this callback.
        new MainActivityTask(this, 0).run();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Posted rather than run, so the task runs after the focus change has been handled; it
            // is queued again on every focus gain.
            handler.post(new MainActivityTask(this, 1));
        }
    }

    // MARK: - Logic and Helper Methods
    /** The menu: WiFi and about as items, alarm, exit and close as buttons. */
    public final AlertDialog createDialog() {
        // Item taps go to MenuItemListener by index; Alarm and Keluar go to
        // MultiActionClickListener actions 1 and 0, and Tutup to DialogButtonListener action 2.
        return new AlertDialog.Builder(this)
                .setTitle("Menu")
                .setItems(new String[]{"Sambungkan WiFi", "Tentang Aplikasi"}, new MenuItemListener(this))
                .setPositiveButton("Alarm", new MultiActionClickListener(this, 1))
                .setNegativeButton("Keluar", new MultiActionClickListener(this, 0))
                .setNeutralButton("Tutup", new DialogButtonListener(2))
                .create();
    }

    /** Lists the networks of the last WiFi scan; picking one asks for its password. */
    public final void showWifiList() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getScanResults returns the last scan the system ran; this method starts no scan, so the
        // list can be stale or empty.
        List<ScanResult> results = wifiManager.getScanResults();
        // Parallel to results: ssids[i] is the SSID of results.get(i), and WifiSelectListener gets
        // the same array to look up the tapped name by position.
        String[] ssids = new String[results.size()];
        for (int i = 0; i < ssids.length; i++) {
            ssids[i] = results.get(i).SSID;
        }
        new AlertDialog.Builder(this)
                .setTitle("Pilih WiFi")
                .setItems(ssids, new WifiSelectListener(this, ssids))
                .setNegativeButton("Batal", new DialogButtonListener(3))
                .show();
    }

    // Paused and rewound rather than stopped, so the next start() plays it again without a prepare.
    public static void stopSound(MainActivity activity) {
        // Null when the sound failed to load; a player that is not playing needs no stop.
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.mediaPlayer.seekTo(0);
        }
    }
}
