/*
 * Generated data binding for the call-support screen. It maps the layout's views once, tracks
 * pending work in a bit mask, and wires the image view to a click callback that calls
 * onBackPressed on the view model. setViewModel, invalidateAll and observed model changes each set
 * bits and request a rebind, and executeBindings later consumes and clears those bits. Bit 1 marks
 * a view model change and bit 2 marks a full invalidation.
 */
package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chevron.extramile.R;
import com.google.android.material.button.MaterialButton;
import com.fenbenix.chevron.feature.home.account.help.contact.CallSynchronyViewModel;
import com.fenbenix.chevron.generated.callback.OnClickListener;
import com.fenbenix.core.base.BaseFenbenixViewModel;

public class ActCallSynchronyBindingImpl extends ActCallSynchronyBinding implements OnClickListener.Listener {
    /**
     * Maps view ids that have no binding tag to their slot in the bindings array. Here the
     * find-station button goes to slot 2.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    public final OnClickListener clickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.btn_find_nearest_station, 2);
    }

    public ActCallSynchronyBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // The 3 is the size of the bindings array. Slot 0 is the root LinearLayout, slot 1 the
        // image view and slot 2 the button.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    // Receives the views mapped once by the public constructor.
    private ActCallSynchronyBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[1]);
        // All bits are set until invalidateAll below replaces them with 2.
        this.dirtyFlags = -1;
        MaterialButton materialButton = (MaterialButton) bindings[2];
        // Clearing the tags that mapBindings relied on lets the views carry ordinary tags again.
        this.imageView.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        // Callback id 1 is passed back to onItemClick. This binding ignores the id because it has
        // only one clickable view.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void onItemClick(int i) {
        // The model is read into a local so that the null check and the call see the same
        // instance. Before any model is set, a click does nothing.
        BaseFenbenixViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onBackPressed();
        }
    }

    @Override
    public void executeBindings() {
        long j;
        // Copying and clearing the mask under the lock means a change flagged during the bind is
        // kept for the next pass rather than lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2 attaches the listener, so it happens on the first bind after invalidateAll. A
        // later setViewModel, which sets only bit 1, does not re-attach it.
        if ((j & 2) != 0) {
            this.imageView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether 1, 2 or both, means executeBindings still has work to do.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the only slot registered, in setViewModel. Changes reported for other slots
        // are ignored.
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((CallSynchronyViewModel) obj, i2);
    }

    private boolean onChangeViewModel(CallSynchronyViewModel callSynchronyViewModel, int i) {
        // Field id 0 means the whole model changed. Per-property ids return false and trigger
        // nothing.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CallSynchronyViewModel callSynchronyViewModel) {
        // Registering before storing the model moves the observer to the new instance, so
        // onFieldChange hears from the current model only.
        updateRegistration(0, callSynchronyViewModel);
        this.mViewModel = callSynchronyViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 4 is the variable id for viewModel, which setVariable also checks.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (4 != i) {
            return false;
        }
        setViewModel((CallSynchronyViewModel) obj);
        return true;
    }
}
