/*
 * Decides whether a long click on the help-and-support binding's views counts as handled, reading
 * the binding's mModel again on every click instead of caching it.
 */
package com.fenbenix.chevron.generated.callback;

import android.view.View;

import com.fenbenix.chevron.databinding.ActHelpSupportBindingImpl;
import com.fenbenix.chevron.model.Brand;
import com.fenbenix.chevron.utils.ExtFunKt;

public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    public final ActHelpSupportBindingImpl mListener;
    public interface Listener {
    }
    public OnLongClickListener(ActHelpSupportBindingImpl binding) {
        mListener = binding;
    }

    @Override
    public boolean onLongClick(View callbackArg_0) {
        // The long click is consumed only once a view model is bound.
        if (mListener.mModel != null) {
            Brand brand = ExtFunKt.getBrand();
            return true;
        }
        // Returning false leaves the long press unconsumed, so Android may still deliver a normal
        // click to the view.
        return false;
    }
}
