/*
 * Robolectric tests that drive InputAddress through an ActivityController and check what it does:
 * the address is restored and saved, submit validation, QR decoding from picked images, both pin
 * checks, interstitial timing and the back dialog. TestSupport helpers idle the main looper by a
 * given number of milliseconds, press dialog buttons, read the last snackbar and catch process
 * exits. Native graphics mode lets real bitmaps be encoded and decoded. One test replaces
 * controller, so each test builds its own screen.
 */
package com.ixvodor.exambro;

import static com.ixvodor.exambro.TestSupport.exits;
import static com.ixvodor.exambro.TestSupport.idle;
import static com.ixvodor.exambro.TestSupport.press;
import static com.ixvodor.exambro.TestSupport.snackbarText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InputAddressTest {

    /**
     * JUnit makes a new instance for every test, so each test starts with its own controller and
     * screen.
     */
    private ActivityController<InputAddress> controller = Robolectric.buildActivity(InputAddress.class);

    private InputAddress start() {
        // setup takes the screen through create, start, resume and visible, so onResume has
        // already scheduled its pin check.
        return controller.setup().get();
    }

    private void setPinned(InputAddress activity, boolean pinned) {
        // Sets the lock-task state that ActivityManager reports, which is what isAppPinned reads.
        shadowOf(activity.getSystemService(ActivityManager.class)).setLockTaskModeState(
                pinned ? ActivityManager.LOCK_TASK_MODE_PINNED : ActivityManager.LOCK_TASK_MODE_NONE);
    }

    @Before
    public void forgetSnackbarsOfEarlierTests() throws Exception {
        // Clears snackbar records from earlier tests so that snackbarText sees only this test's
        // snackbars.
        TestSupport.forgetSnackbars();
    }

    @Test
    public void addressFieldIsRestoredSavedAndFocusedAtItsEnd() {
        // Written under the file name that getPreferences uses for InputAddress, so onCreate
        // restores this address.
        RuntimeEnvironment.getApplication().getSharedPreferences("InputAddress", Activity.MODE_PRIVATE)
                .edit().putString("urlManual", "https://ujian.sch.id").commit();
        InputAddress activity = start();
        assertEquals("https://ujian.sch.id", activity.urlInput.getText().toString());

        // append fires UrlTextWatcher, so the saved value follows the edit.
        activity.urlInput.append("/tes");
        assertEquals("https://ujian.sch.id/tes", activity.getPreferences(Activity.MODE_PRIVATE).getString("urlManual", null));

        activity.urlInput.setSelection(0);
        // Calling the listener directly simulates gaining focus; the cursor, put at 0 just before,
        // must end at the text's length.
        activity.urlInput.getOnFocusChangeListener().onFocusChange(activity.urlInput, true);
        assertEquals(activity.urlInput.length(), activity.urlInput.getSelectionStart());
    }

    @Test
    public void submitOpensWebAddressesAndRefusesTheRest() {
        InputAddress activity = start();
        // A host without a scheme and an empty field are both refused, and neither starts a
        // screen.
        for (String refused : new String[]{"ujian.sch.id", ""}) {
            activity.urlInput.setText(refused);
            activity.findViewById(R.id.btn_submit).performClick();
            assertEquals("Alamat tidak valid", snackbarText(activity));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }

        activity.urlInput.setText("https://ujian.sch.id");
        activity.findViewById(R.id.btn_submit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://ujian.sch.id", next.getStringExtra("urlManual"));
        // Submitting a valid address also finishes the address screen.
        assertTrue(activity.isFinishing());
    }

    private Uri imageFile(Bitmap bitmap) throws Exception {
        // The bitmap is written to a PNG temp file so decodeQrCode reads it through a file: URI,
        // as it would a picked image.
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private void pick(InputAddress activity, Uri image) {
        activity.findViewById(R.id.btn_pick_image).performClick();
        // The picker launch is recorded instead of started; its intent is checked, then answered
        // with RESULT_OK and the image as data.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
        // Runs whatever the result left queued on the main looper before the assertions.
        idle(0);
    }

    @Test
    public void pickedImageQrCodeFillsTheAddressElseNoResult() throws Exception {
        InputAddress activity = start();
        // A 200 by 200 matrix; each set bit becomes a black pixel and the rest white.
        BitMatrix matrix = new QRCodeWriter().encode("https://ujian.sch.id/qr", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap qr = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) qr.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        pick(activity, imageFile(qr));
        assertEquals("https://ujian.sch.id/qr", activity.urlInput.getText().toString());

        // A blank white image decodes as a bitmap but holds no code, so it reaches the
        // ReaderException path.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pick(activity, imageFile(blank));
        assertEquals("Hasil tidak ditemukan", ShadowToast.getTextOfLatestToast());

        // Reset so that the toast checked next comes from this pick only.
        ShadowToast.reset();
        // An empty text file is not an image, so decoding takes the null-bitmap path and the field
        // keeps the earlier QR text.
        File notAnImage = File.createTempFile("pick", ".txt");
        pick(activity, Uri.fromFile(notAnImage));
        assertEquals("Hasil tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertEquals("https://ujian.sch.id/qr", activity.urlInput.getText().toString());
    }

    @Test
    public void leavingUnpinnedShowsClosingDialogThenExits() {
        InputAddress activity = start();
        // Reflects the startLockTask call made in onCreate.
        assertTrue(shadowOf(activity).isLockTask());
        setPinned(activity, true);
        controller.userLeaving();
        // Runs the check onResume scheduled; while pinned, neither check puts up a dialog, and the
        // flag is clear again afterwards.
        idle(5000);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.pinCheckScheduled);

        setPinned(activity, false);
        // Unpinned, leaving puts up the closing dialog, which cannot be cancelled; 2500 ms later
        // the dialog is gone and the process has exited.
        controller.userLeaving();
        idle(0);
        AlertDialog closing = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(closing.isShowing());
        assertFalse(shadowOf(closing).isCancelable());
        // exits is true when running the lambda ends in a process exit.
        assertTrue(exits(() -> idle(2500)));
        assertFalse(closing.isShowing());
    }

    @Test
    public void scheduledPinCheckClosesAnUnpinnedScreen() {
        InputAddress activity = start();
        setPinned(activity, false);
        // setup's resume has already scheduled the check, so only the five-second delay remains.
        assertTrue(activity.pinCheckScheduled);
        idle(5000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.exitDialogPending);
    }

    @Test
    public void interstitialShowsTwoSecondsAfterLoadUnlessTheUserLeft() {
        InputAddress activity = start();
        // idle(0) delivers the load result and stores the ad; two more seconds let it show and be
        // dismissed.
        idle(0);
        assertNotNull(activity.interstitialAd);
        idle(2000);
        assertNull(activity.interstitialAd); // shown and dismissed

        // The user leaves before the load is reported (create and resume run nothing queued).
        controller = Robolectric.buildActivity(InputAddress.class).create().start().resume();
        InputAddress left = controller.get();
        // Leaving sets skipAd before the queued load result arrives.
        controller.userLeaving();
        idle(2000);
        assertTrue(left.skipAd);
        assertNotNull(left.interstitialAd); // loaded but never shown
    }

    @Test
    public void backAsksBeforeExiting() {
        InputAddress activity = start();
        // Called directly; each call builds a new dialog, so the second one is fetched again.
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tidak only closes the dialog; Ya on the second dialog ends the process.
        press(exit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());

        activity.onBackPressed();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exits(() -> press(again, AlertDialog.BUTTON_POSITIVE)));
    }
}
