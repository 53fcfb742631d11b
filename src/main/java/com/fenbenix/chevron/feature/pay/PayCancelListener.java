/*
 * Handles the cancelling of a payment dialog. When built with notifyOnCancel true, it clears the
 * view model's pending selection and then posts a new event on achPromptEvent; when false,
 * cancelling does nothing.
 */
package com.fenbenix.chevron.feature.pay;

import android.content.DialogInterface;

import com.fenbenix.core.base.BaseFenbenixActivity;
import com.fenbenix.core.utils.Event;

import kotlin.Unit;

public final class PayCancelListener implements DialogInterface.OnCancelListener {
    public final boolean notifyOnCancel;
    public final BasePayActivity activity;

    public PayCancelListener(boolean z, BasePayActivity basePayActivity) {
        this.notifyOnCancel = z;
        this.activity = basePayActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int i = BasePayActivity.ZERO_FLAG;
        // Each cancel with the flag set wraps Unit in a fresh Event, so repeated cancels each post
        // a distinct value.
        if (this.notifyOnCancel) {
            BaseFenbenixActivity baseFenbenixActivity = this.activity;
            ((BasePayViewModel) baseFenbenixActivity.getViewModel()).setPendingSelection(null);
            ((BasePayViewModel) baseFenbenixActivity.getViewModel()).achPromptEvent.setValue(new Event<>(Unit.INSTANCE));
        }
    }
}
