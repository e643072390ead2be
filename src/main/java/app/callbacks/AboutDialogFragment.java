/*
 * Builds and returns an information alert from DialogBuilder with a hardcoded title, a multi-line
 * message and a single OK button.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import alert.AlertParams;
import dialogs.DialogBuilder;

/**
 * Fixed about dialog. onCreateDialog builds a new dialog from DialogBuilder on every call.
 */
public class AboutDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = new DialogBuilder(requireContext());
        // The builder exposes its params object for editing in place, so every field must be set
        // before create() reads it.
        AlertParams params = builder.params;
        params.title = "Tentang Aplikasi";
        params.message = "Aplikasi ini dikembangkan oleh:\nStudio Contoh\n\nVersi: 10.13\n\n©Exambro\n\n" +
                "Jika ada pertanyaan atau ingin modifikasi sesuai kebutuhan, silakan hubungi melalui WhatsApp:\n" +
                "080000000000";
        params.positiveButtonText = "OK";
        // A null listener attaches no extra action to the OK button.
        params.positiveButtonListener = null;
        return builder.create();
    }
}
