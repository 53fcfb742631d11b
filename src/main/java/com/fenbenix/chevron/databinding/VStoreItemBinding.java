/*
 * Declares the store row binding: five views from the row layout, given to the constructor and
 * kept final, plus a mutable mStoreItem field holding a StoreItem. The constructor passes zero
 * observable fields to ViewDataBinding, so no change in the item is watched by this class.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.storelocator.StoreItem;

public abstract class VStoreItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView pinImage;
    @NonNull
    public final AppCompatTextView rewardsLabel;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView distanceView;
    @NonNull
    public final TextView locationText;
    /**
     * Not final and not set by the constructor; it stays null until assigned.
     */
    public StoreItem mStoreItem;

    public VStoreItemBinding(DataBindingComponent _bindingComponent, View _root,
        ImageView pinImage, AppCompatTextView rewardsLabel, TextView addressText,
        TextView distanceView, TextView locationText) {
      super((Object) _bindingComponent, _root, 0);
      this.pinImage = pinImage;
      this.rewardsLabel = rewardsLabel;
      this.addressText = addressText;
      this.distanceView = distanceView;
      this.locationText = locationText;
    }

}
