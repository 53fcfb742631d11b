package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.storelocator.StoreItem;

/**
 * Exposes the store image, name, address, distance and status views.
 */
public abstract class VStoreItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView storeImage;
    @NonNull
    public final AppCompatTextView storeName;
    @NonNull
    public final TextView storeAddress;
    @NonNull
    public final TextView storeDistance;
    @NonNull
    public final TextView storeStatus;
    /**
     * Plain field. Assigning it sets no dirty flag and requests no rebind.
     */
    public StoreItem storeItem;

    public VStoreItemBinding(DataBindingComponent _bindingComponent, View _root,
        ImageView storeImage, AppCompatTextView storeName, TextView storeAddress,
        TextView storeDistance, TextView storeStatus) {
      // 0 observed fields, so changes inside storeItem are not tracked.
      super((Object) _bindingComponent, _root, 0);
      this.storeImage = storeImage;
      this.storeName = storeName;
      this.storeAddress = storeAddress;
      this.storeDistance = storeDistance;
      this.storeStatus = storeStatus;
    }

}
