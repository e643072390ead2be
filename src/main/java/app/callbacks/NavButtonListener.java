/*
 * Handles clicks on MainActivity's navigation buttons, selected by action code. Code 0 reloads, 1
 * goes back, 2 goes forward, and any other code shows the activity's dialog, creating it on first
 * use.
 */
package app.callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixvodor.exambro.MainActivity;

public final class NavButtonListener implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public NavButtonListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        switch (action){
            // With a connected active network, the page is blanked and MainActivityTask code 2
            // reloads the saved last URL 500 ms later. With no ConnectivityManager or no
            // connection, the bundled error page is loaded instead.
            case 0: {
                ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        try {
                            // stopLoading is wrapped here so a failure cannot prevent the blank
                            // page load and the scheduled reload.
                            activity.webView.stopLoading();
                        } catch (Exception ignored) {
                        }
                        activity.webView.loadUrl("about:blank");
                        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(activity, 2), 500);
                        // This break leaves the switch and skips the offline error page below.
                        break;
                    }
                }
                activity.webView.stopLoading();
                activity.webView.loadUrl("file:///android_asset/error.html");
                break;
            }
            case 1: {
                if (activity.webView.canGoBack()) activity.webView.goBack();
                break;
            }
            case 2: {
                if (activity.webView.canGoForward()) activity.webView.goForward();
                break;
            }
            default: {
                // A dialog that is already showing is left alone, and an existing hidden one is
                // shown again rather than rebuilt, so it keeps its state.
                if (activity.dialog != null && !activity.dialog.isShowing()) {
                    activity.dialog.show();
                } else if (activity.dialog == null) {
                    // The created dialog is cached in activity.dialog, so createDialog runs only
                    // while that field is null.
                    activity.dialog = activity.createDialog();
                    activity.dialog.show();
                }
            }
        }
    }
}
