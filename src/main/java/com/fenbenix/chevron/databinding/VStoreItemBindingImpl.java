/*
 * Fills one store-list row from a StoreItem and turns taps on the row back into events on that
 * item. setVariable stores the item and sets dirty bit 0x1, invalidateAll sets bit 0x2, and both
 * request a rebind. executeBindings later reads and clears those bits under the object lock, reads
 * the item's brand, address, distance and rewards flag, and writes text, colors, drawable and
 * visibility to the views. Click listeners are attached only when bit 0x2 is set. Their callbacks
 * route through onItemClick, which posts the item's store into the item's live state.
 */
package com.fenbenix.chevron.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.chevron.extramile.R;
import com.fenbenix.chevron.feature.storelocator.StoreItem;
import com.fenbenix.chevron.generated.callback.OnClickListener;
import com.fenbenix.chevron.model.Brand;
import com.fenbenix.chevron.model.store.StoreAddress;
import com.fenbenix.utils.binding.DataBindingAdapters;

/**
 * Binds one StoreItem to a store-list row. Both clickable views report back through
 * onItemClick, using the ids given to their OnClickListener.
 */
public class VStoreItemBindingImpl extends VStoreItemBinding implements OnClickListener.Listener {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click callbacks
    public final OnClickListener mCallback6;
    public final OnClickListener mCallback5;

