/*
 * Binds the station-selection screen's views to a SelectStationViewModel and writes edits in the
 * search box back into it. A change to one of the view model's observables sets a bit in
 * mDirtyFlags through onFieldChange. executeBindings later takes a snapshot of those bits, reads
 * only the values the set bits call for, and updates only the views they affect. The search box is
 * two-way: searchQueryListener and focusChangeListener copy its text and focus into searchQuery
 * and isFocused. The editor's done action reaches _internalCallbackOnEditorDone through
 * mCallback0. The two included layouts, the toolbar and the progress bar, are invalidated, given
 * the lifecycle owner, checked for pending work and executed together with this binding.
 */
package com.fenbenix.chevron.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.chevron.extramile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbenix.chevron.feature.home.account.help.contact.SelectStationViewModel;
import com.fenbenix.chevron.feature.storelocator.AddressItem;
import com.fenbenix.chevron.generated.callback.OnEditorActionListener;
import com.fenbenix.core.databinding.VCommonProgressBarBinding;
import com.fenbenix.core.databinding.VCommonToolbarBinding;
import com.fenbenix.utils.binding.DataBindingAdapters;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Input bits in mDirtyFlags: 0x1 isFocused, 0x2 suggestions, 0x4 isSearching, 0x8 searchResults,
 * 0x10 searchQuery, 0x20 the view model, 0x40 loadingFlow, 0x80 full invalidation. Each bit is 1
 * shifted left by the registration slot that onFieldChange switches on. Higher bits (0x100 up to
 * 0x80000) exist only inside one executeBindings pass, where they record which branch a condition
 * took.
 */
public class ActSelectStationBindingImpl extends ActSelectStationBinding implements com.fenbenix.chevron.generated.callback.OnEditorActionListener.Listener {

    /**
     * Declares that the root (slot 0) holds two includes, the toolbar in slot 8 and the progress
     * bar in slot 9, out of 17 slots in total.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are only located by id and placed in slots 10 to 16; no expression in
     * executeBindings writes to them.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"v_common_toolbar", "v_common_progress_bar"},
                new int[]{8, 9}, new int[]{R.layout.v_common_toolbar, R.layout.v_common_progress_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_search, 10);
        sViewsWithIds.put(R.id.cl_no_station, 11);
        sViewsWithIds.put(R.id.iv_no_station_pin, 12);
        sViewsWithIds.put(R.id.tv_no_station_title, 13);
        sViewsWithIds.put(R.id.tv_no_station_subtitle, 14);
        sViewsWithIds.put(R.id.tv_use_current_location, 15);
        sViewsWithIds.put(R.id.v_use_current_location_divider, 16);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding of the included toolbar layout; this class only invalidates it, passes it the
     * lifecycle owner and executes it.
     */
    public final com.fenbenix.core.databinding.VCommonToolbarBinding mboundView8;
    public final com.fenbenix.core.databinding.VCommonProgressBarBinding mboundView9;
    /**
     * Text view shown when no search is running, the search results are empty and nothing is
     * loading; see mboundView3Visible in executeBindings.
     */
    public final android.widget.TextView mboundView3;
    // listeners
    public final com.fenbenix.chevron.generated.callback.OnEditorActionListener mCallback0;
    // inverse-binding listeners
    public final androidx.databinding.InverseBindingListener searchQueryListener = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change of searchEditText, because executeBindings attaches this
        // listener as the text watcher's after-change hook.
        @Override
        public final void onChange() {
            // Writes the edit text's content back into viewModel.searchQuery
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEditText);
            // localize variables for thread safety
            com.fenbenix.chevron.feature.home.account.help.contact.SelectStationViewModel viewModel = mViewModel;

