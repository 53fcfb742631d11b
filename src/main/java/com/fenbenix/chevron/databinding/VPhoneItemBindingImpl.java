/*
 * Binds one selectable phone row to a PhoneSelectorItemViewModel. setVariable stores the model and
 * onFieldChange reacts to its isSelected ObservableBoolean; both only set bits in mDirtyFlags, and
 * executeBindings later applies the dirty parts to the row. Taps go through mCallback1 to
 * onItemClick, which hands the model's phoneId to its onSelect callback.
 */
package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chevron.extramile.R;
import com.fenbenix.chevron.feature.home.account.card.PhoneSelectorItemViewModel;
import com.fenbenix.chevron.generated.callback.OnClickListener;

public class VPhoneItemBindingImpl extends VPhoneItemBinding implements OnClickListener.Listener  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 of the mapped array is the radio ImageView; the constructor reads slot 0 as the
        // root and slot 1 as the phone text.
        sViewsWithIds.put(R.id.iv_radio_btn, 2);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final OnClickListener mCallback1;

    public VPhoneItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects the layout's views into three slots that the private constructor
        // unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private VPhoneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        // the radio button is mapped but has no binding of its own
        ImageView ivRadioBtn = (ImageView) bindings[2];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneNumber.setTag(null);
        
        // Attaches this binding to the root so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets the initial-binding flag so the first executeBindings pass reads every property and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // variable id 4 is the view model
        if (4 == variableId) {
            // Stores the model, marks flag 0x2 and notifies that property before scheduling a
            // rebind; any other id returns false as not handled.
            this.viewModel = (PhoneSelectorItemViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is viewModel.isSelected
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean viewModelIsSelected = (ObservableBoolean) object;
        // field id 0 stands for all properties
        if (fieldId == 0) {
            // Only field id 0 marks flag 0x1; other field ids return false and trigger no rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving while views are
            // updated sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhoneSelectorItemViewModel viewModel = this.viewModel;
        String viewModelPhoneNumberTextJavaLangObjectNullViewModelPhoneNumberText50837372StringPhoneNumberFormat = null;
        ObservableBoolean viewModelIsSelected = null;
        String viewModelPhoneNumberText = null;
        boolean viewModelIsSelectedGet = false;

        // Bits 0x1, 0x2 and 0x4 all lead to rereading the selection state; with a null view model
        // the row ends up unselected.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.isSelected;
                }
                // Watches the ObservableBoolean as local field 0, the one slot reserved by the
                // parent constructor, so its changes reach onFieldChange.
                updateRegistration(0, viewModelIsSelected);


                if (viewModelIsSelected != null) {
                    // read viewModel.isSelected.get()
                    viewModelIsSelectedGet = viewModelIsSelected.get();
                }
                // The phone text depends only on the model itself, so a selection-only change
                // (flags 0x1) skips it: 0x1 & 0x6 is 0.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phoneNumberText
                        viewModelPhoneNumberText = viewModel.phoneNumberText;
                    }
                    // Formats the phone number into the phone_number_mask string resource; a null
                    // model supplies a null argument.
                    viewModelPhoneNumberTextJavaLangObjectNullViewModelPhoneNumberText50837372StringPhoneNumberFormat = this.phoneNumber.getResources().getString(R.string.phone_number_mask, viewModelPhoneNumberText);
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener is attached only on the initial pass; it reads the model when
            // tapped, not at bind time.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setSelected(viewModelIsSelectedGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.phoneNumber, viewModelPhoneNumberTextJavaLangObjectNullViewModelPhoneNumberText50837372StringPhoneNumberFormat);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PhoneSelectorItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model bound the tap does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.onSelect.invoke(viewModel.phoneId);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
