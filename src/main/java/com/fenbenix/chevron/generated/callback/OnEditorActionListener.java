/*
 * Turns every editor action on a TextView into one onEditorDone call, ignoring the view, action id
 * and key event, and returns that result as whether the action was consumed.
 */
package com.fenbenix.chevron.generated.callback;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class OnEditorActionListener implements TextView.OnEditorActionListener {
    public final ViewDataBinding mListener;
    public interface Listener {
        boolean onEditorDone();
    }
    public OnEditorActionListener(Listener finalListener, int sourceId) {
        // The listener passed in must also be a ViewDataBinding, since it is stored as one and
        // cast back to Listener on each editor action.
        mListener = (ViewDataBinding) finalListener;
    }

    @Override
    public boolean onEditorAction(TextView callbackArg_1, int callbackArg_2, KeyEvent callbackArg_3) {

        return ((Listener) mListener).onEditorDone();
    }
}
