/*
 * Runs the exam browser's permission screen: on creation it checks the network, warns when the
 * installed version is older than 10.13, shows a non-cancelable notice, and lists any installed
 * packages from a fixed set in a blocking dialog with per-app uninstall buttons. The field
 * floatingAppsDialog, the field appsContainer and the result of findFloatingApps are shared by
 * showFloatingAppsDialog, refreshFloatingAppList and onResume. Because Android calls onResume
 * after onCreate and on every return to the foreground, the list and the screen text are
 * re-checked each time. Each resume also replaces the clipboard with empty text.
 */
package com.ixvodor.exambro;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

import results.ResultHandler;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import ui.SnackbarHelper;
import ui.UninstallClickListener;

import app.callbacks.AdInitListener;
import app.callbacks.DialogButtonListener;
import app.callbacks.DialogPositiveListener;
import app.callbacks.DismissClickListener;
import app.callbacks.PermissionButtonListener;

/**
 * Button clicks and the snackbar retry all go to PermissionButtonListener, each with its own int
 * code (0, 1 or 2), so one listener type serves three actions.
 */
public class PermissionActivity extends BaseActivity {
    // MARK: - Properties
    public static final int DEFAULT_FLAG = 0;

    /**
     * The four views below are looked up in onCreate after setContentView, and onResume writes to
     * them, so onResume depends on onCreate having run first.
     */
    public Button grantAccessButton;
    public Button upgradePremiumButton;
    public TextView infoText;
    public ImageView lockImage;

    /**
     * Set from android.R.id.content before checkConnection runs, so the no-connection snackbar has
     * a view to attach to.
     */
    public View rootView;
    /**
     * Only showFloatingAppsDialog assigns this field, and each call replaces it; it stays null if
     * no listed package was installed at creation, which onResume checks before calling isShowing.
     */
    public AlertDialog floatingAppsDialog;
    /**
     * Rows are added to this container inside the dialog layout; until a dialog has been built it
     * is null, and refreshFloatingAppList then returns without drawing rows.
     */
    public LinearLayout appsContainer;

    // Aplikasi Floating
    public final HashSet<String> floatingAppPackages = new HashSet<>(Arrays.asList(
                    "comspli.exaspli.splitscspli",
                    "com.maika.floatee",
                    "com.split.screen.shortcut.overview.accessibility.notification",
                    "com.jack850628.floatwindow",
                    "com.artds.split.dual.screen.nb",
                    "net.geekstools.floatshort.PRO",
                    "com.mercandalli.android.apps.bubble",
                    "com.lwi.android.flapps",
                    "com.jsvmsoft.stickynotes",
                    "com.xpp.tubeAssistant",
                    "com.farmerbb.taskbar",
                    "com.applay.overlay",
                    "floatbrowser.floating.browser.float.web.window",
                    "com.glgjing.floating.apps.assistive.touch.pro",
                    "com.xpp.floatbrowser",
                    "com.hiruffy.controller",
                    "cz.rdq.floatingtools",
                    "com.multitaskingmobile.floatingapps",
                    "comspli.exaspli.splitscspli",
                    "com.farmerbb.taskbar",
                    "com.split.screen.shortcut",
                    "com.split.screen",
                    "com.xpp.floatbrowser"
            ));

