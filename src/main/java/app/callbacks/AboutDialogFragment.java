package app.callbacks;

import android.app.Dialog;

import alert.AlertParams;
import dialogs.DialogBuilder;

/**
 * Fixed about dialog. H() builds a new dialog from DialogBuilder on every call.
 */
public class AboutDialogFragment extends androidx.fragment.app.m_2 {

    @Override
    public final Dialog H() {
        DialogBuilder builder = new DialogBuilder(B());
        AlertParams params = (AlertParams) builder.params;
        params.title = "Tentang Aplikasi";
        params.message = "Aplikasi ini dikembangkan oleh:\nStudio Contoh\n\nVersi: 10.13\n\n©Exambro\n\n" +
                "Jika ada pertanyaan atau ingin modifikasi sesuai kebutuhan, silakan hubungi melalui WhatsApp:\n" +
                "080000000000";
        params.positiveButtonText = "OK";
        // No positive listener is set, so OK runs no code of its own.
        params.positiveButtonListener = null;
        return builder.create();
    }
}
