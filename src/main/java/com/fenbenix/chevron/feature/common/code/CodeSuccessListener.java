/*
 * Passes each success result from a Play services task, unchanged and untyped, to the stored
 * callback.
 */
package com.fenbenix.chevron.feature.common.code;

import com.google.android.gms.tasks.OnSuccessListener;

public final class CodeSuccessListener implements OnSuccessListener {
    public final CodeActivityCallback onScan;

    public CodeSuccessListener(CodeActivityCallback onScan) {
        this.onScan = onScan;
    }

    @Override
    public final void onSuccess(Object obj) {
        CodeActivity.Companion companion = CodeActivity.Companion;
        onScan.invoke(obj);
    }
}
