/*
 * Keeps an account-details form in step with a MyAccountViewModel through the Android data binding
 * library, in both directions. Observable fields on the view model set dirty bits in mDirtyFlags
 * through onFieldChange, and a requested rebind then runs executeBindings, which snapshots and
 * clears those bits and pushes only the affected values into the views. Going the other way, text
 * watchers on five edit fields call InverseBindingListener objects that write the typed text back
 * into the matching observable field, and click listeners route through onItemClick to the view
 * model. An included progress-bar binding is created with this one and gets the same view model,
 * lifecycle owner, invalidation and rebind passes.
 */
package com.fenbenix.chevron.databinding;

import android.text.InputFilter;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.chevron.extramile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.common.base.OutlinedHelpers;
import com.fenbenix.chevron.feature.custom.DateEditText;
import com.fenbenix.utils.binding.DataBindingAdapters;
import com.fenbenix.utils.binding.StringFormatter;
import com.fenbenix.utils.extensions.TextKt;

import kotlin.Unit;

public class ActMyAccountBindingImpl extends ActMyAccountBinding  implements com.fenbenix.chevron.generated.callback.OnClickListener.Listener, com.fenbenix.chevron.generated.callback.OnFocusChangeListener.Listener {

    /**
     * Tells mapBindings that slot 0, the root layout, includes one layout whose binding object
     * lands in bindings[17]; the size 19 matches the slot count the constructor passes to
     * mapBindings.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0
            , new String[] {"v_common_progress_bar"}
            , new int[] {17}
            , new int[] {R.layout.v_common_progress_bar});
        // Holds views that carry an id but no binding expression; tv_title is mapped to slot 18 so
        // mapBindings can locate it by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 18);
    }
    /**
     * Generated adapters that forward to onItemClick or the focus handler with a fixed source id.
     * The field suffix does not match that id: mCallback11 is built with id 8 and mCallback2 with
     * id 1, so check the constructor before wiring a view to one of them.
     */
    public final com.fenbenix.chevron.generated.callback.OnFocusChangeListener mCallback7;
    public final com.fenbenix.chevron.generated.callback.OnClickListener mCallback11;
    public final com.fenbenix.chevron.generated.callback.OnClickListener mCallback5;
    public final com.fenbenix.chevron.generated.callback.OnClickListener mCallback2;
    public final com.fenbenix.chevron.generated.callback.OnFocusChangeListener mCallback8;
    public final com.fenbenix.chevron.generated.callback.OnFocusChangeListener mCallback6;
    public final com.fenbenix.chevron.generated.callback.OnFocusChangeListener mCallback3;
    public final com.fenbenix.chevron.generated.callback.OnFocusChangeListener mCallback4;
    // Inverse Binding Event Handlers
    public final androidx.databinding.InverseBindingListener zipCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher that executeBindings installs on firstEdit; it reads the
        // current text and stores it in viewModel.zipCode. Nothing is written while no view model
        // is set or if its zipCode field is null, so typing before setViewModel changes only the
        // view.
        @Override
        public void onChange() {
            // Inverse of viewModel.zipCode.get()
            //         is viewModel.zipCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.zipCode
            androidx.databinding.ObservableField<java.lang.String> viewModelZipCode = null;
            // viewModel
            com.fenbenix.chevron.feature.home.account.MyAccountViewModel viewModel = mViewModel;



            // The view model was read once into a local, so the null check and the write both use
            // the same object even if mViewModel is replaced meanwhile.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelZipCode = viewModel.zipCode;

                if (viewModelZipCode != null) {
                    // read viewModel.zipCode.set((java.lang.String) callbackArg_0)
                    viewModelZipCode.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for dateEdit and viewModel.birthDate. Writing the field makes it notify, which
     * sets bit 0x2000 and leads executeBindings to set the same text back on dateEdit; the
     * library's setText adapter skips text equal to what the view already shows, which keeps that
     * round trip from looping.
     */
    public final androidx.databinding.InverseBindingListener birthDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.birthDate.get()
            //         is viewModel.birthDate.set((java.lang.String) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dateEdit))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dateEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.birthDate
            androidx.databinding.ObservableField<java.lang.String> viewModelBirthDate = null;
            // viewModel
            com.fenbenix.chevron.feature.home.account.MyAccountViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBirthDate = viewModel.birthDate;

                if (viewModelBirthDate != null) {
                    // read viewModel.birthDate.set((java.lang.String) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dateEdit))
                    viewModelBirthDate.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirrors secondEdit into viewModel.email; the view it reads is capped at 100 characters by
     * the length filter set in executeBindings.
     */
    public final androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondEdit))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondEdit);
            // viewModel.email
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fenbenix.chevron.feature.home.account.MyAccountViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.email;