            // Edits made before a view model is set are dropped, not queued.
            if (viewModel != null) {
                ObservableField viewModelSearchQuery = viewModel.searchQuery;

                if (viewModelSearchQuery != null) {
                    viewModelSearchQuery.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Attached through DataBindingAdapters.setFocusListener and reads the current focus through
     * DataBindingAdapters.hasFocus.
     */
    public final androidx.databinding.InverseBindingListener focusChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Writes the edit text's focus state back into viewModel.isFocused
            boolean callbackArg_0 = com.fenbenix.utils.binding.DataBindingAdapters.hasFocus(searchEditText);
            // localize variables for thread safety
            com.fenbenix.chevron.feature.home.account.help.contact.SelectStationViewModel viewModel = mViewModel;

            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelIsFocused = viewModel.isFocused;

                if (viewModelIsFocused != null) {
                    viewModelIsFocused.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces that with 0x80 before
     * any binding pass runs.
     */
    public long mDirtyFlags = -1L;

    public ActSelectStationBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated views and fills a 17-slot array, using the include and id
        // tables above to decide which view goes in which slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActSelectStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the layout's binding tag once the view has been located, so the tag no longer
        // holds mapping data.
        this.searchEditText.setTag(null);
        this.searchingGroup.setTag(null);
        this.notSearchingGroup.setTag(null);
        this.mboundView8 = (com.fenbenix.core.databinding.VCommonToolbarBinding) bindings[8];
        // Registers the include as a child binding, so that its pending work and lifecycle owner
        // follow this one.
        setContainedBinding(this.mboundView8);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (com.fenbenix.core.databinding.VCommonProgressBarBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.suggestionsList.setTag(null);
        this.resultsList.setTag(null);
        this.tvNoResults.setTag(null);
        // Links this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback0 = new com.fenbenix.chevron.generated.callback.OnEditorActionListener(this, 1);
        // Schedules the first full pass, which is the only pass that also attaches listeners and
        // insets.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 is part of every mask that executeBindings
                // tests, so this single bit already forces every block to run.
                mDirtyFlags = 0x80L;
        }
        // Both includes are invalidated as well, so a full refresh also redraws the toolbar and
        // the progress bar.
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock is the same one that the change callbacks use when they set bits, so this read
        // sees a consistent value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable this layout accepts. Any other id returns false and leaves the
        // binding unchanged.
        if (4 == variableId) {
            setViewModel((com.fenbenix.chevron.feature.home.account.help.contact.SelectStationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(com.fenbenix.chevron.feature.home.account.help.contact.SelectStationViewModel ViewModel) {
        // Registers the view model itself in slot 5, so that whole-object change notifications
        // reach onChangeViewModel.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears in every mask except the 0x80-only listener block, so a new view
            // model refreshes all values without re-attaching listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A list mutation in suggestions or
        // searchResults also arrives here with fieldId 0, so it sets 0x2 or 0x8 and rebuilds that
        // list's adapter.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFocused((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSuggestions((androidx.databinding.ObservableArrayList) object, fieldId);
            case 2 :
                return onChangeViewModelIsSearching((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSearchResults((androidx.databinding.ObservableArrayList) object, fieldId);
            case 4 :
                return onChangeViewModelSearchQuery((androidx.databinding.ObservableField) object, fieldId);
            case 5 :
                return onChangeViewModel((com.fenbenix.chevron.feature.home.account.help.contact.SelectStationViewModel) object, fieldId);
            case 6 :
                return onChangeViewModelLoadingFlow((kotlinx.coroutines.flow.MutableStateFlow) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that all properties of the observed object changed
    private boolean onChangeViewModelIsFocused(androidx.databinding.ObservableBoolean ViewModelIsFocused, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuggestions(androidx.databinding.ObservableArrayList ViewModelSuggestions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSearching(androidx.databinding.ObservableBoolean ViewModelIsSearching, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchResults(androidx.databinding.ObservableArrayList ViewModelSearchResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchQuery(androidx.databinding.ObservableField ViewModelSearchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.fenbenix.chevron.feature.home.account.help.contact.SelectStationViewModel ViewModel, int fieldId) {
        // A notification that names a single property of the view model returns false and marks
        // nothing, so only whole-object changes cause a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingFlow(kotlinx.coroutines.flow.MutableStateFlow ViewModelLoadingFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a change that arrives during this pass
            // sets fresh bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.fenbenix.chevron.feature.home.account.help.contact.SelectStationViewModel viewModel = mViewModel;
        boolean isFocused;
        Drawable searchDrawable;
        ObservableArrayList viewModelSuggestions;
        boolean isSearching;
        boolean isSearchingIsBoolNot;
        ObservableArrayList viewModelSearchResults;
        ObservableField viewModelSearchQuery;
        String viewModelSearchQueryGet;

        // 0xff covers all seven input bits plus full invalidation; when none of them is set, every
        // value keeps its default and every view block below is skipped.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xa1 is isFocused, the view model or full invalidation.
            long focusFlags = dirtyFlags & 0xa1L;
            if (focusFlags != 0) {
                ObservableBoolean viewModelIsFocused;
                if (viewModel != null) {
                    viewModelIsFocused = viewModel.isFocused;
                } else {
                    viewModelIsFocused = null;
                }
                // Points slot 0 at the view model's current ObservableBoolean; passing null drops
                // the old registration.
                updateRegistration(0, viewModelIsFocused);
                if (viewModelIsFocused != null) {
                    isFocused = viewModelIsFocused.get();
                } else {
                    isFocused = false;
                }
                if (focusFlags != 0) {
                    dirtyFlags |= isFocused ? 0x200L : 0x100L;
                }
                // the disabled search icon is only shown while the field has no focus
                if (!isFocused) {
                    // A null drawable later clears the start drawable while the field is focused.
                    searchDrawable = AppCompatResources.getDrawable(this.searchEditText.getContext(),
                            R.drawable.img_search_light_disabled);
                } else {
                    searchDrawable = null;
                }
            } else {
                isFocused = false;
                searchDrawable = null;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (viewModel != null) {
                    viewModelSuggestions = viewModel.suggestions;
                } else {
                    viewModelSuggestions = null;
                }
                updateRegistration(1, viewModelSuggestions);
            } else {
                viewModelSuggestions = null;
            }
            // 0xfe is every input except focus. isSearching feeds the two groups, the
            // empty-results text and the no-suggestions text, so it is read whenever any of their
            // inputs changes.
            if ((dirtyFlags & 0xfeL) != 0) {
                ObservableBoolean viewModelIsSearching;
                if (viewModel != null) {
                    viewModelIsSearching = viewModel.isSearching;
                } else {
                    viewModelIsSearching = null;
                }
                updateRegistration(2, viewModelIsSearching);
                if (viewModelIsSearching != null) {
                    isSearching = viewModelIsSearching.get();
                } else {
                    isSearching = false;
                }
                // 0x20000 (searching) tells the block at 0x20000 to read the query; the query is
                // never read while no search is running.
                if ((dirtyFlags & 0xf6L) != 0) {
                    if (isSearching) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // 0x800 (not searching) tells the block at 0x800 to read whether searchResults is
                // empty; during a search that list is never inspected.
                long notSearchingFlags = dirtyFlags & 0xecL;
                if (notSearchingFlags != 0) {
                    isSearchingIsBoolNot = !isSearching;
                    if (notSearchingFlags != 0) {
                        if (!isSearching) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                } else {
                    isSearchingIsBoolNot = false;
                }
            } else {
                isSearching = false;
                isSearchingIsBoolNot = false;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                if (viewModel != null) {
                    viewModelSearchResults = viewModel.searchResults;
                } else {
                    viewModelSearchResults = null;
                }
                updateRegistration(3, viewModelSearchResults);
            } else {
                viewModelSearchResults = null;
            }
            // 0xb0 is searchQuery, the view model or full invalidation; the value read here feeds
            // the setText call below.
            if ((dirtyFlags & 0xb0L) != 0) {
                if (viewModel != null) {
                    viewModelSearchQuery = viewModel.searchQuery;
                } else {
                    viewModelSearchQuery = null;
                }
                updateRegistration(4, viewModelSearchQuery);
                if (viewModelSearchQuery != null) {
                    viewModelSearchQueryGet = (String) viewModelSearchQuery.get();
                } else {
                    viewModelSearchQueryGet = null;
                }
            } else {
                viewModelSearchQuery = null;
                viewModelSearchQueryGet = null;
            }
        } else {
            isSearching = false;
            searchDrawable = null;
            isFocused = false;
            viewModelSuggestions = null;
            viewModelSearchResults = null;
            isSearchingIsBoolNot = false;
            viewModelSearchQuery = null;
            viewModelSearchQueryGet = null;
        }

        boolean viewModelSearchResultsIsEmpty;
        // For example, when isSearching is true, 0x400 is set instead, and isEmpty is never
        // called. A null list also leaves this value false, which hides mboundView3.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                viewModelSearchResults = viewModel.searchResults;
            }
            updateRegistration(3, viewModelSearchResults);
            if (viewModelSearchResults != null) {
                viewModelSearchResultsIsEmpty = viewModelSearchResults.isEmpty();
            } else {
                viewModelSearchResultsIsEmpty = false;
            }
        } else {
            viewModelSearchResultsIsEmpty = false;
        }
        boolean hasSearchQuery;
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModel != null) {
                viewModelSearchQuery = viewModel.searchQuery;
            }
            updateRegistration(4, viewModelSearchQuery);
            if (viewModelSearchQuery != null) {
                viewModelSearchQueryGet = (String) viewModelSearchQuery.get();
            }
            // TextUtils.isEmpty is true for both null and an empty string, so either one counts as
            // having no query.
            hasSearchQuery = !TextUtils.isEmpty(viewModelSearchQueryGet);
        } else {
            hasSearchQuery = false;
        }
        long resultsFlags = dirtyFlags & 0xecL;
        // Builds the condition !isSearching && searchResults.isEmpty(). 0x2000 marks it true, and
        // only then is loadingFlow read.
        if (resultsFlags != 0) {
            // !isSearching && viewModel.searchResults.isEmpty()
            if (!isSearchingIsBoolNot) {
                viewModelSearchResultsIsEmpty = false;
            }
            if (resultsFlags != 0) {
                if (viewModelSearchResultsIsEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            viewModelSearchResultsIsEmpty = false;
        }
        long searchingFlags = dirtyFlags & 0xf6L;
        // Builds the condition isSearching && query not empty. 0x80000 marks it true, and only
        // then is the suggestions list read.
        if (searchingFlags != 0) {
            // isSearching && the search query is not empty
            if (!isSearching) {
                hasSearchQuery = false;
            }
            if (searchingFlags != 0) {
                if (hasSearchQuery) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            hasSearchQuery = false;
        }
        boolean viewModelSuggestionsIsEmpty;
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                viewModelSuggestions = viewModel.suggestions;
            }
            updateRegistration(1, viewModelSuggestions);
            if (viewModelSuggestions != null) {
                viewModelSuggestionsIsEmpty = viewModelSuggestions.isEmpty();
            } else {
                viewModelSuggestionsIsEmpty = false;
            }
        } else {
            viewModelSuggestionsIsEmpty = false;
        }
        MutableStateFlow viewModelLoadingFlow;
        Boolean viewModelLoadingFlowGetValue;
        boolean viewModelLoadingFlowGetValueIsBoolNot;
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelLoadingFlow = viewModel.loadingFlow;
            } else {
                viewModelLoadingFlow = null;
            }
            // Observes the StateFlow in slot 6, so each new value arrives through
            // onChangeViewModelLoadingFlow and sets 0x40.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelLoadingFlow);
            if (viewModelLoadingFlow != null) {
                viewModelLoadingFlowGetValue = (Boolean) viewModelLoadingFlow.getValue();
            } else {
                viewModelLoadingFlowGetValue = null;
            }
            // safeUnbox turns a null Boolean into false, so a missing loading value counts as not
            // loading and leaves the text visible.
            viewModelLoadingFlowGetValueIsBoolNot = !ViewDataBinding.safeUnbox(viewModelLoadingFlowGetValue);
        } else {
            viewModelLoadingFlow = null;
            viewModelLoadingFlowGetValue = null;
            viewModelLoadingFlowGetValueIsBoolNot = false;
        }
        // Example: not searching, results empty and loading false gives true. If loadingFlow emits
        // true, the text hides; in every other case the value is false.
        boolean mboundView3Visible = (dirtyFlags & 0xecL) != 0 && viewModelSearchResultsIsEmpty ? viewModelLoadingFlowGetValueIsBoolNot : false;
        long suggestionsFlags = dirtyFlags & 0xf6L;
        // Extends the searching chain with suggestions.isEmpty(). 0x8000 marks the whole chain
        // true and needs the loading state even when the results chain did not read it.
        if (suggestionsFlags != 0) {
            // isSearching && query not empty && viewModel.suggestions.isEmpty()
            if (!hasSearchQuery) {
                viewModelSuggestionsIsEmpty = false;
            }
            if (suggestionsFlags != 0) {
                if (viewModelSuggestionsIsEmpty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            viewModelSuggestionsIsEmpty = false;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            if (viewModel != null) {
                viewModelLoadingFlow = viewModel.loadingFlow;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelLoadingFlow);
            // Reads the flow afresh when there is one; otherwise it falls back to the value read
            // in the results chain, which is null there and so counts as not loading.
            viewModelLoadingFlowGetValueIsBoolNot = !ViewDataBinding.safeUnbox(viewModelLoadingFlow != null ? (Boolean) viewModelLoadingFlow.getValue() : viewModelLoadingFlowGetValue);
        }
        long noResultsFlags = dirtyFlags & 0xf6L;
        // Example: searching, query "abc", no suggestions and not loading gives true. An empty
        // query or a loading true hides the text.
        boolean tvNoResultsVisible = noResultsFlags != 0 ? (!viewModelSuggestionsIsEmpty ? false : viewModelLoadingFlowGetValueIsBoolNot) : false;

        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.searchEditText, searchDrawable);
            com.fenbenix.utils.binding.DataBindingAdapters.focus(this.searchEditText, isFocused);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when its content already
            // matches, so the value written back by searchQueryListener does not loop back into
            // the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditText, viewModelSearchQueryGet);
        }
        // Runs only on full invalidation, so the focus, editor and text listeners are each
        // attached once per invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            com.fenbenix.utils.binding.DataBindingAdapters.setFocusListener(this.searchEditText, focusChangeListener);
            this.searchEditText.setOnEditorActionListener(mCallback0);
            // Only the inverse listener is passed, so every text change goes straight to
            // searchQueryListener, which copies the text into viewModel.searchQuery.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchQueryListener);
            com.fenbenix.utils.binding.DataBindingAdapters.layoutFullscreen(this.mboundView0, true);
            com.fenbenix.utils.binding.DataBindingAdapters.setBottomPaddingToMatchInset(this.mboundView3, true);
            com.fenbenix.utils.binding.DataBindingAdapters.setBottomPaddingToMatchInset(this.suggestionsList, true);
            com.fenbenix.utils.binding.DataBindingAdapters.setBottomPaddingToMatchInset(this.resultsList, true);
            com.fenbenix.utils.binding.DataBindingAdapters.setBottomPaddingToMatchInset(this.tvNoResults, true);
        }
        // The two groups always take opposite visibility, because isSearchingIsBoolNot is
        // !isSearching whenever this mask is set.
        if ((dirtyFlags & 0xa4L) != 0) {
            com.fenbenix.utils.binding.DataBindingAdapters.setVisibilityLegacy(this.searchingGroup, isSearching);
            com.fenbenix.utils.binding.DataBindingAdapters.setVisibilityLegacy(this.notSearchingGroup, isSearchingIsBoolNot);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // The progress include receives the whole view model rather than a single value.
            this.mboundView9.setProgressViewModel(viewModel);
        }
        if ((dirtyFlags & 0xecL) != 0) {
            com.fenbenix.utils.binding.DataBindingAdapters.setVisibilityLegacy(this.mboundView3, mboundView3Visible);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // Suggestions use v_address_item and v_header_item as their two item layouts; the
            // adapter is set again whenever the list or the view model changes.
            com.fenbenix.utils.binding.DataBindingAdapters.setDoubleTypeRecyclerViewAdapter(this.suggestionsList, viewModelSuggestions, R.layout.v_address_item, R.layout.v_header_item);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // Search results use v_store_item with the same header layout.
            com.fenbenix.utils.binding.DataBindingAdapters.setDoubleTypeRecyclerViewAdapter(this.resultsList, viewModelSearchResults, R.layout.v_store_item, R.layout.v_header_item);
        }
        if (noResultsFlags != 0) {
            com.fenbenix.utils.binding.DataBindingAdapters.setVisibilityLegacy(this.tvNoResults, tvNoResultsVisible);
        }
        // The includes run after this binding's own updates, so the progress include sees the view
        // model set just above within the same pass.
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
    }
    // Listener Stub Implementations
    @Override
    public final boolean _internalCallbackOnEditorDone() {
        // localize variables for thread safety
        com.fenbenix.chevron.feature.home.account.help.contact.SelectStationViewModel viewModel = mViewModel;

        // Returns true whenever a view model is set, even when there is no suggestion to select;
        // it returns false only when no view model is set.
        if (viewModel != null) {
            // selects the first suggested address, if any
            com.fenbenix.utils.binding.DataBindingAdapters.DoubleTypeItem viewModelSelectAddress = (com.fenbenix.utils.binding.DataBindingAdapters.DoubleTypeItem) CollectionsKt.firstOrNull(viewModel.suggestions);

            if (viewModelSelectAddress != null) {
                // The item's data field is cast to AddressItem, and only its address reaches
                // selectAddress.
                com.fenbenix.chevron.feature.storelocator.AddressItem viewModelSelectAddressAddress = (com.fenbenix.chevron.feature.storelocator.AddressItem) viewModelSelectAddress.data;

                if (viewModelSelectAddressAddress != null) {
                    viewModel.selectAddress(viewModelSelectAddressAddress.address);
                }
            }
            return true;
        }
        return false;
    }
}
