package com.tordeno.home;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Wraps a dialog built elsewhere. The dialog field must be set before show.
 */
public final class ErrorDialogFragment extends android.support.v4.app.DialogFragment {
	/** Field to contain the error dialog */
    public Dialog dialog = null;
    /** Return a Dialog to the DialogFragment. */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog;
    }
}
