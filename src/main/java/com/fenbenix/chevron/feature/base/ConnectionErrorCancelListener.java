/*
 * Handles the user cancelling a dialog. Depending on the kind fixed at construction, it either
 * sends a network-failure error through the activity's view model or finishes the activity.
 */
package com.fenbenix.chevron.feature.base;

import android.content.DialogInterface;

import com.fenbenix.chevron.data.api.FenbenixError;
import com.fenbenix.core.base.BaseFenbenixActivity;

// Kind 0 reports a network failure to the view model; any other kind closes the activity.
public final class ConnectionErrorCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;

    public final BaseChevronActivity activity;

    /**
     * Both fields are set once here and read on every cancel, so one instance always takes the
     * same path.
     */
    public ConnectionErrorCancelListener(BaseChevronActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Only kind 0 reports the error, passing false as the second argument; every other value,
        // including negatives, finishes the activity.
        switch (this.kind) {
            case 0:
                ((BaseChevronViewModel) this.activity.getViewModel()).handleErrorNavigation(FenbenixError.Companion.getNETWORK_FAIL(), false);
                break;
            default:
                BaseFenbenixActivity.Companion companion = BaseFenbenixActivity.Companion;
                this.activity.finish();
                break;
        }
    }
}
