package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.fenbenix.chevron.feature.home.account.help.contact.SelectStationViewModel;

/**
 * Binding base for the station-selection screen. The 7 passed to super reserves the observed slots
 * 0 to 6 (isFocused, suggestions, isSearching, searchResults, searchQuery, the view model, loading).
 */
public abstract class ActSelectStationBinding extends ViewDataBinding {
    public final ConstraintLayout clNoStation;
    public final TextInputEditText searchEditText;
    public final Group notSearchingGroup;
    public final Group searchingGroup;
    public final RecyclerView resultsList;
    public final RecyclerView suggestionsList;
    public final TextView tvNoResults;
    public final TextView tvUseCurrentLocation;

    public SelectStationViewModel mViewModel;

    public ActSelectStationBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout clNoStation,
            TextInputEditText searchEditText, Group notSearchingGroup, Group searchingGroup, RecyclerView resultsList,
            RecyclerView suggestionsList, TextView tvNoResults, TextView tvUseCurrentLocation) {
        super((Object) _bindingComponent, _root, 7);
        this.clNoStation = clNoStation;
        this.searchEditText = searchEditText;
        this.notSearchingGroup = notSearchingGroup;
        this.searchingGroup = searchingGroup;
        this.resultsList = resultsList;
        this.suggestionsList = suggestionsList;
        this.tvNoResults = tvNoResults;
        this.tvUseCurrentLocation = tvUseCurrentLocation;
    }

    public SelectStationViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(SelectStationViewModel viewModel);
}
