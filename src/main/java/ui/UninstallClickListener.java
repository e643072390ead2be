/*
 * Click handler tied to one ApplicationInfo. Its single default branch sends an ACTION_DELETE
 * intent whose URI is built from packageName, for example package:a.b for app a.b.
 */
package ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.View;

import com.ixvodor.exambro.PermissionActivity;

/**
 * Uninstall button of a listed floating app. Action 1 (the default) starts the system's uninstall
 * of that app; the screen's onResume refreshes the list afterwards.
 */
public final class UninstallClickListener implements View.OnClickListener {

    public final int action;
    public final PermissionActivity activity;
    public final ApplicationInfo app;

    public UninstallClickListener(int action, PermissionActivity activity, ApplicationInfo app) {
        this.action = action;
        this.activity = activity;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            default: {
                // startActivity returns at once; confirmation and removal happen in the system
                // uninstaller, so nothing here learns the outcome.
                activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.packageName)));
            }
        }
    }
}
