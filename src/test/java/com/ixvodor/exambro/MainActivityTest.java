/*
 * Robolectric tests that drive MainActivity the way a user and the system would. start() sets what
 * the media player shadow reports and runs the full start-up with the manual-address extra. Tests
 * then click views and dialog buttons, and change what the shadowed connectivity, Wi-Fi and
 * activity managers report. They call idle to run work the activity posted to the main looper,
 * because an effect checked before that idle has not happened yet.
 */
package com.ixvodor.exambro;

import static com.ixvodor.exambro.TestSupport.dialogTitled;
import static com.ixvodor.exambro.TestSupport.exits;
import static com.ixvodor.exambro.TestSupport.idle;
import static com.ixvodor.exambro.TestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.WindowInsets;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.callbacks.WifiNetworkCallback;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
            new Intent(context, MainActivity.class).putExtra("urlManual", "www.ujian.sch.id"));

    private MainActivity start() {
        // Every source gets a 1000 ms duration and no preparation delay, because the shadow
        // rejects data sources it has no info for. It is set before setup so it already holds
        // while the activity starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return controller.setup().get();
    }

    private AlertDialog openMenu(MainActivity activity) {
        activity.findViewById(R.id.btn_menu).performClick();
        return activity.dialog;
    }

    @Test
    public void examAddressLoadsInALockedDownWebView() {
        MainActivity activity = start();
        assertEquals("https://www.ujian.sch.id", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("https://www.ujian.sch.id", AppSettings.lastUrl);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(activity.webView).getWebViewClient());

        // Returning true consumes the long press, so the WebView's default long-press handling
        // does not run. The back press after it must not finish the activity either.
        assertTrue(shadowOf(activity.webView).getOnLongClickListener().onLongClick(activity.webView));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void navigationButtonsReloadGoBackAndForward() {
        MainActivity activity = start();
        activity.findViewById(R.id.btn_reload).performClick();
        // Reload loads about:blank first and loads the exam address only after 500 ms, so the test
        // checks the URL on each side of idle.
        assertEquals("about:blank", shadowOf(activity.webView).getLastLoadedUrl());
        idle(500);
        assertEquals("https://www.ujian.sch.id", shadowOf(activity.webView).getLastLoadedUrl());

        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_reload).performClick();
        assertEquals("file:///android_asset/error.html", shadowOf(activity.webView).getLastLoadedUrl());

        shadowOf(activity.webView).pushEntryToHistory("https://www.ujian.sch.id/soal/1");
        shadowOf(activity.webView).pushEntryToHistory("https://www.ujian.sch.id/soal/2");
        // The two pushed entries give goBack history to move through. Each button must call its
        // WebView method exactly once.
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        activity.findViewById(R.id.btn_forward).performClick();
        assertEquals(1, shadowOf(activity.webView).getGoForwardInvocations());
    }

    @Test
    public void menuIsBuiltOnceAndClosesWithTutup() {
        MainActivity activity = start();
        AlertDialog menu = openMenu(activity);
        assertTrue(menu.isShowing());
        press(menu, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(menu.isShowing());
        // Reopening must show the same dialog that was closed above, not build a second one.
        assertSame(menu, openMenu(activity));
        assertTrue(menu.isShowing());
    }

    @Test
    public void wifiNetworkIsPickedAndConnectedWithItsPassword() {
        ScanResult network = new ScanResult();
        network.SSID = "LabUjian";
        // The scan result goes on the application's WifiManager before start, where the activity
        // finds it. Menu item 0 opens the network list, and the chosen SSID appears in the
        // password dialog's title.
        shadowOf(context.getSystemService(WifiManager.class)).setScanResults(Collections.singletonList(network));
        MainActivity activity = start();
        shadowOf(openMenu(activity)).clickOnItem(0);
        AlertDialog list = (AlertDialog) dialogTitled("Pilih WiFi");
        shadowOf(list).clickOnItem(0);
        AlertDialog password = (AlertDialog) dialogTitled("Hubungkan ke LabUjian");
        ((EditText) shadowOf(password).getView()).setText("rahasia123");
        press(password, AlertDialog.BUTTON_POSITIVE);

        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // Confirming the password registers a network callback. The test takes the first one and
        // calls it as the system would.
        WifiNetworkCallback callback = (WifiNetworkCallback) shadowOf(cm).getNetworkCallbacks().iterator().next();
        Network wifi = ShadowNetwork.newInstance(7);
        callback.onAvailable(wifi);
        // idle(0) runs whatever the callback posted before the toast and the network bound to the
        // whole process are checked.
        idle(0);
        assertEquals("Terhubung ke LabUjian", ShadowToast.getTextOfLatestToast());
        assertEquals(wifi, cm.getBoundNetworkForProcess());

        callback.onUnavailable();
        idle(0);
        assertEquals("Gagal otomatis terhubung ke LabUjian", ShadowToast.getTextOfLatestToast());
        assertNotNull(dialogTitled("Koneksi Manual"));
    }

    @Test
    public void alarmPlaysAtFullVolumeForThreeSeconds() {
        MainActivity activity = start();
        // The menu's positive button sets the music stream to its maximum and starts the alarm,
        // which has stopped by 3000 ms.
        press(openMenu(activity), AlertDialog.BUTTON_POSITIVE);
        AudioManager audio = activity.getSystemService(AudioManager.class);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(activity.mediaPlayer.isPlaying());
        idle(3000);
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void aboutDialogShowsThroughTheFragmentManager() {
        MainActivity activity = start();
        shadowOf(openMenu(activity)).clickOnItem(1);
        // Fragment transactions commit on the main looper, so the fragment tagged about exists
        // only after idle(0).
        idle(0);
        DialogFragment about = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("about");
        assertTrue(about.getDialog().isShowing());
        assertEquals("Tentang Aplikasi", String.valueOf(shadowOf(about.getDialog()).getTitle()));
    }

    @Test
    public void exitEndsTheApp() {
        MainActivity activity = start();
        AlertDialog menu = openMenu(activity);
        assertTrue(exits(() -> press(menu, AlertDialog.BUTTON_NEGATIVE)));
    }

    @Test
    public void leavingUnpinnedShowsClosingDialogThenExits() {
        MainActivity activity = start();
        // setup has put the activity into lock task mode. While the state reads pinned, leaving
        // schedules a check that finds nothing to do within 5000 ms and then clears
        // pinCheckScheduled.
        assertTrue(shadowOf(activity).isLockTask());
        ActivityManager manager = activity.getSystemService(ActivityManager.class);
        shadowOf(manager).setLockTaskModeState(ActivityManager.LOCK_TASK_MODE_PINNED);
        controller.userLeaving();
        idle(5000);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.pinCheckScheduled);

        shadowOf(manager).setLockTaskModeState(ActivityManager.LOCK_TASK_MODE_NONE);
        // When unpinned, leaving shows a closing dialog at once and reaches System.exit within
        // 2500 ms. exits stops the posted step at that call, so the dismissal and finish checked
        // below must happen before it.
        controller.userLeaving();
        idle(0);
        AlertDialog closing = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(closing.isShowing());
        assertTrue(exits(() -> idle(2500)));
        assertFalse(closing.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void systemBarsAreHiddenWhenTheWindowGainsFocus() {
        MainActivity activity = start();
        controller.windowFocusChanged(true);
        idle(0);
        int bars = WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars();
        // Masking with both bar kinds gives 0 only when neither the status bar nor the navigation
        // bar is still requested visible.
        assertEquals(0, activity.getWindow().getInsetsController().getRequestedVisibleTypes() & bars);
    }
}