                if (viewModelEmail != null) {
                    // read viewModel.email.set((java.lang.String) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondEdit))
                    viewModelEmail.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirrors thirdEdit into viewModel.firstName; typed input passes through the filters taken
     * from TextKt.inputFilters before this listener sees the text.
     */
    public final androidx.databinding.InverseBindingListener firstNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName.get()
            //         is viewModel.firstName.set((java.lang.String) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdEdit))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdEdit);
            // viewModel
            com.fenbenix.chevron.feature.home.account.MyAccountViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.firstName
            androidx.databinding.ObservableField<java.lang.String> viewModelFirstName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstName = viewModel.firstName;

                if (viewModelFirstName != null) {
                    // read viewModel.firstName.set((java.lang.String) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdEdit))
                    viewModelFirstName.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirrors fourthEdit into viewModel.lastName with the same guards: a missing view model or a
     * null lastName field leaves the text unsaved.
     */
    public final androidx.databinding.InverseBindingListener lastNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName.get()
            //         is viewModel.lastName.set((java.lang.String) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fourthEdit))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fourthEdit);
            // viewModel
            com.fenbenix.chevron.feature.home.account.MyAccountViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.lastName
            androidx.databinding.ObservableField<java.lang.String> viewModelLastName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLastName = viewModel.lastName;

                if (viewModelLastName != null) {
                    // read viewModel.lastName.set((java.lang.String) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fourthEdit))
                    viewModelLastName.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Binding of the included progress-bar layout; it shares this binding's lifecycle owner,
     * invalidation, pending-state check and view model.
     */
    public final com.fenbenix.core.databinding.VCommonProgressBarBinding mboundView0bind_progressBar;
    /**
     * Zip-code field taken from slot 13 in the constructor; its text goes to viewModel.zipCode and
     * is limited to 5 characters.
     */
    public final TextInputEditText firstEdit;
    /**
     * Birth-date field from slot 15, two-way bound to viewModel.birthDate.
     */
    public final DateEditText dateEdit;
    /**
     * Slot 16; a click calls viewModel.saveProfile, and its visibility follows
     * viewModel.hasChanges.
     */
    public final Button submitButton;
    /**
     * Pending-change bits: 0x1 through 0x2000 stand for the fourteen observed slots 0 to 13 in
     * onFieldChange, 0x1000 being the view model itself, and 0x4000 means rebind everything. It
     * starts as -1, every bit set, until the constructor's invalidateAll replaces it with 0x4000;
     * later reads and writes happen under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 19-slot array with views
     * and the included binding, which the private constructor then casts by index.
     */
    public ActMyAccountBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActMyAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes here must match the ones mapBindings filled; a view passed in the wrong
        // slot either fails the cast or gets bound to the wrong field.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, once each
        // view is held in a field.
        this.backButton.setTag(null);
        this.birthDateLayout.setTag(null);
        this.completeProfileText.setTag(null);
        this.dateEdit = (DateEditText) bindings[15];
        this.dateEdit.setTag(null);
        this.emailLayout.setTag(null);
        this.firstEdit = (TextInputEditText) bindings[13];
        this.firstEdit.setTag(null);
        this.firstNameLayout.setTag(null);
        this.fourthEdit.setTag(null);
        this.lastNameLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registering the included binding as contained makes it part of this binding's rebind
        // cycle.
        this.mboundView0bind_progressBar = (com.fenbenix.core.databinding.VCommonProgressBarBinding) bindings[17];
        setContainedBinding(this.mboundView0bind_progressBar);
        this.phoneLayout.setTag(null);
        this.profileView.setTag(null);
        this.secondEdit.setTag(null);
        this.submitButton = (Button) bindings[16];
        this.submitButton.setTag(null);
        this.subtitle.setTag(null);
        this.thirdEdit.setTag(null);
        this.zipLayout.setTag(null);
        // Links the root view to this binding so a later lookup of the binding from the root
        // returns this object.
        setRootTag(root);
        // listeners
        this.mCallback7 = new com.fenbenix.chevron.generated.callback.OnFocusChangeListener(this, 4);
        this.mCallback11 = new com.fenbenix.chevron.generated.callback.OnClickListener(this, 8);
        this.mCallback5 = new com.fenbenix.chevron.generated.callback.OnClickListener(this, 5);
        this.mCallback2 = new com.fenbenix.chevron.generated.callback.OnClickListener(this, 1);
        this.mCallback8 = new com.fenbenix.chevron.generated.callback.OnFocusChangeListener(this, 6);
        this.mCallback6 = new com.fenbenix.chevron.generated.callback.OnFocusChangeListener(this, 2);
        this.mCallback3 = new com.fenbenix.chevron.generated.callback.OnFocusChangeListener(this, 3);
        this.mCallback4 = new com.fenbenix.chevron.generated.callback.OnFocusChangeListener(this, 7);
        // Marks everything dirty and schedules the first executeBindings pass, which is where the
        // listeners above are attached; until that pass no view has one.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs: 0x4000 alone is enough because every mask tested in
        // executeBindings includes it. Example: 0x4000 & 0x5001 is nonzero, so the zip-code text
        // is set even with bit 0x1 clear.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the progress
        // bar.
        mboundView0bind_progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work when any dirty bit is set here or when the included binding has its
        // own; a zero flag word alone does not mean the screen is current.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0bind_progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Variable id 4 is the only one accepted, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.fenbenix.chevron.feature.home.account.MyAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so any lifecycle-aware observation it does
        // follows this screen.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0bind_progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(com.fenbenix.chevron.feature.home.account.MyAccountViewModel ViewModel) {
        // Slot 12 tracks the view model object itself; re-registering moves the listener from the
        // old object to the new one, and a later whole-object change arrives as localFieldId 12.
        updateRegistration(12, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 is in every field mask in executeBindings, e.g. 0x5001 and 0x7000, so
            // swapping the view model re-reads and re-registers all thirteen of its observed
            // fields in the next pass.
            mDirtyFlags |= 0x1000L;
        }
        // The field is assigned before this notification and the rebind request, so both already
        // see the new object.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a registration slot to its dirty bit: slot n sets 1 << n, so slot 6 (zipError) sets
        // 0x40 and slot 13 (birthDate) sets 0x2000. The result tells the framework whether a
        // rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelZipCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                // The error slots 1, 5, 6 and 10 hold ObservableInt values, while slot 3 holds a
                // StringFormatter; the casts here must match what executeBindings registered in
                // each slot.
                return onChangeViewModelBirthDateError((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEmailError((androidx.databinding.ObservableField<StringFormatter>) object, fieldId);
            case 4 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLastNameError((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelZipError((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelNeedsDetails((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelLastName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelFirstName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelFirstNameError((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelHasChanges((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModel((com.fenbenix.chevron.feature.home.account.MyAccountViewModel) object, fieldId);
            case 13 :
                return onChangeViewModelBirthDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelZipCode(androidx.databinding.ObservableField<java.lang.String> ViewModelZipCode, int fieldId) {
        // Only fieldId 0, the whole-value change an observable field reports, marks the bit; any
        // other property id is ignored and returns false so no rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthDateError(androidx.databinding.ObservableInt ViewModelBirthDateError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(androidx.databinding.ObservableField<StringFormatter> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastNameError(androidx.databinding.ObservableInt ViewModelLastNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZipError(androidx.databinding.ObservableInt ViewModelZipError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNeedsDetails(androidx.databinding.ObservableBoolean ViewModelNeedsDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(androidx.databinding.ObservableField<java.lang.String> ViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstNameError(androidx.databinding.ObservableInt ViewModelFirstNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasChanges(androidx.databinding.ObservableBoolean ViewModelHasChanges, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on the view model sets 0x1000 and, as with setViewModel, makes the
     * next pass re-read every field.
     */
    private boolean onChangeViewModel(com.fenbenix.chevron.feature.home.account.MyAccountViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * birthDate's bit 0x2000 sits above the view-model bit, which is why its mask in
     * executeBindings is 0x7000 rather than 0x5000 plus a low bit.
     */
    private boolean onChangeViewModelBirthDate(androidx.databinding.ObservableField<java.lang.String> ViewModelBirthDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying then zeroing the flags under the lock means a change that lands while this pass
        // runs sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.zipCode.get()
        java.lang.String viewModelZipCodeGet = null;
        // viewModel.birthDateError.get()
        int viewModelBirthDateErrorGet = 0;
        // viewModel.subtitle
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        // viewModel.emailError
        androidx.databinding.ObservableField<StringFormatter> viewModelEmailError = null;
        // viewModel.lastNameError.get()
        int viewModelLastNameErrorGet = 0;
        // viewModel.zipError.get()
        int viewModelZipErrorGet = 0;
        // viewModel.needsDetails.get()
        boolean viewModelNeedsDetailsGet = false;
        // viewModel.lastName.get()
        java.lang.String viewModelLastNameGet = null;
        // input filters of the name fields
        InputFilter[] viewModelInputFilters = null;
        // viewModel.firstName.get()
        java.lang.String viewModelFirstNameGet = null;
        // viewModel.email
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        // viewModel.birthDate
        androidx.databinding.ObservableField<java.lang.String> viewModelBirthDate = null;
        // viewModel.firstNameError.get()
        int viewModelFirstNameErrorGet = 0;
        // viewModel.firstName
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstName = null;
        // viewModel.lastName
        androidx.databinding.ObservableField<java.lang.String> viewModelLastName = null;
        // viewModel.zipCode
        androidx.databinding.ObservableField<java.lang.String> viewModelZipCode = null;
        // viewModel.hasChanges.get()
        boolean viewModelHasChangesGet = false;
        // viewModel.subtitle.get()
        java.lang.String viewModelSubtitleGet = null;
        // viewModel.email.get()
        java.lang.String viewModelEmailGet = null;
        // viewModel
        com.fenbenix.chevron.feature.home.account.MyAccountViewModel viewModel = mViewModel;
        // viewModel.hasChanges
        androidx.databinding.ObservableBoolean viewModelHasChanges = null;
        // viewModel.birthDate.get()
        java.lang.String viewModelBirthDateGet = null;
        // viewModel.needsDetails
        androidx.databinding.ObservableBoolean viewModelNeedsDetails = null;
        // viewModel.firstNameError
        androidx.databinding.ObservableInt viewModelFirstNameError = null;
        // viewModel.birthDateError
        androidx.databinding.ObservableInt viewModelBirthDateError = null;
        // viewModel.emailError.get()
        StringFormatter viewModelEmailErrorGet = null;
        // viewModel.lastNameError
        androidx.databinding.ObservableInt viewModelLastNameError = null;
        // viewModel.zipError
        androidx.databinding.ObservableInt viewModelZipError = null;

        // The filters do not depend on the view model, so they are read only on a full rebind, the
        // same pass that applies them to both name fields.
        if ((dirtyFlags & 0x4000L) != 0) {
            viewModelInputFilters = (InputFilter[]) TextKt.inputFilters.getValue();
        }
        // 0x7fff covers bits 0 to 14, so all view-model reads are skipped when no bit is set; each
        // inner test pairs one field bit with 0x1000 and 0x4000.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Example: only zipCode changed, so flags are 0x1; 0x1 & 0x5001 is nonzero and the zip
            // value is re-read, while 0x1 & 0x5002 is zero and the birth-date error is left alone.
            if ((dirtyFlags & 0x5001L) != 0) {
                    // read viewModel.zipCode
                    viewModelZipCode = null;
                    if (viewModel != null) {
                        viewModelZipCode = viewModel.zipCode;
                    }
                    // Registration runs even when the field is null: a null object drops the
                    // listener left in slot 0, so a previous view model's field stops marking this
                    // binding dirty.
                    updateRegistration(0, viewModelZipCode);


                    if (viewModelZipCode != null) {
                        // read viewModel.zipCode.get()
                        viewModelZipCodeGet = viewModelZipCode.get();
                    }
            }
            // Without a view model the error code stays 0 and is still passed to birthDateLayout
            // below.
            if ((dirtyFlags & 0x5002L) != 0) {
                    // read viewModel.birthDateError
                    viewModelBirthDateError = null;
                    if (viewModel != null) {
                        viewModelBirthDateError = viewModel.birthDateError;
                    }
                    updateRegistration(1, viewModelBirthDateError);


                    if (viewModelBirthDateError != null) {
                        // read viewModel.birthDateError.get()
                        viewModelBirthDateErrorGet = viewModelBirthDateError.get();
                    }
            }
            if ((dirtyFlags & 0x5004L) != 0) {
                    // read viewModel.subtitle
                    viewModelSubtitle = null;
                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.subtitle;
                    }
                    updateRegistration(2, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            // emailError holds a StringFormatter rather than an int, so the email layout goes
            // through setErrorTextFormatter and receives null when there is no view model.
            if ((dirtyFlags & 0x5008L) != 0) {
                    // read viewModel.emailError
                    viewModelEmailError = null;
                    if (viewModel != null) {
                        viewModelEmailError = viewModel.emailError;
                    }
                    updateRegistration(3, viewModelEmailError);


                    if (viewModelEmailError != null) {
                        // read viewModel.emailError.get()
                        viewModelEmailErrorGet = viewModelEmailError.get();
                    }
            }
            if ((dirtyFlags & 0x5010L) != 0) {
                    // read viewModel.email
                    viewModelEmail = null;
                    if (viewModel != null) {
                        viewModelEmail = viewModel.email;
                    }
                    updateRegistration(4, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }
            if ((dirtyFlags & 0x5020L) != 0) {
                    // read viewModel.lastNameError
                    viewModelLastNameError = null;
                    if (viewModel != null) {
                        viewModelLastNameError = viewModel.lastNameError;
                    }
                    updateRegistration(5, viewModelLastNameError);


                    if (viewModelLastNameError != null) {
                        // read viewModel.lastNameError.get()
                        viewModelLastNameErrorGet = viewModelLastNameError.get();
                    }
            }
            if ((dirtyFlags & 0x5040L) != 0) {
                    // read viewModel.zipError
                    viewModelZipError = null;
                    if (viewModel != null) {
                        viewModelZipError = viewModel.zipError;
                    }
                    updateRegistration(6, viewModelZipError);


                    if (viewModelZipError != null) {
                        // read viewModel.zipError.get()
                        viewModelZipErrorGet = viewModelZipError.get();
                    }
            }
            // needsDetails defaults to false without a view model and decides, through
            // setVisibilityLegacy, the state of completeProfileText.
            if ((dirtyFlags & 0x5080L) != 0) {
                    // read viewModel.needsDetails
                    viewModelNeedsDetails = null;
                    if (viewModel != null) {
                        viewModelNeedsDetails = viewModel.needsDetails;
                    }
                    updateRegistration(7, viewModelNeedsDetails);


                    if (viewModelNeedsDetails != null) {
                        // read viewModel.needsDetails.get()
                        viewModelNeedsDetailsGet = viewModelNeedsDetails.get();
                    }
            }
            if ((dirtyFlags & 0x5100L) != 0) {
                    // read viewModel.lastName
                    viewModelLastName = null;
                    if (viewModel != null) {
                        viewModelLastName = viewModel.lastName;
                    }
                    updateRegistration(8, viewModelLastName);


                    if (viewModelLastName != null) {
                        // read viewModel.lastName.get()
                        viewModelLastNameGet = viewModelLastName.get();
                    }
            }
            if ((dirtyFlags & 0x5200L) != 0) {
                    // read viewModel.firstName
                    viewModelFirstName = null;
                    if (viewModel != null) {
                        viewModelFirstName = viewModel.firstName;
                    }
                    updateRegistration(9, viewModelFirstName);


                    if (viewModelFirstName != null) {
                        // read viewModel.firstName.get()
                        viewModelFirstNameGet = viewModelFirstName.get();
                    }
            }
            if ((dirtyFlags & 0x5400L) != 0) {
                    // read viewModel.firstNameError
                    viewModelFirstNameError = null;
                    if (viewModel != null) {
                        viewModelFirstNameError = viewModel.firstNameError;
                    }
                    updateRegistration(10, viewModelFirstNameError);


                    if (viewModelFirstNameError != null) {
                        // read viewModel.firstNameError.get()
                        viewModelFirstNameErrorGet = viewModelFirstNameError.get();
                    }
            }
            // hasChanges defaults to false without a view model and drives submitButton through
            // setVisibilityLegacy.
            if ((dirtyFlags & 0x5800L) != 0) {
                    // read viewModel.hasChanges
                    viewModelHasChanges = null;
                    if (viewModel != null) {
                        viewModelHasChanges = viewModel.hasChanges;
                    }
                    updateRegistration(11, viewModelHasChanges);


                    if (viewModelHasChanges != null) {
                        // read viewModel.hasChanges.get()
                        viewModelHasChangesGet = viewModelHasChanges.get();
                    }
            }
            // Mask 0x7000 is birthDate's own bit 0x2000 plus the view-model and full-rebind bits.
            if ((dirtyFlags & 0x7000L) != 0) {
                    // read viewModel.birthDate
                    viewModelBirthDate = null;
                    if (viewModel != null) {
                        viewModelBirthDate = viewModel.birthDate;
                    }
                    updateRegistration(13, viewModelBirthDate);


                    if (viewModelBirthDate != null) {
                        // read viewModel.birthDate.get()
                        viewModelBirthDateGet = viewModelBirthDate.get();
                    }
            }
        }
        // One-time wiring: listeners, length limits, text watchers, filters, hints and the prompt
        // text depend on no view-model value, so they run only when 0x4000 is set, at construction
        // or after invalidateAll.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.backButton.setOnClickListener(mCallback2);
            // firstEdit carries the zip code and is capped at 5 characters; the watcher below
            // feeds each edit to zipCodeandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.firstEdit, 5);
            this.firstEdit.setOnFocusChangeListener(mCallback8);
            // Only the inverse listener is supplied; the three null callbacks mean no before, on
            // or after hook runs besides the write-back to the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipCodeandroidTextAttrChanged);
            this.dateEdit.setOnFocusChangeListener(mCallback4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dateEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, birthDateandroidTextAttrChanged);
            this.submitButton.setOnClickListener(mCallback11);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.secondEdit, 100);
            this.secondEdit.setOnFocusChangeListener(mCallback7);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.thirdEdit.setFilters(viewModelInputFilters);
            this.thirdEdit.setOnFocusChangeListener(mCallback6);
            // Sits in the full-rebind block, so this call repeats on every invalidateAll, not once
            // per screen.
            DataBindingAdapters.requestFocus(this.thirdEdit, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameandroidTextAttrChanged);
            this.fourthEdit.setFilters(viewModelInputFilters);
            this.fourthEdit.setOnFocusChangeListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fourthEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameandroidTextAttrChanged);
            // Each hint is the mandatory_field_format string with the field's own label string as
            // its argument, read from the layout's resources so it follows the current
            // configuration.
            this.emailLayout.setHint(this.emailLayout.getResources().getString(R.string.mandatory_field_format, this.emailLayout.getResources().getString(R.string.email_address)));
            this.firstNameLayout.setHint(this.firstNameLayout.getResources().getString(R.string.mandatory_field_format, this.firstNameLayout.getResources().getString(R.string.first_name)));
            this.lastNameLayout.setHint(this.lastNameLayout.getResources().getString(R.string.mandatory_field_format, this.lastNameLayout.getResources().getString(R.string.last_name)));
            this.phoneLayout.setHint(this.phoneLayout.getResources().getString(R.string.mandatory_field_format, this.phoneLayout.getResources().getString(R.string.phone_number)));
            // The prompt is formatted from please_complete_your_profile with a fixed literal
            // argument; whether it shows is decided separately by needsDetails.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completeProfileText, this.completeProfileText.getResources().getString(R.string.please_complete_your_profile, "RoadPerks"));
            this.profileView.setOnClickListener(mCallback5);
        }
        // The progress bar receives the view model only when the view model changed or on a full
        // rebind.
        if ((dirtyFlags & 0x5000L) != 0) {
            this.mboundView0bind_progressBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            // Views are written in a second pass, each under the same mask as its read above, so a
            // view is only set when its value was freshly read in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstEdit, viewModelZipCodeGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateEdit, viewModelBirthDateGet);
        }
        if ((dirtyFlags & 0x5800L) != 0) {
            // submitButton follows hasChanges, with false used when there is no view model.
            DataBindingAdapters.setVisibilityLegacy(this.submitButton, viewModelHasChangesGet);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondEdit, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x5200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEdit, viewModelFirstNameGet);
        }
        if ((dirtyFlags & 0x5100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthEdit, viewModelLastNameGet);
        }
        if ((dirtyFlags & 0x5004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x5002L) != 0) {
            DataBindingAdapters.setError(this.birthDateLayout, viewModelBirthDateErrorGet);
        }
        if ((dirtyFlags & 0x5008L) != 0) {
            DataBindingAdapters.setErrorTextFormatter(this.emailLayout, viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0x5400L) != 0) {
            DataBindingAdapters.setError(this.firstNameLayout, viewModelFirstNameErrorGet);
        }
        if ((dirtyFlags & 0x5020L) != 0) {
            DataBindingAdapters.setError(this.lastNameLayout, viewModelLastNameErrorGet);
        }
        if ((dirtyFlags & 0x5040L) != 0) {
            DataBindingAdapters.setError(this.zipLayout, viewModelZipErrorGet);
        }
        if ((dirtyFlags & 0x5080L) != 0) {
            DataBindingAdapters.setVisibilityLegacy(this.completeProfileText, viewModelNeedsDetailsGet);
        }
        // Runs the included binding's pending work last, so the view model handed to it above is
        // applied in this same pass.
        executeBindingsOn(mboundView0bind_progressBar);
    }

    // Click callbacks: 1 = back button, 5 = profile view, 8 = submit button
    @Override
    public final void onItemClick(int sourceId) {
        // viewModel.saveResult
        MutableLiveData viewModelSaveResult = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.fenbenix.chevron.feature.home.account.MyAccountViewModel viewModel = mViewModel;



        // Source ids come from the listeners built in the constructor; an id not listed here falls
        // through the switch and does nothing.
        switch(sourceId) {
            case 8: {
                // Each case checks the view model first, so a click before setViewModel, or after
                // it is set to null, is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.saveProfile();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The profile-view click calls no view-model method; it hands Unit.INSTANCE
                    // and the saveResult LiveData to OutlinedHelpers.postUnitEvent.
                    viewModelSaveResult = viewModel.saveResult;

                    OutlinedHelpers.postUnitEvent(Unit.INSTANCE, viewModelSaveResult);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 1 belongs to mCallback2, which the full-rebind block attaches to
                    // backButton.
                    viewModel.onBackClick();
                }
                break;
            }
        }
    }
}
