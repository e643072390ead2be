/*
 * onCreate requests lock task, restores the saved address into the field, wires listener classes
 * that each take a numeric action, and starts the ad load. Pin checking runs two ways: onResume
 * posts InputAddressTask action 3 five seconds later, and onUserLeaveHint runs action 2 at once.
 * Those tasks share pinCheckScheduled and exitDialogPending with this screen. A picked image
 * returns through onActivityResult with request code 1 and is decoded by decodeQrCode.
 */
package com.ixvodor.exambro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.autofill.AutofillManager;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;

import alert.AlertParams;
import base.BaseActivity;
import dialogs.DialogBuilder;

import app.callbacks.AdInitListener;
import app.callbacks.AutofillCallbackImpl;
import app.callbacks.DialogButtonListener;
import app.callbacks.FocusChangeListener;
import app.callbacks.InputAddressClickListener;
import app.callbacks.InputAddressTask;
import app.callbacks.InterstitialLoadCallback;
import app.callbacks.UrlTextWatcher;

/**
 * Address screen. It asks Android to pin the app, takes the exam address (typed, or read from a QR
 * code in a picked image) and opens it in MainActivity. Leaving it unpinned closes the app.
 */
public class InputAddress extends BaseActivity {
    // MARK: - Properties
    public static final int DEFAULT_FLAG = 0;

    /**
     * Holds the address; UrlTextWatcher writes every change into this screen's preferences.
     */
    public EditText urlInput;
    public TextInputLayout urlInputLayout;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True once a pin check has found the screen unpinned and put up the closing dialog, as the
     * tests check.
     */
    public boolean exitDialogPending;
    public boolean pinCheckScheduled;
    /**
     * Set when the user leaves; per the tests, an interstitial that loads after that is kept but
     * never shown.
     */
    public boolean skipAd;
    /**
     * Filled by InterstitialLoadCallback when the load finishes; per the tests it returns to null
     * after the ad has been shown and dismissed.
     */
    public InterstitialAd interstitialAd;

    // MARK: - Lifecycle Methods
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_address);
        // Requests lock task mode; whether it took effect is read later through isAppPinned.
        startLockTask();

        urlInputLayout = findViewById(R.id.url_input_layout);
        urlInput = findViewById(R.id.url_input);
        // getPreferences uses a private file named after this class, which is why the tests seed a
        // file called InputAddress.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        // Filled before the watcher is added, so the restored address is not written back.
        urlInput.setText(prefs.getString("urlManual", ""));
        urlInput.addTextChangedListener(new UrlTextWatcher(prefs));
        // On focus gain the cursor moves to the end of the text, as the tests check.
        urlInput.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        // Action 0 submits: per the tests, an address without a web scheme or an empty one shows
        // the "Alamat tidak valid" snackbar, while a valid one opens MainActivity and finishes
        // this screen.
        findViewById(R.id.btn_submit).setOnClickListener(new InputAddressClickListener(this, 0));
        // Action 1 launches the image picker, whose answer arrives in onActivityResult with
        // request code 1.
        findViewById(R.id.btn_pick_image).setOnClickListener(new InputAddressClickListener(this, 1));

        getSystemService(AutofillManager.class).registerCallback(new AutofillCallbackImpl());

        // Initialisation and the interstitial load start together; the load callback stores the
        // ad, and per the tests shows it two seconds later unless skipAd is set.
        MobileAds.initialize(this, new AdInitListener(0));
        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", new AdRequest.Builder().build(),
                new InterstitialLoadCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // One pending check at a time. InputAddressTask action 3 clears the flag when it runs.
        if (!pinCheckScheduled) {
            pinCheckScheduled = true;
            // Example: the first resume schedules a check 5000 ms later; a second resume inside
            // that window adds nothing, because the flag is still set.
            handler.postDelayed(new InputAddressTask(this, 3), 5000);
        }
    }

    // Called when the user leaves the screen (home, recents), not for the system's pin prompt.
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Set before the check runs, so an interstitial that finishes loading later is not shown.
        skipAd = true;
        // Run directly rather than posted, so the check happens inside this callback.
        new InputAddressTask(this, 2).run();
    }

    @Override
    public final void onBackPressed() {
        // Ya uses DialogButtonListener action 0, which per the tests ends the process; Tidak uses
        // action 1, which only closes the dialog. Each press builds a new dialog.
        DialogBuilder builder = new DialogBuilder(this);
        AlertParams params = builder.params;
        params.title = "Keluar";
        params.message = "Apakah Anda yakin ingin keluar dari aplikasi?";
        params.positiveButtonText = "Ya";
        params.positiveButtonListener = new DialogButtonListener(0);
        params.negativeButtonText = "Tidak";
        params.negativeButtonListener = new DialogButtonListener(1);
        builder.create().show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's answer with code 1 is handled; a cancelled pick or a missing intent is
        // ignored.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) return;
        String text = decodeQrCode(data.getData());
        if (text != null) {
            // Setting the text fires UrlTextWatcher, so a decoded address is saved as well.
            urlInput.setText(text);
        } else {
            // InputAddressTask action 0 reports the failure; per the tests it shows the "Hasil
            // tidak ditemukan" toast and leaves the field unchanged.
            runOnUiThread(new InputAddressTask(this, 0));
        }
    }

    // MARK: - Logic and Helper Methods
    /** The text of the QR code in the image, or null when the image has none or cannot be read. */
    public final String decodeQrCode(Uri uri) {
        // try-with-resources closes the stream on every path, including the early null return.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // decodeStream gives null for data that is not an image, such as the test's empty text
            // file.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return null;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel, row by row with stride width; a 200 by 200 image gives 40000
            // entries.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // RGBLuminanceSource turns colours into grey levels and HybridBinarizer turns those
            // into black and white, which QRCodeReader then searches.
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            // decode throws NotFoundException, a ReaderException, when no code is found, as with
            // the test's blank white image.
            return new QRCodeReader().decode(image).getText();
        } catch (IOException | ReaderException e) {
            return null;
        }
    }
}
