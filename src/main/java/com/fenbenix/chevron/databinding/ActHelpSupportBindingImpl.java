/*
 * Binds the help and support screen to its view model. A full rebind (bit 0x4) sets the back
 * listener, the fullscreen and inset padding, the app version text, hides tvSupport and attaches
 * its long-click listener. Model changes refresh the support text and the optional text's
 * visibility. Changes from the model and its loggedIn observable set bits through onFieldChange,
 * and executeBindings takes and clears them under the lock before applying only the affected
 * views. A back click reaches onItemClick, which calls onBackPressed when a model is set.
 */
package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.fenbenix.chevron.utils.ExtFunKt;
import com.fenbenix.core.base.BaseFenbenixViewModel;

public class ActHelpSupportBindingImpl extends ActHelpSupportBinding implements com.fenbenix.chevron.generated.callback.OnClickListener.Listener, com.fenbenix.chevron.generated.callback.OnLongClickListener.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Five views with ids take slots 6 to 10 of the 11-slot array; they are located but get no
        // bound values here.
        sViewsWithIds.put(com.chevron.extramile.R.id.tv_tutorial, 6);
        sViewsWithIds.put(com.chevron.extramile.R.id.tv_faq, 7);
        sViewsWithIds.put(com.chevron.extramile.R.id.tv_contact, 8);
        sViewsWithIds.put(com.chevron.extramile.R.id.tv_terms_condition, 9);
        sViewsWithIds.put(com.chevron.extramile.R.id.tv_privacy_policy, 10);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView2;
    @NonNull
    public final TextView tvAppVersion;
    @NonNull
    public final TextView tvSupport;
    // listeners
    @Nullable
    public final com.fenbenix.chevron.generated.callback.OnClickListener mCallback24;
    @Nullable
    public final com.fenbenix.chevron.generated.callback.OnLongClickListener mCallback25;



    public ActHelpSupportBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No includes are passed, so the array holds only the root, the bound views and the id
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActHelpSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate the views, so they carry no binding
        // markers afterwards.
        this.backButton.setTag(null);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAppVersion = (android.widget.TextView) bindings[4];
        this.tvAppVersion.setTag(null);
        this.tvSupport = (android.widget.TextView) bindings[5];
        this.tvSupport.setTag(null);
        this.optionalTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new com.fenbenix.chevron.generated.callback.OnClickListener(this, 1);
        mCallback25 = new com.fenbenix.chevron.generated.callback.OnLongClickListener(this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of every mask tested in executeBindings (0x7, 0x6, 0x4), so it alone
                // forces a complete pass.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the model variable
        if (4 == variableId) {
            setModel((com.fenbenix.chevron.feature.home.account.help.HelpSupportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.fenbenix.chevron.feature.home.account.help.HelpSupportViewModel Model) {
        // Local slot 1 holds the model and slot 0 its loggedIn observable; onFieldChange switches
        // on the same numbers.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowOptional((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModel((com.fenbenix.chevron.feature.home.account.help.HelpSupportViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShowOptional(ObservableBoolean ModelShowOptional, int fieldId) {
        // Only fieldId 0, a whole-object change, sets a bit; other property ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.fenbenix.chevron.feature.home.account.help.HelpSupportViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under the lock lets a change made during the pass set
            // a new bit and schedule another pass.
            mDirtyFlags = 0;
        }
        // model
        com.fenbenix.chevron.feature.home.account.help.HelpSupportViewModel model = mModel;
        // model.displayName
        java.lang.String modelSupportText = null;
        // model.loggedIn.get()
        boolean modelShowOptionalGet = false;
        // model.loggedIn
        androidx.databinding.ObservableBoolean modelShowOptional = null;
        // ExtFunKt.defaultBrand
        com.fenbenix.chevron.model.Brand extFunKtDefaultBrand = null;

        // Example: loggedIn changing sets 0x1; 0x1 & 0x7 is nonzero but 0x1 & 0x6 is zero, so only
        // the optional text's visibility is read and applied again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.loggedIn
                    modelShowOptional = model.getLoggedIn();
                }
            // Registering again follows the current loggedIn field; a null model passes null and
            // drops the observation.
            updateRegistration(0, modelShowOptional);


            if (modelShowOptional != null) {
                // read model.loggedIn.get()
                modelShowOptionalGet = modelShowOptional.get();
            }
        }
        // Bit 0x1 is not in this mask, so the display name is read again only on a new model or a
        // full rebind, not when loggedIn changes.
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read model.displayName
                    modelSupportText = model.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // read ExtFunKt.brand
                extFunKtDefaultBrand = ExtFunKt.getBrand();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(mCallback24);
            com.fenbenix.utils.binding.DataBindingAdapters.layoutFullscreen(this.mboundView0, true);
            com.fenbenix.utils.binding.DataBindingAdapters.setStatusBarPaddingTop(this.mboundView0, true);
            com.fenbenix.utils.binding.DataBindingAdapters.setNavigationPaddingBottom(this.mboundView2, true);
            // The version text is formatted from a string resource with fixed arguments, so it is
            // set once per full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppVersion,
                    this.tvAppVersion.getResources().getString(com.chevron.extramile.R.string.app_version, "5.3", 2480620));
            // tvSupport's visibility is set only on a full rebind; later model updates change only
            // its text.
            com.fenbenix.utils.binding.DataBindingAdapters.setVisibilityLegacy(this.tvSupport, false);

            this.tvSupport.setOnLongClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSupport, modelSupportText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no loggedIn field the value stays false, so false is passed here.
            com.fenbenix.utils.binding.DataBindingAdapters.setVisibilityLegacy(this.optionalTextView, modelShowOptionalGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId) {
        // model
        BaseFenbenixViewModel model = mModel;
        // Without a model the click does nothing.
        if (model != null) {
            model.onBackPressed();
        }
    }
    // dirty flag
    // 0x1 showOptional, 0x2 model, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
