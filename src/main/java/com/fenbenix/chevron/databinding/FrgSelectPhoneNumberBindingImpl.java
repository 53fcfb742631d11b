/*
 * Binds a phone-number selection sheet: the view model arrives through setVariable or
 * setViewModel, its phoneNumbers list is observed, and each rebind hands that list to
 * DataBindingAdapters.setEntries, which fills phoneList with v_phone_item rows. The view model
 * uses observation slot 1 and the list uses slot 0, and their change callbacks only raise bits in
 * dirtyFlags. executeBindings later takes and clears those bits under the lock and then rebuilds
 * the rows. Several changes before one pass therefore cost a single rebuild.
 */
package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.chevron.extramile.R;
import com.fenbenix.chevron.feature.home.account.card.SelectPhoneNumberViewModel;
import com.fenbenix.utils.binding.DataBindingAdapters;

public class FrgSelectPhoneNumberBindingImpl extends FrgSelectPhoneNumberBinding  {

    /**
     * Maps view ids to binding slots 2 to 4 for views that carry no binding tag; slot 4 becomes
     * the call-us TextView passed to the superclass.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 before the
     * first pass.
     */
    public long dirtyFlags = -1L;

    public final LinearLayout phoneList;

    static {
        viewsWithIds.put(R.id.iv_pull_bar, 2);
        viewsWithIds.put(R.id.tv_unable_to_receive_otp, 3);
        viewsWithIds.put(R.id.tv_call_us, 4);
    }

    public FrgSelectPhoneNumberBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five slots: 0 is the outer LinearLayout, 1 the phone list, and 2 to 4 come from
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }
    private FrgSelectPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.phoneList = (LinearLayout) bindings[1];
        this.phoneList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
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
            setViewModel((SelectPhoneNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(SelectPhoneNumberViewModel ViewModel) {
        // Slot 1 is re-registered with the new view model, so its change notifications reach
        // onChangeViewModel and set 0x2.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNumbers((ObservableArrayList) object, fieldId);
            case 1 :
                return onChangeViewModel((SelectPhoneNumberViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumbers(ObservableArrayList ViewModelPhoneNumbers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // List changes use bit 0x1; any of the three bits leads to the same rebuild in
                    // executeBindings.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SelectPhoneNumberViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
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
        ObservableArrayList viewModelPhoneNumbers = null;
        SelectPhoneNumberViewModel viewModel = mViewModel;

        // Mask 0x7 covers all three bits. For example, flags 0x2 from setViewModel re-read
        // phoneNumbers. With a null view model the list stays null, so slot 0 is registered with
        // null and setEntries receives null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phoneNumbers
                    viewModelPhoneNumbers = viewModel.phoneNumbers;
                }
                updateRegistration(0, viewModelPhoneNumbers);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            DataBindingAdapters.setEntries(this.phoneList, viewModelPhoneNumbers, R.layout.v_phone_item);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneNumbers
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
