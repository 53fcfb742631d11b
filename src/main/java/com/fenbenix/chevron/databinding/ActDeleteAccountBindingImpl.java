/*
 * Generated data binding for the delete-account screen. It inflates a toolbar and a progress bar
 * as included child bindings and applies full-screen and bottom-margin adjustments. The view model
 * is forwarded to the progress bar. Every pending check, invalidation, bind pass and lifecycle
 * change on this binding is propagated to both children, so the children stay in step with the
 * parent.
 */
package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.chevron.extramile.R;
import com.fenbenix.chevron.feature.home.account.DeleteAccountViewModel;
import com.fenbenix.core.databinding.VCommonProgressBarBinding;
import com.fenbenix.core.databinding.VCommonToolbarBinding;
import com.fenbenix.utils.binding.DataBindingAdapters;

public class ActDeleteAccountBindingImpl extends ActDeleteAccountBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    public final VCommonProgressBarBinding progressBarBinding;
    public final VCommonToolbarBinding toolbarBinding;

    static {
        // 8 is the number of binding slots, matching the count passed to mapBindings.
        IncludedLayouts includedLayouts2 = new IncludedLayouts(8);
        includedLayouts = includedLayouts2;
        // Under the root at slot 0, the toolbar include is placed at slot 2 and the progress bar
        // include at slot 3.
        includedLayouts2.setIncludes(0, new String[]{"v_common_toolbar", "v_common_progress_bar"}, new int[]{2, 3}, new int[]{R.layout.v_common_toolbar, R.layout.v_common_progress_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The untagged views take slots 4 to 7. Slot 1, the bound TextView, is tagged in the
        // layout, so it does not appear in this map.
        sparseIntArray.put(R.id.ll_text, 4);
        sparseIntArray.put(R.id.iv_logos, 5);
        sparseIntArray.put(R.id.tv_title, 6);
        sparseIntArray.put(R.id.tv_text, 7);
    }

    public ActDeleteAccountBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    // Receives the views mapped once by the public constructor.
    private ActDeleteAccountBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (TextView) mapBindings[1]);
        ImageView logosView = (ImageView) mapBindings[5];
        LinearLayout textLayout = (LinearLayout) mapBindings[4];
        TextView textBodyView = (TextView) mapBindings[7];
        TextView titleView = (TextView) mapBindings[6];
        this.dirtyFlags = -1;
        VCommonToolbarBinding vCommonToolbarBinding = (VCommonToolbarBinding) mapBindings[2];
        this.toolbarBinding = vCommonToolbarBinding;
        // Registering each child as contained ties its rebinds to this binding.
        setContainedBinding(vCommonToolbarBinding);
        ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        VCommonProgressBarBinding vCommonProgressBarBinding = (VCommonProgressBarBinding) mapBindings[3];
        this.progressBarBinding = vCommonProgressBarBinding;
        setContainedBinding(vCommonProgressBarBinding);
        this.textView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The parent reports pending work when either child does, even if its own mask is 0.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Invalidating the children as well makes a full invalidation rebind the whole screen.
        this.toolbarBinding.invalidateAll();
        this.progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((DeleteAccountViewModel) obj, i2);
    }

    private boolean onChangeViewModel(DeleteAccountViewModel deleteAccountViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DeleteAccountViewModel deleteAccountViewModel) {
        updateRegistration(0, deleteAccountViewModel);
        this.mViewModel = deleteAccountViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeleteAccountViewModel deleteAccountViewModel2 = this.mViewModel;
        // The mask 3 covers both bits. A new view model (bit 1) or a full invalidation (bit 2)
        // causes it to be re-sent to the progress bar.
        long j2 = j & 3;
        // These layout adjustments depend on no variable, so they run only after invalidateAll.
        if ((j & 2) != 0) {
            DataBindingAdapters.layoutFullscreen(this.rootLayout, true);
            DataBindingAdapters.setNavigationMarginBottom(this.textView, true);
        }
        if (j2 != 0) {
            this.progressBarBinding.setViewModel(deleteAccountViewModel2);
        }
        // The children run after the parent so that they see the view model just forwarded to
        // them.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.progressBarBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children need the same owner so that any LiveData they observe follows this screen's
        // lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 4, the view model, is accepted. Other ids return false so the caller
        // knows the variable is not handled here.
        if (4 != i) {
            return false;
        }
        setViewModel((DeleteAccountViewModel) obj);
        return true;
    }
}
