/*
 * Binds a ChooserViewModel to the chooser layout and routes taps on the image view back to it.
 * setViewModel and notifications from the view model set bit 0x1, construction sets bit 0x2, and
 * executeBindings consumes those bits. The 0x2 bit alone wires the click listener and the fixed
 * fullscreen and padding adapters, while either bit refreshes the count text and the recycler
 * adapter. Clicks come through mCallback1, which calls onItemClick on this object.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;

import com.chevron.extramile.R;
import com.fenbenix.chevron.generated.callback.OnClickListener;

import java.util.List;

public class FrgChooserBindingImpl extends FrgChooserBinding implements com.fenbenix.chevron.generated.callback.OnClickListener.Listener {

    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView mboundView2;
    public final OnClickListener mCallback1;

    public FrgChooserBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // There are no included layouts; the four array entries are the root, image view, text
        // view and recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private FrgChooserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.fenbenix.chevron.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask too, so a full invalidation also reads the
                // view model.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.fenbenix.chevron.feature.common.ChooserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(com.fenbenix.chevron.feature.common.ChooserViewModel ViewModel) {
        // Slot 0, the only one reserved by the base constructor, now follows the new view model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 4 matches the only id accepted by setVariable.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.fenbenix.chevron.feature.common.ChooserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.fenbenix.chevron.feature.common.ChooserViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the view model dirty; other ids return false.
        if (fieldId == 0) {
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
            // Flags are taken and cleared under the lock, so bits set during this pass trigger
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelGetItemCount = 0;
        List viewModelItems = null;
        com.fenbenix.chevron.feature.common.ChooserViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the count stays 0 and the item list stays null, and both are
                // still pushed to the views below.
                if (viewModel != null) {
                    // read viewModel.getItemCount()
                    viewModelGetItemCount = viewModel.getItemCount();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener and layout adapters are set only on the 0x2 pass, so swapping view
            // models does not reapply them.
            this.imageView.setOnClickListener(mCallback1);
            com.fenbenix.utils.binding.DataBindingAdapters.layoutFullscreen(this.mboundView0, true);
            com.fenbenix.utils.binding.DataBindingAdapters.setStatusBarPaddingTop(this.mboundView0, true);
            com.fenbenix.utils.binding.DataBindingAdapters.setNavigationPaddingBottom(this.recyclerView, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setText(viewModelGetItemCount);
            // Each item is laid out with v_chooser_item.
            com.fenbenix.utils.binding.DataBindingAdapters.setFenbenixRecyclerViewAdapter(this.recyclerView, viewModelItems, R.layout.v_chooser_item);
        }
    }
    @Override
    public final void onItemClick(int sourceId) {
        com.fenbenix.chevron.feature.common.ChooserViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap before any view model is set does nothing; otherwise it calls onBackPressed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onBackPressed();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