    // Activity Result
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new ResultHandler(this)
            );

    // MARK: - Lifecycle Methods
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Must be assigned before checkConnection on the next line, which passes it to
        // SnackbarHelper.make.
        rootView = findViewById(android.R.id.content);

        checkConnection();

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String currentVersion = info.versionName;
            // Compared part by part as numbers, so 9.5 and 10.9 count as older than 10.13.
            String[] parts = currentVersion.split("\\.");
            // A versionName such as "10.13.2" gives major 10 and minor 13, which is not older.
            // "10" alone gives minor 0, which is older. A part like "13-beta" makes parseInt throw
            // NumberFormatException, and the catch below skips the update dialog.
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;

            if (major < 10 || (major == 10 && minor < 13)) {
                new AlertDialog.Builder(this)
                        .setTitle("Update Tersedia")
                        .setMessage("Versi terbaru aplikasi tersedia di Play Store. Silakan update aplikasi untuk pengalaman yang lebih baik.")
                        .setPositiveButton("Update", new DialogPositiveListener(this, 1))
                        .setCancelable(false)
                        .show();
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Mohon dibaca!!")
                .setMessage("Aplikasi ini wajib disematkan. Jika tidak, maka aplikasi akan tertutup.\n\n" +
                        "Demi kelancaran ujian, dimohon untuk tidak menekan tombol power off (sleep mode) selama ujian.\n\n" +
                        "Dan dilarang keras menggunakan headset/earphone/handsfree dan tombol navigasi (home, back dan recent).\n\n" +
                        "Silakan klik mengerti kemudian klik Izinkan dan Lanjut")
                .setCancelable(false)
                .setPositiveButton("Mengerti", new DialogButtonListener(7))
                .show();

        // getButton only returns the button after show(), so this must follow it. The view
        // listener set here replaces the dialog's own click handling for that button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DismissClickListener(dialog, 2));

        // Builds the floating-app dialog, or shows the "none found" snackbar if none of the listed
        // packages is installed.
        showFloatingAppsDialog();

        lockImage = findViewById(R.id.lockIcon);
        grantAccessButton = findViewById(R.id.btn_grant_access);
        upgradePremiumButton = findViewById(R.id.btn_upgrade_premium);
        infoText = findViewById(R.id.tv_permission_info);

        upgradePremiumButton.setVisibility(View.VISIBLE);
        lockImage.setImageResource(R.drawable.baseline_lock_outline_24);
        infoText.setText("Aplikasi ini wajib disematkan agar ujian aman.\n\n" +
                "Ketuk 'Izinkan dan Lanjut' untuk melanjutkan ke tahap berikutnya.");
        grantAccessButton.setText("Izinkan dan Lanjut");

        // Starts the ads SDK before the banner request below is loaded.
        MobileAds.initialize(this, new AdInitListener(1));

        AdView bannerAdView = findViewById(R.id.bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);

        grantAccessButton.setOnClickListener(new PermissionButtonListener(this, 0));
        upgradePremiumButton.setOnClickListener(new PermissionButtonListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Hanya memperbarui daftar jika dialog sedang ditampilkan
        if (floatingAppsDialog != null && floatingAppsDialog.isShowing()) {
            // The dialog is already up, so it is rebuilt in place rather than stacked. An app
            // uninstalled while the user was away drops off the list, and an empty list closes the
            // dialog.
            refreshFloatingAppList();
        } else {
            // Hanya tampilkan dialog jika ditemukan aplikasi
            ArrayList<ApplicationInfo> foundApps = findFloatingApps();
            // After the dialog has been dismissed because the list emptied, this check finds
            // nothing and the dialog is not reopened. If a listed app is installed later, it is
            // reopened.
            if (!foundApps.isEmpty()) {
                showFloatingAppsDialog();
            }
        }

        upgradePremiumButton.setVisibility(View.VISIBLE);
        lockImage.setImageResource(R.drawable.baseline_lock_outline_24);
        infoText.setText("Aplikasi ini wajib disematkan agar ujian aman.\n\n" +
                "Ketuk 'Izinkan dan Lanjut' untuk melanjutkan ke tahap berikutnya.");
        grantAccessButton.setText("Izinkan dan Lanjut");

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Replaces whatever is on the clipboard with an empty plain-text clip, so text copied
            // in another app is gone once this screen resumes.
            ClipData clip = ClipData.newPlainText("", "");
            clipboard.setPrimaryClip(clip);
        }
    }

    // MARK: - Logic and Helper Methods
    public final void checkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            // LENGTH_INDEFINITE keeps the message visible until its "Coba Lagi" action (code 2) or
            // something else dismisses it.
            SnackbarHelper snackbarHelper = SnackbarHelper.make(
                    rootView,
                    "Tidak ada koneksi. Aktifkan jaringan Anda.",
                    Snackbar.LENGTH_INDEFINITE
            );
            snackbarHelper.setAction("Coba Lagi", new PermissionButtonListener(this, 2));
            snackbarHelper.show();
        }
    }

    public final ArrayList<ApplicationInfo> findFloatingApps() {
        final PackageManager pm = getPackageManager();
        ArrayList<ApplicationInfo> foundApps = new ArrayList<>();
        // The HashSet keeps a single copy of each repeated package name, so each package is
        // queried once. Iteration order comes from the set, not the order of the list literal.
        for (String packageName : floatingAppPackages) {
            try {
                // Throws NameNotFoundException for a package that is not installed, so only
                // installed packages reach foundApps.
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                foundApps.add(info);
            } catch (PackageManager.NameNotFoundException e) {
                // Aplikasi tidak terinstal, diabaikan
            }
        }
        return foundApps;
    }

    public final void showFloatingAppsDialog() {
        ArrayList<ApplicationInfo> appsToShow = findFloatingApps();

        // With nothing to list, no dialog is created, and floatingAppsDialog and appsContainer
        // keep their previous values.
        if (appsToShow.isEmpty()) {
            SnackbarHelper snackbarHelper = SnackbarHelper.make(
                    findViewById(android.R.id.content),
                    "Tidak ditemukan aplikasi mengambang (floating apps), terima kasih atas kerja samanya.",
                    Snackbar.LENGTH_INDEFINITE
            );
            snackbarHelper.setAction("Close", new DismissClickListener(snackbarHelper, 1));
            snackbarHelper.show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aplikasi Mengambang Aktif");

        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_installed_floating_apps, null);
        builder.setView(dialogLayout);

        // The dialog cannot be dismissed by back or outside taps. It closes only when
        // refreshFloatingAppList finds the list empty.
        builder.setCancelable(false);
        appsContainer = dialogLayout.findViewById(R.id.apps_container);

        floatingAppsDialog = builder.create();
        // The dialog is shown empty first, and refreshFloatingAppList then fills appsContainer, so
        // the container must be found before this call.
        floatingAppsDialog.show();

        refreshFloatingAppList();
    }

    public final void refreshFloatingAppList() {
        ArrayList<ApplicationInfo> appsToShow = findFloatingApps();

        // The package list is queried again here instead of being passed in, so the rows always
        // reflect what is installed at the time of the call.
        if (appsToShow.isEmpty()) {
            Toast.makeText(this, "Semua aplikasi mengambang telah dihapus.", Toast.LENGTH_SHORT).show();
            if (floatingAppsDialog != null && floatingAppsDialog.isShowing()) {
                floatingAppsDialog.dismiss();
            }
            return;
        }

        if (appsContainer == null) return;

        // Clearing first keeps repeated refreshes from adding duplicate rows.
        appsContainer.removeAllViews();
        final PackageManager pm = getPackageManager();
        LayoutInflater inflater = getLayoutInflater();

        for (final ApplicationInfo appInfo : appsToShow) {
            // Inflated with attachToRoot false so the row takes its layout params from
            // appsContainer, then added explicitly below.
            View itemView = inflater.inflate(R.layout.item_floating_app_info, appsContainer, false);
            ImageView appIcon = itemView.findViewById(R.id.app_icon);
            TextView appName = itemView.findViewById(R.id.app_name);
            Button uninstallButton = itemView.findViewById(R.id.uninstall_button);

            try {
                Drawable icon = pm.getApplicationIcon(appInfo.packageName);
                appIcon.setImageDrawable(icon);
                appName.setText(pm.getApplicationLabel(appInfo));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // If the icon or label lookup fails, the raw package name is shown so the row
                // still identifies the app.
                appName.setText(appInfo.packageName);
            }

            // Each row's listener receives its own ApplicationInfo, so the button acts on that
            // row's package.
            uninstallButton.setOnClickListener(new UninstallClickListener(1, this, appInfo));
            appsContainer.addView(itemView);
        }
    }
}
