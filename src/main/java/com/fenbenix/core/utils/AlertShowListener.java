/*
 * When the dialog is shown, logs an analytics event named by the alert's event name, or by its
 * fallback name if that is null, with the alert's event value. If the alert has a confirm
 * callback, it then puts a listener built from that callback and the alert on the positive button.
 */
package com.fenbenix.core.utils;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

public final class AlertShowListener implements DialogInterface.OnShowListener {
    public final Alert alert;
    public final AlertDialog dialog;

    public AlertShowListener(Alert alert, AlertDialog dialog) {
        this.alert = alert;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        alert.analyticsHelper.logEvent(
                alert.eventName != null ? alert.eventName : alert.fallbackName,
                alert.eventValue);

        Function0 onConfirm = alert.onConfirm;
        if (onConfirm != null) {
            // getButton can return null when the dialog has no positive button, so the listener is
            // set only when one exists; setOnClickListener replaces whatever listener the button
            // already had.
            View view = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (view != null) {
                // Routes the positive button's click to the alert's confirm callback
                view.setOnClickListener(new com.google.android.material.snackbar.MergedClickListener(13, onConfirm, alert));
            }
        }
    }
}
