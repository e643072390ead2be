/*
 * Dialog button listener in which the action code also decides the target's type. Code 0 exits the
 * process. Code 1 treats the target as MainActivity and plays its sound at full music volume. Any
 * other code treats the target as an ActivityHolder and finishes the held activity.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.ixvodor.exambro.MainActivity;
import holders.ActivityHolder;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                System.exit(0);
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) target;
                // The music stream is set to its maximum with flags 0, so no volume UI appears
                // while it changes.
                activity.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
                if (activity.mediaPlayer != null) {
                    // A player that is already playing is rewound to the start, so each click
                    // restarts the sound instead of continuing it.
                    if (activity.mediaPlayer.isPlaying()) {
                        activity.mediaPlayer.seekTo(0);
                        activity.mediaPlayer.start();
                    } else {
                        activity.mediaPlayer.start();
                    }
                }
                // MainActivityTask code 3 calls MainActivity.stopSound three seconds later on the
                // main thread, which caps playback at about that length. The stop is scheduled
                // even when mediaPlayer is null.
                new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(activity, 3), 3000);
                break;
            }
            default: {
                ((ActivityHolder) target).activity.finish();
            }
        }
    }
}
