/*
 * Robolectric tests of PermissionActivity. Each test first sets up the shadowed package manager
 * and connectivity, which the activity reads while it is set up: install() adds a package with a
 * known label and icon, and setOnline() sets or removes the active network. Tests then find
 * dialogs by title and the snackbar through TestSupport, advancing the main looper where an effect
 * is posted. Pausing and resuming the controller plays a return to the screen.
 */
package com.ixvodor.exambro;

import static com.ixvodor.exambro.TestSupport.dialogTitled;
import static com.ixvodor.exambro.TestSupport.press;
import static com.ixvodor.exambro.TestSupport.snackbarText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PackageManager pm = context.getPackageManager();

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The row test matches the shown name against this label to tell which package a row
        // belongs to. An icon is registered as well, so a lookup of the package's icon finds one.
        info.applicationInfo.nonLocalizedLabel = "Label " + packageName;
        shadowOf(pm).installPackage(info);
        shadowOf(pm).setApplicationIcon(packageName, new ColorDrawable(Color.RED));
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // Online gives a connected Wi-Fi NetworkInfo. Offline gives null, which means there is no
        // active network at all.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private String startedUri(PermissionActivity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call sees
        // the next intent or null.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Before
    public void forgetSnackbarsOfEarlierTests() throws Exception {
        TestSupport.forgetSnackbars();
    }

    @Test
    public void rulesDialogShowsAtStartAndClosesOnMengerti() {
        Robolectric.buildActivity(PermissionActivity.class).setup();
        AlertDialog rules = (AlertDialog) dialogTitled("Mohon dibaca!!");
        assertNotNull(rules);
        // With the package's default version, no update dialog appears alongside the rules dialog.
        assertNull(dialogTitled("Update Tersedia"));
        press(rules, AlertDialog.BUTTON_POSITIVE);
        assertFalse(rules.isShowing());
    }

    @Test
    public void offlineSnackbarRetriesUntilOnline() {
        install("com.farmerbb.taskbar"); // keeps the no-floating-apps snackbar from replacing it
        setOnline(false);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals("Tidak ada koneksi. Aktifkan jaringan Anda.", snackbarText(activity));
        Button retry = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Coba Lagi", retry.getText().toString());

        setOnline(true);
        retry.performClick();
        // Once online, retry dismisses the snackbar. The 1000 ms give the dismissal time to remove
        // the view, after which snackbarText finds none.
        TestSupport.idle(1000);
        assertNull(snackbarText(activity));
    }

    @Test
    public void onlineWithoutFloatingAppsShowsOnlyTheClosableThanksSnackbar() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // No floating package is installed here, so while online the only snackbar is the one
        // saying none were found, and its action closes it.
        assertTrue(snackbarText(activity).startsWith("Tidak ditemukan aplikasi mengambang"));
        assertNull(dialogTitled("Aplikasi Mengambang Aktif"));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        TestSupport.idle(1000);
        assertNull(snackbarText(activity));
    }

    @Test
    public void floatingAppsAreListedUninstalledAndRefreshedOnReturn() {
        install("com.farmerbb.taskbar");
        install("com.lwi.android.flapps");
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        AlertDialog dialog = (AlertDialog) dialogTitled("Aplikasi Mengambang Aktif");
        assertNotNull(dialog);
        // Two installed packages give two rows, and the dialog cannot be cancelled, so it stays
        // until they are gone.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(2, activity.appsContainer.getChildCount());

        View row = activity.appsContainer.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.app_name)).getText().toString();
        row.findViewById(R.id.uninstall_button).performClick();
        // Row order is not assumed. The package is read back from the delete intent's URI, and the
        // row's shown name must be that package's label.
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        String removed = uninstall.getData().getSchemeSpecificPart();
        assertEquals("Label " + removed, name);

        // Deleting the package in the shadow plays the finished uninstall. Pause and resume make
        // the activity rebuild the list, which now has one row, with the dialog still up.
        shadowOf(pm).deletePackage(removed);
        controller.pause().resume();
        assertEquals(1, activity.appsContainer.getChildCount());
        assertTrue(dialog.isShowing());

        // Removing whichever package is left empties the list, so the activity shows a toast and
        // closes the dialog.
        shadowOf(pm).deletePackage(removed.equals("com.farmerbb.taskbar") ? "com.lwi.android.flapps" : "com.farmerbb.taskbar");
        controller.pause().resume();
        assertEquals("Semua aplikasi mengambang telah dihapus.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void olderVersionIsAskedToUpdateFromTheStore() {
        // The version is changed in the package manager before setup, because the check runs at
        // start, and 10.12 is expected to count as outdated. The positive button opens the store
        // page of this app's package.
        shadowOf(pm).getInternalMutablePackageInfo(context.getPackageName()).versionName = "10.12";
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        AlertDialog update = (AlertDialog) dialogTitled("Update Tersedia");
        press(update, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.ixvodor.exambro", startedUri(activity));
    }

    @Test
    public void grantAccessOpensTheAddressScreen() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.grantAccessButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputAddress.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upgradeDialogOpensThePaidEditionOrCloses() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Positive opens the paid edition's store page. The null check at the end holds only
        // because startedUri already took that first intent off the queue.
        activity.upgradePremiumButton.performClick();
        AlertDialog upgrade = (AlertDialog) dialogTitled("Upgrade ke Exambro Pro");
        press(upgrade, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.ixvodor.exambro.pro", startedUri(activity));

        activity.upgradePremiumButton.performClick();
        upgrade = (AlertDialog) dialogTitled("Upgrade ke Exambro Pro");
        press(upgrade, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(upgrade.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void everyResumeEmptiesTheClipboard() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        // Any clip present when the activity resumes is replaced by empty text, so the text
        // jawaban becomes an empty string after pause and resume.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "jawaban"));
        controller.pause().resume();
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
