/*
 * Closes the dialog on any button click; the which argument is ignored, so every button has the
 * same effect.
 */
package com.salesforce.android.chat.ui.internal.dialog;

import android.content.DialogInterface;

/**
 * Dismiss DialogInterface listener event
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
