/*
 * Swallows every key event sent to a dialog, including Back, by reporting each one as handled.
 */
package com.lansano.otpublishers.headless.UI.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyBlockListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int n, KeyEvent keyEvent) {
        return true;
    }

}
