/*
 * Binds a WebContentViewModel to a layout made of a fullscreen container, a progress bar, a web
 * view and an included toolbar binding. setViewModel and the observable change callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views that depend on them. Three observables are watched in their own slots:
 * the view model, its loadProgress and its pageTitle. The toolbar binding is invalidated, given
 * the lifecycle owner and executed together with this one.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.chevron.extramile.R;

public class ActWebContentBindingImpl extends ActWebContentBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Four entries match the binding array size passed to mapBindings; the root at index 0
        // includes v_common_toolbar, whose binding lands at array index 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"v_common_toolbar"}, new int[] {3},
                new int[] {R.layout.v_common_toolbar});
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.ProgressBar mboundView2;
    public final com.fenbenix.core.databinding.VCommonToolbarBinding mboundView3;

    public ActWebContentBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }
    private ActWebContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.webView.setTag(null);
        this.mboundView3 = (com.fenbenix.core.databinding.VCommonToolbarBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        // Field initialisers have already set every dirty bit, and invalidateAll narrows that to
        // 0x8; every mask in executeBindings includes 0x8, so the first pass sets up all views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning instead of or-ing is enough because 0x8 falls inside both 0xd and 0xe,
                // so a full invalidation refreshes every view anyway.
                mDirtyFlags = 0x8L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4, the same id sent by notifyPropertyChanged in setViewModel, is
        // accepted; any other id returns false and changes nothing.
        if (4 == variableId) {
            setViewModel((com.fenbenix.chevron.feature.misc.WebContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(com.fenbenix.chevron.feature.misc.WebContentViewModel ViewModel) {
        // Slot 2 now observes the new view model, so its own notifications reach
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model re-reads both loadProgress and
            // pageTitle on the next pass, while the 0x8 setup is skipped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelPageTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.fenbenix.chevron.feature.misc.WebContentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadProgress(androidx.databinding.ObservableInt ViewModelLoadProgress, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other id returns false and leaves the flags
        // alone, and the two handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelPageTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.fenbenix.chevron.feature.misc.WebContentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means changes that arrive during this pass
        // set fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbenix.chevron.feature.misc.WebContentViewModel viewModel = mViewModel;
        int viewModelLoadProgressGetR0 = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelPageTitle = null;
        java.lang.String viewModelPageTitleGet = null;
        androidx.databinding.ObservableInt viewModelLoadProgress = null;
        boolean viewModelLoadProgressGetR0Int0Boolean1 = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // The 0xd mask covers loadProgress, viewModel or the initial setup; a progress change
            // alone sets 0x1, which runs this branch but not the 0xe title branch.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadProgress
                    viewModelLoadProgress = viewModel.getLoadProgress();
                }
                // Registering even a null value keeps slot 0 pointed at the current view model's
                // observable.
                updateRegistration(0, viewModelLoadProgress);

                if (viewModelLoadProgress != null) {
                    // read viewModel.loadProgress.get()
                    viewModelLoadProgressGetR0 = viewModelLoadProgress.get();
                }


                // read viewModel.loadProgress.get() < 100
                viewModelLoadProgressGetR0Int0Boolean1 = (viewModelLoadProgressGetR0) < (100);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.pageTitle
                    viewModelPageTitle = viewModel.getPageTitle();
                }
                updateRegistration(1, viewModelPageTitle);

                if (viewModelPageTitle != null) {
                    // read viewModel.pageTitle.get()
                    viewModelPageTitleGet = viewModelPageTitle.get();
                }
            }
        }
        // Runs only on a full invalidation, such as the one from the constructor, to apply the
        // fixed fullscreen and bottom margin adapters.
        if ((dirtyFlags & 0x8L) != 0) {

            com.fenbenix.utils.binding.DataBindingAdapters.layoutFullscreen(this.mboundView0, true);
            com.fenbenix.utils.binding.DataBindingAdapters.setNavigationMarginBottom(this.webView, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setProgress(viewModelLoadProgressGetR0);
            // The bar gets both the numeric progress and whether it is below 100, recomputed
            // together whenever any 0xd bit is set.
            com.fenbenix.utils.binding.DataBindingAdapters.setVisibilityLegacy(this.mboundView2, viewModelLoadProgressGetR0Int0Boolean1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The string read from pageTitle is what reaches loadUrlWebView; it is null when the
            // view model or its field is absent.
            com.fenbenix.utils.binding.DataBindingAdapters.loadUrlWebView(this.webView, viewModelPageTitleGet, true);
        }
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadProgress
        flag 1 (0x2L): viewModel.pageTitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
