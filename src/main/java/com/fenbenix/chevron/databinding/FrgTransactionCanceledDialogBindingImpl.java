/*
 * Binds the transaction-canceled dialog so that tapping the dismiss button calls onBackPressed on
 * the current view model. The constructor maps eight views, keeps the container and the button,
 * creates the click wrapper and requests a first pass. That pass, triggered by the 0x2 bit from
 * invalidateAll, installs the wrapper on the button. Setting or changing the view model raises
 * 0x1, which no view in executeBindings depends on, because the click handler reads mViewModel
 * only when the tap happens.
 */
package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chevron.extramile.R;
import com.fenbenix.chevron.feature.pay.fueling.TransactionCanceledViewModel;
import com.fenbenix.chevron.generated.callback.OnClickListener;
import com.fenbenix.core.base.BaseFenbenixViewModel;

public class FrgTransactionCanceledDialogBindingImpl extends FrgTransactionCanceledDialogBinding implements com.fenbenix.chevron.generated.callback.OnClickListener.Listener {

    /**
     * Ids for slots 2 to 7 (title, subtitle, divider and three descriptions), which are mapped but
     * not kept as fields.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    /**
     * Click wrapper given this binding as its Listener and source id 1; it is set on the button
     * during the first full pass.
     */
    public final OnClickListener mCallback1;

    static {
        viewsWithIds.put(R.id.bs_transaction__title, 2);
        viewsWithIds.put(R.id.bs_transaction__sub_title, 3);
        viewsWithIds.put(R.id.bs_transaction__divider, 4);
        viewsWithIds.put(R.id.bs_transaction__desc1, 5);
        viewsWithIds.put(R.id.bs_transaction__desc2, 6);
        viewsWithIds.put(R.id.bs_transaction__desc3, 7);
    }

    public FrgTransactionCanceledDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }
    private FrgTransactionCanceledDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[1]
            );
        this.container.setTag(null);
        this.dismissButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((TransactionCanceledViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(TransactionCanceledViewModel ViewModel) {
        // Slot 0 observes the view model so that its change notifications reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TransactionCanceledViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TransactionCanceledViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the view model dirty; any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: right after setViewModel the flags are 0x1, the 0x2 test fails, and the button
        // keeps the listener it already has.
        if ((dirtyFlags & 0x2L) != 0) {
            this.dismissButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId) {
        // localize variables for thread safety
        BaseFenbenixViewModel viewModel = mViewModel;
        // With no view model set, a tap does nothing; sourceId is ignored because the button is
        // the only click source.
        if (viewModel != null) {
            viewModel.onBackPressed();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
