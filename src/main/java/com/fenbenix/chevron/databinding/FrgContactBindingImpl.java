package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chevron.extramile.R;
import com.fenbenix.chevron.feature.home.account.help.contact.ContactViewModel;
import com.fenbenix.chevron.model.store.Store;

/**
 * Binds the contact form to ContactViewModel: the chosen store, topic and request type are shown
 * in their rows, the message is two-way, and the send button is enabled once a store is chosen
 * and the message is not blank.
 */
public class FrgContactBindingImpl extends FrgContactBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 11 are views found by id; 0 to 5 carry binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_contact, 6);
        sViewsWithIds.put(R.id.cl_contact_header, 7);
        sViewsWithIds.put(R.id.iv_contact_store, 8);
        sViewsWithIds.put(R.id.cl_contact_topic, 9);
        sViewsWithIds.put(R.id.cl_contact_form, 10);
        sViewsWithIds.put(R.id.cl_contact_footer, 11);
        sViewsWithIds.put(R.id.tv_contact_footer, 12);
    }
    // views
    public final ConstraintLayout mboundView0;
    public final TextView mboundView3;
    // Inverse Binding Event Handlers
    public final InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.message.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            ContactViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getMessage() != null) {
                viewModel.getMessage().set(callbackArg_0);
            }
        }
    };

    public FrgContactBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FrgContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[5]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[7]
            , (EditText) bindings[4]
            , (ImageView) bindings[8]
            , (ScrollView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.editText.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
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
            setViewModel((ContactViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ContactViewModel ViewModel) {
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 store, 1 topic, 2 requestType, 3 message, 4 the view model.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 4) {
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
        ContactViewModel viewModel = mViewModel;
        Store store = null;
        Object topic = null;
        Object requestType = null;
        String message = null;

        if ((dirtyFlags & 0x39L) != 0) {
            ObservableField<Store> viewModelStore = viewModel != null ? viewModel.getStore() : null;
            updateRegistration(0, viewModelStore);
            store = viewModelStore != null ? viewModelStore.get() : null;
            ObservableField<String> viewModelMessage = viewModel != null ? viewModel.getMessage() : null;
            updateRegistration(3, viewModelMessage);
            message = viewModelMessage != null ? viewModelMessage.get() : null;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ObservableField<?> viewModelTopic = viewModel != null ? viewModel.getTopic() : null;
            updateRegistration(1, viewModelTopic);
            topic = viewModelTopic != null ? viewModelTopic.get() : null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableField<?> viewModelRequestType = viewModel != null ? viewModel.getRequestType() : null;
            updateRegistration(2, viewModelRequestType);
            requestType = viewModelRequestType != null ? viewModelRequestType.get() : null;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, store != null ? store.getAddress().getAddressLine()
                    : this.titleText.getResources().getString(R.string.select_station));
            TextViewBindingAdapter.setText(this.editText, message);
            this.button.setEnabled(store != null && message != null && !message.trim().isEmpty());
        }
        if ((dirtyFlags & 0x32L) != 0 && topic != null) {
            this.messageText.setText(((com.fenbenix.chevron.feature.home.account.help.contact.ContactTopic) topic).getTitle());
        }
        if ((dirtyFlags & 0x34L) != 0 && requestType != null) {
            this.mboundView3.setText(((com.fenbenix.chevron.feature.home.account.help.contact.RequestType) requestType).getTitle());
        }
    }

    // dirty flag
    // 0x1 store, 0x2 topic, 0x4 requestType, 0x8 message, 0x10 viewModel, 0x20 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
