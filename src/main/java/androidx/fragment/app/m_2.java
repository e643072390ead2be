package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * DialogFragment whose dialog a subclass makes in H(). B() gives the Context the fragment is
 * attached to, so H() may call it only while attached.
 */
public abstract class m_2 extends DialogFragment {

    public abstract Dialog H();

    public final Context B() {
        return requireContext();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return H();
    }
}