    public VStoreItemBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // The count 6 makes mapBindings collect the layout's six bound views into an array. Index
        // 0 is the root ConstraintLayout, and indices 1 to 5 are the views handed to the
        // superclass constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private VStoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.pinImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rewardsLabel.setTag(null);
        this.locationText.setTag(null);
        this.addressText.setTag(null);
        this.distanceView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        // Id 1 belongs to the root row and id 2 to the distance view; these numbers must match the
        // cases in onItemClick.
        mCallback5 = new OnClickListener(this, 1);
        // Called last, after both callbacks exist, so that the first pass binds both the data and
        // the click listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with 0x2. executeBindings
                // treats 0x2 as both a data refresh (mask 0x3) and a listener attach.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setVariable or invalidateAll until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4, the store item, is accepted. Any other id leaves the binding
        // untouched and returns false.
        if (4 == variableId) {
            this.mStoreItem = (StoreItem) variable;
            synchronized(this) {
                // Bit 0x1 refreshes the row's data but does not reattach listeners, since the
                // listener block checks 0x2 only.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setVariable that arrives during
        // binding then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean storeItemRewardsAvailable = false;
        int rewardsLabelAndroidColorBgHighlightChevRewardsLabelAndroidColorHighlightTex = 0;
        java.lang.String storeItemStoreGetAddressCity = null;
        java.lang.String rewardsLabelAndroidStringChevRewardsRewardsLabelAndroidStringTexRewardsStoreItemStoreGetBrand = null;
        java.lang.String storeItemStoreGetAddressZip = null;
        java.lang.String distanceViewAndroidStringDistanceMiStoreItemDistanceText = null;
        Drawable pinImageAndroidAppCompatAppCompatResourcesGetDrawableStoreItemStoreGetBrandEqualsTexaco = null;
        com.fenbenix.chevron.feature.storelocator.StoreItem storeItem = mStoreItem;
        com.fenbenix.chevron.model.store.Store storeItemStore = null;
        java.lang.String storeItemStoreGetAddressAddressLine = null;
        boolean storeItemStoreGetBrandEqualsTexaco = false;
        java.lang.String storeItemStoreGetAddressState = null;

        // Either bit triggers the reads. With a null item every text local stays null,
        // rewardsAvailable stays false, and the brand check comes out false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (storeItem != null) {
                    // read storeItem.rewardsAvailable
                    storeItemRewardsAvailable = storeItem.getRewardsAvailable();
                    // read storeItem.distanceText
                    distanceViewAndroidStringDistanceMiStoreItemDistanceText = storeItem.getDistanceText();
                    // read storeItem.store
                    storeItemStore = storeItem.getStore();
                }


                // read context.getString(R.string.distance_mi, storeItem.distanceText)
                distanceViewAndroidStringDistanceMiStoreItemDistanceText = distanceView.getResources().getString(R.string.distance_mi, distanceViewAndroidStringDistanceMiStoreItemDistanceText);

                Brand storeItemStoreGetBrand = null;
                StoreAddress storeItemStoreAddress = null;
                if (storeItemStore != null) {
                    // read storeItem.store.brand
                    storeItemStoreGetBrand = storeItemStore.getBrand();
                    // read storeItem.store.address
                    storeItemStoreAddress = storeItemStore.getAddress();
                }


                // read storeItem.store.brand == Brand.TEXACO
                storeItemStoreGetBrandEqualsTexaco = (storeItemStoreGetBrand) == (com.fenbenix.chevron.model.Brand.TEXACO);
                // mark the brand-dependent expressions as dirty
                if((dirtyFlags & 0x3L) != 0) {
                    if(storeItemStoreGetBrandEqualsTexaco) {
                            dirtyFlags |= 0x2a8L;
                    }
                    else {
                            dirtyFlags |= 0x154L;
                    }
                }


                if (storeItemStoreAddress != null) {
                    // read storeItem.store.address.zip
                    storeItemStoreGetAddressZip = storeItemStoreAddress.getZip();
                    // read storeItem.store.address.addressLine
                    storeItemStoreGetAddressAddressLine = storeItemStoreAddress.getAddressLine();
                    // read storeItem.store.address.city
                    storeItemStoreGetAddressCity = storeItemStoreAddress.getCity();
                    // read storeItem.store.address.state
                    storeItemStoreGetAddressState = storeItemStoreAddress.getState();
                }
            // read storeItem.store.brand == Brand.TEXACO ? @color/highlight_tex : @color/highlight_chev
            rewardsLabelAndroidColorBgHighlightChevRewardsLabelAndroidColorHighlightTex = storeItemStoreGetBrandEqualsTexaco ? getColorFromResource(rewardsLabel, R.color.highlight_tex) : getColorFromResource(rewardsLabel, R.color.highlight_chev);
            // read storeItem.store.brand == Brand.TEXACO ? @string/tex_rewards : @string/chev_rewards
            rewardsLabelAndroidStringChevRewardsRewardsLabelAndroidStringTexRewardsStoreItemStoreGetBrand = storeItemStoreGetBrandEqualsTexaco ? rewardsLabel.getResources().getString(R.string.tex_rewards) : rewardsLabel.getResources().getString(R.string.chev_rewards);
            // read storeItem.store.brand == Brand.TEXACO ? @drawable/img_pin_list_texaco : @drawable/img_pin_list_chevron
            pinImageAndroidAppCompatAppCompatResourcesGetDrawableStoreItemStoreGetBrandEqualsTexaco = AppCompatResources.getDrawable(pinImage.getContext(), storeItemStoreGetBrandEqualsTexaco ? R.drawable.img_pin_list_texaco : R.drawable.img_pin_list_chevron);


            // read ((((((storeItem.store.address.city) + (", ")) + (storeItem.store.address.state)) + (", ")) + (storeItem.store.address.zip)))
            storeItemStoreGetAddressCity = ((((((storeItemStoreGetAddressCity) + (", ")) + (storeItemStoreGetAddressState)) + (", ")) + (storeItemStoreGetAddressZip)));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.pinImage, pinImageAndroidAppCompatAppCompatResourcesGetDrawableStoreItemStoreGetBrandEqualsTexaco);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardsLabel, rewardsLabelAndroidStringChevRewardsRewardsLabelAndroidStringTexRewardsStoreItemStoreGetBrand);
            this.rewardsLabel.setTextColor(rewardsLabelAndroidColorBgHighlightChevRewardsLabelAndroidColorHighlightTex);
            // The rewards label is shown or hidden from rewardsAvailable through the project's
            // adapter. Its text color and drawable tint share the same brand color.
            DataBindingAdapters.setVisibilityLegacy(this.rewardsLabel, storeItemRewardsAvailable);
            DataBindingAdapters.drawableTintColor(this.rewardsLabel, rewardsLabelAndroidColorBgHighlightChevRewardsLabelAndroidColorHighlightTex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, storeItemStoreGetAddressCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, storeItemStoreGetAddressAddressLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceView, distanceViewAndroidStringDistanceMiStoreItemDistanceText);

            // setBackgroundTintList exists only from API 21, so on lower builds the label
            // background keeps its untinted look.
            if ((androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21)) {
                this.rewardsLabel.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(storeItemStoreGetBrandEqualsTexaco ? getColorFromResource(rewardsLabel, R.color.bg_highlight_tex) : getColorFromResource(rewardsLabel, R.color.bg_highlight_chev)));
            }
        }
        // Runs only on invalidateAll's bit, so a new item from setVariable keeps the callbacks
        // that are already attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback5);
            this.distanceView.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void onItemClick(int sourceId) {
        switch(sourceId) {
            // A tap on the row (id 1) and a tap on the distance view (id 2) act the same way. If
            // the item or its live state is null the tap is ignored. A null store is still wrapped
            // and posted.
            case 1: {
                // storeItem != null
                boolean storeItemJavaLangObjectNull = false;
                // storeItem.liveState
                MutableLiveData storeItemLiveState = null;
                // storeItem
                com.fenbenix.chevron.feature.storelocator.StoreItem storeItem = mStoreItem;
                // storeItem.store
                com.fenbenix.chevron.model.store.Store storeItemStore = null;



                storeItemJavaLangObjectNull = (storeItem) != (null);
                if (storeItemJavaLangObjectNull) {


                    // read storeItem.liveState
                    storeItemLiveState = storeItem.getLiveState();
                    if (storeItemLiveState != null) {
                        // read storeItem.store
                        storeItemStore = storeItem.getStore();


                        // postValue is LiveData's cross-thread setter and delivers on the main
                        // thread. The store travels wrapped in an Event.
                        storeItemLiveState.postValue(new com.fenbenix.core.utils.Event(storeItemStore));
                    }
                }
                break;
            }
            case 2: {
                // storeItem.liveState
                MutableLiveData storeItemLiveState = null;
                // storeItem
                com.fenbenix.chevron.feature.storelocator.StoreItem storeItem = mStoreItem;
                // storeItem != null
                boolean storeItemJavaLangObjectNull = false;
                // storeItem.store
                com.fenbenix.chevron.model.store.Store storeItemStore = null;



                storeItemJavaLangObjectNull = (storeItem) != (null);
                if (storeItemJavaLangObjectNull) {




                    // read storeItem.liveState
                    storeItemLiveState = storeItem.getLiveState();
                    if (storeItemLiveState != null) {
                        // read storeItem.store
                        storeItemStore = storeItem.getStore();

                        storeItemLiveState.postValue(new com.fenbenix.core.utils.Event(storeItemStore));
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
