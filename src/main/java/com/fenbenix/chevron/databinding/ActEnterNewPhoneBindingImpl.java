/*
 * Binds the enter-new-phone screen to its view model. The phone EditText is two-way bound to the
 * model's phoneNumber. The next button is enabled only while the phone is valid and nothing is
 * loading, and the EditText is disabled while loading. Observed fields set bits in mDirtyFlags
 * through onFieldChange, and requestRebind schedules executeBindings, which takes and clears those
 * bits under the lock and refreshes only the views whose masks they hit. Clicks and the keyboard
 * action come back through three callback objects made in the constructor, which forward to the
 * model only when one is set. The included progress-bar layout gets the same invalidation,
 * lifecycle owner and model, and is executed at the end of each pass.
 */
package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.common.base.OutlinedHelpers;
import com.fenbenix.chevron.feature.home.account.EnterNewPhoneViewModel;
import com.fenbenix.core.base.BaseFenbenixViewModel;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

public class ActEnterNewPhoneBindingImpl extends ActEnterNewPhoneBinding implements com.fenbenix.chevron.generated.callback.OnClickListener.Listener, com.fenbenix.chevron.generated.callback.OnEditorActionListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The mapped bindings array has seven slots; slot 0, the root, carries one include, the
        // common progress-bar layout, stored at slot 4, which is why mboundView01 reads
        // bindings[4].
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"v_common_progress_bar"},
            new int[] {4},
            new int[] {com.chevron.extramile.R.layout.v_common_progress_bar});
        // Views that only have ids take slots 5 and 6; they are located but get no bound values
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.chevron.extramile.R.id.enter_new_phone_number, 5);
        sViewsWithIds.put(com.chevron.extramile.R.id.tv_phone_verification_tip, 6);
    }
    // views
    @NonNull
    public final com.fenbenix.core.databinding.VCommonProgressBarBinding mboundView01;
    // listeners
    @Nullable
    public final com.fenbenix.chevron.generated.callback.OnClickListener mCallback5;
    @Nullable
    public final com.fenbenix.chevron.generated.callback.OnClickListener mCallback6;
    @Nullable
    public final com.fenbenix.chevron.generated.callback.OnEditorActionListener mCallback7;
    // Inverse Binding Event Handlers
    public final InverseBindingListener phoneEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Fires through the text watcher attached on a full rebind (bit 0x10) whenever the field's
        // text changes, copying the text back into model.phoneNumber.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.get()
            //         is viewModel.phoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);
            // localize variables for thread safety
            // viewModel
            com.fenbenix.chevron.feature.home.account.EnterNewPhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber1 = null;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull1 = false;


            // With no model, or a model whose phoneNumber is null, the typed text is dropped: the
            // EditText still shows it but nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber1 = viewModel.phoneNumber;

                viewModelPhoneNumberJavaLangObjectNull1 = (viewModelPhoneNumber1) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull1) {




                    // Setting the field notifies the registration at local slot 0, which sets
                    // dirty bit 0x1, so the next pass applies the text to the EditText again.
                    viewModelPhoneNumber1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };



    public ActEnterNewPhoneBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated view tree once and fills the 7-slot array, which the
        // private constructor then casts to the concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActEnterNewPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[3]
            , (EditText) bindings[2]
            , (ImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate the bound views, so those views carry no
        // binding markers afterwards.
        this.nextButton.setTag(null);
        this.phoneEditText.setTag(null);
        this.progressBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView01 = (com.fenbenix.core.databinding.VCommonProgressBarBinding) bindings[4];
        // Registers the include as a child binding of this one.
        setContainedBinding(this.mboundView01);;
        setRootTag(root);
        // listeners
        mCallback5 = new com.fenbenix.chevron.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.fenbenix.chevron.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.fenbenix.chevron.generated.callback.OnEditorActionListener(this, 2);
        // Sets up a full rebind, so the first executeBindings pass attaches the listeners and
        // reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x10 is part of every mask tested in
                // executeBindings (0x1f, 0x15, 0x1e, 0x1c, 0x14), so it alone forces a complete
                // pass.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass pending in the include also counts, because executeBindings runs the include at
        // its end.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 4 is known here; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 4 is the id of the model variable
        if (4 == variableId) {
            setModel((com.fenbenix.chevron.feature.home.account.EnterNewPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.fenbenix.chevron.feature.home.account.EnterNewPhoneViewModel Model) {
        // Observes the model itself in local slot 2, replacing whatever model was registered there
        // before.
        updateRegistration(2, Model);
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 0x4 is in the 0x15, 0x1e, 0x1c and 0x14 masks, so a new model refreshes the
            // text, both enabled states and the include's model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include can observe lifecycle-aware sources as well.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 phoneNumber, 1 validPhone, 2
        // model, 3 isLoading; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelValidPhone((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((com.fenbenix.chevron.feature.home.account.EnterNewPhoneViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        // fieldId 0 means the whole observable changed; a notification for a specific property id
        // sets no bit and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValidPhone(androidx.databinding.ObservableBoolean ViewModelValidPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.fenbenix.chevron.feature.home.account.EnterNewPhoneViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // isLoading is a StateFlow registered through updateStateFlowRegistration, so its
        // emissions reach onFieldChange in the same way as observable changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change that arrives while
            // views are being updated sets a fresh bit and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        com.fenbenix.chevron.feature.home.account.EnterNewPhoneViewModel model = mViewModel;
        // model.phoneNumber.get()
        java.lang.String javaLangStringViewModelPhoneNumberGet = null;
        // model.validPhone.get()
        boolean modelValidPhoneGet = false;
        // model.isLoading
        MutableStateFlow<java.lang.Boolean> modelIsLoading = null;
        // model.isLoading.getValue()
        java.lang.Boolean modelIsLoadingGetValue = null;
        // !safeUnbox(model.isLoading.getValue())
        boolean modelIsLoadingGetValueAndroidDatabindingUnboxedBooleanNotModelIsLoadingGetValue = false;
        // safeUnbox(!safeUnbox(model.isLoading.getValue()))
        boolean modelIsLoadingGetValueAndroidDatabindingUnboxedBooleanNotModelIsLoadingGetValue1 = false;

        // 0x1f is the union of the four source bits and the full-rebind bit; if none is set, no
        // model value is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: typing sets 0x1; 0x1 & 0x15 is nonzero but 0x1 & 0x1e and 0x1 & 0x1c are
            // zero, so only the phone text is read and applied again.
            if ((dirtyFlags & 0x15L) != 0) {
                // model.phoneNumber
                ObservableField<java.lang.String> modelPhoneNumber = null;
                if (model != null) {
                    // read model.phoneNumber
                    modelPhoneNumber = model.phoneNumber;
                }
                // Registering again on each read moves the observation to the current phoneNumber
                // field if the model changed; passing null drops it.
                updateRegistration(0, modelPhoneNumber);

                if (modelPhoneNumber != null) {
                    // read model.phoneNumber.get()
                    javaLangStringViewModelPhoneNumberGet = modelPhoneNumber.get();
                }
            }
            // validPhone drives the next button, which also depends on isLoading, so this mask
            // holds 0x8 as well as 0x2.
            if ((dirtyFlags & 0x1eL) != 0) {
                // model.validPhone
                ObservableBoolean modelValidPhone = null;
                if (model != null) {
                    // read model.validPhone
                    modelValidPhone = model.validPhone;
                }
                updateRegistration(1, modelValidPhone);

                if (modelValidPhone != null) {
                    // read model.validPhone.get()
                    modelValidPhoneGet = modelValidPhone.get();
                }
                // 0x20 and 0x40 exist only in the local copy and record which branch of the
                // next-button expression applies.
                if (modelValidPhoneGet) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Example: isLoading emits true, setting 0x8; with validPhone true, notLoading becomes
            // false, so the next button gets false and the EditText gets false.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    // read model.isLoading
                    modelIsLoading = model.isLoading;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, modelIsLoading);

                if (modelIsLoading != null) {
                    // read model.isLoading.getValue()
                    modelIsLoadingGetValue = modelIsLoading.getValue();
                }
                // read !safeUnbox(model.isLoading.getValue())
                modelIsLoadingGetValueAndroidDatabindingUnboxedBooleanNotModelIsLoadingGetValue = !ViewDataBinding.safeUnbox(modelIsLoadingGetValue);
                modelIsLoadingGetValueAndroidDatabindingUnboxedBooleanNotModelIsLoadingGetValue1 = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(modelIsLoadingGetValueAndroidDatabindingUnboxedBooleanNotModelIsLoadingGetValue));
            }
        }
        // a valid phone makes the next button depend on the loading state, so read it here as well
        if ((dirtyFlags & 0x40L) != 0) {
            if (model != null) {
                // read model.isLoading
                modelIsLoading = model.isLoading;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, modelIsLoading);
            // Uses the flow's current value when a flow exists; with no flow the value read above
            // is null too, so the result is true.
            modelIsLoadingGetValueAndroidDatabindingUnboxedBooleanNotModelIsLoadingGetValue = !ViewDataBinding.safeUnbox(modelIsLoading != null ? modelIsLoading.getValue() : modelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Enabled only when validPhone is true and isLoading is false; a null model gives
            // false because validPhone keeps its default of false.
            this.nextButton.setEnabled(modelValidPhoneGet ? modelIsLoadingGetValueAndroidDatabindingUnboxedBooleanNotModelIsLoadingGetValue : false);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners, the 14-character limit, initial focus and the text watcher depend on no
            // model value, so they are set only on a full rebind.
            this.nextButton.setOnClickListener(mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.phoneEditText, 14);

            com.fenbenix.utils.binding.DataBindingAdapters.requestFocus(this.phoneEditText, true);

            this.phoneEditText.setOnEditorActionListener(mCallback7);
            // Only the inverse listener is supplied; the before, on and after text hooks are
            // passed as null.
            TextViewBindingAdapter.setTextWatcher(this.phoneEditText, null, null, null, phoneEditTextandroidTextAttrChanged);
            // progressBar is the ImageView in slot 1; its click is source 1, which calls
            // onBackPressed.
            this.progressBar.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.phoneEditText.setEnabled(modelIsLoadingGetValueAndroidDatabindingUnboxedBooleanNotModelIsLoadingGetValue1);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Runs on a full rebind, a new model or a phoneNumber change; a null model or field
            // applies null text.
            TextViewBindingAdapter.setText(this.phoneEditText, javaLangStringViewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The include receives the same model whenever the model or a full rebind is flagged.
            this.mboundView01.setModel(model);
        }
        // Runs the include's pending bindings after this binding's, in the same pass.
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int sourceId) {
        // Source 1 sends back navigation to the model. Source 3 passes Unit.INSTANCE and
        // stateLiveData to OutlinedHelpers.postUnitEvent. With no model, a click does nothing.
        if (sourceId == 1) {
            // viewModel
            BaseFenbenixViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onBackPressed();
            }
        }
        else if (sourceId == 3) {
            // viewModel
            EnterNewPhoneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.stateLiveData
                MutableLiveData viewModelStateLiveData = viewModel.stateLiveData;
                OutlinedHelpers.postUnitEvent(Unit.INSTANCE, viewModelStateLiveData);
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnEditorDone() {
        // viewModel
        EnterNewPhoneViewModel viewModel = mViewModel;
        // Returns true whenever a model is set, so the keyboard action is consumed even when the
        // phone is invalid and nothing is posted; with no model it returns false and the action is
        // left to default handling.
        if (viewModel != null) {
            // read viewModel.validPhone.get()
            if (viewModel.validPhone.get()) {
                // viewModel.stateLiveData
                MutableLiveData viewModelStateLiveData = viewModel.stateLiveData;
                // Posts the same event as a next-button click, so the keyboard action advances
                // only when validPhone holds, just as the button is only enabled then.
                OutlinedHelpers.postUnitEvent(Unit.INSTANCE, viewModelStateLiveData);
            }
            return true;
        }
        return false;
    }
    // dirty flag
    // 0x1 phoneNumber, 0x2 validPhone, 0x4 model, 0x8 isLoading, 0x10 full rebind,
    // 0x20 / 0x40 validPhone is false / true
    public long mDirtyFlags = 0xffffffffffffffffL;
}
