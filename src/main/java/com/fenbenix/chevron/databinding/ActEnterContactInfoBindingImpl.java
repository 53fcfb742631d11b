package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chevron.extramile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbenix.chevron.feature.home.account.help.contact.EnterContactInfoViewModel;
import com.fenbenix.chevron.generated.callback.OnClickListener;
import com.fenbenix.utils.binding.DataBindingAdapters;

/**
 * Binds the contact-info screen to EnterContactInfoViewModel: the identifier is two-way, the
 * error resource is shown on the input layout, and the submit button follows submitEnabled.
 */
public class ActEnterContactInfoBindingImpl extends ActEnterContactInfoBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Title and subtitle carry fixed text; they are found by id in slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_subtitle, 6);
    }
    // views
    public final LinearLayout mboundView0;
    // listeners
    public final OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    public final InverseBindingListener contactInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.identifier.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(contactInput);
            EnterContactInfoViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getIdentifier() != null) {
                viewModel.getIdentifier().set(callbackArg_0);
            }
        }
    };

    public ActEnterContactInfoBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActEnterContactInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[4]
            , (TextInputEditText) bindings[3]
            , (ImageView) bindings[1]
            , (TextInputLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.inputLayout.setTag(null);
        this.contactInput.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((EnterContactInfoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EnterContactInfoViewModel ViewModel) {
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 identifier, 1 errorRes, 2 submitEnabled, 3 the view model.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnterContactInfoViewModel viewModel = mViewModel;
        String identifier = null;
        int errorRes = 0;
        boolean submitEnabled = false;

        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<String> viewModelIdentifier = viewModel != null ? viewModel.getIdentifier() : null;
            updateRegistration(0, viewModelIdentifier);
            if (viewModelIdentifier != null) {
                identifier = viewModelIdentifier.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableInt viewModelErrorRes = viewModel != null ? viewModel.getErrorRes() : null;
            updateRegistration(1, viewModelErrorRes);
            if (viewModelErrorRes != null) {
                errorRes = viewModelErrorRes.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableBoolean viewModelSubmitEnabled = viewModel != null ? viewModel.getSubmitEnabled() : null;
            updateRegistration(2, viewModelSubmitEnabled);
            if (viewModelSubmitEnabled != null) {
                submitEnabled = viewModelSubmitEnabled.get();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.imageView.setOnClickListener(mCallback1);
            DataBindingAdapters.layoutFullscreen(this.mboundView0, true);
            DataBindingAdapters.setStatusBarPaddingTop(this.mboundView0, true);
            DataBindingAdapters.requestFocus(this.contactInput, true);
            TextViewBindingAdapter.setTextWatcher(this.contactInput, null, null, null, contactInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.contactInput, identifier);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            DataBindingAdapters.setError(this.inputLayout, errorRes);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }
    }

    @Override
    public final void onItemClick(int sourceId) {
        // The back arrow; a click before a view model is set does nothing.
        EnterContactInfoViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onBackPressed();
        }
    }

    // dirty flag
    // 0x1 identifier, 0x2 errorRes, 0x4 submitEnabled, 0x8 viewModel, 0x10 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
