/*
 * Turns inflated layouts into generated data-binding objects for this module. The static table
 * layoutIdToIndex turns a layout resource id into a small local index. getDataBinder switches on
 * that index, checks the root view's tag string and builds the matching binding class. Two nested
 * tables handle the other direction, tag string to layout id, and the lookup from a numeric
 * binding id to its property name. collectDependencies returns mappers for the libraries this
 * module depends on, so layouts not known here can be resolved through them.
 */
package com.fenbenix.chevron;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.chevron.extramile.R;
import com.fenbenix.chevron.databinding.ActCallSynchronyBindingImpl;
import com.fenbenix.chevron.databinding.ActHelpSupportBindingImpl;
import com.fenbenix.chevron.databinding.ActHomeBindingImpl;
import com.fenbenix.chevron.databinding.ActPlccConfirmBindingImpl;
import com.fenbenix.chevron.databinding.ActPlccVerifyBindingImpl;
import com.fenbenix.chevron.databinding.FrgChooserBindingImpl;
import com.fenbenix.chevron.databinding.FrgContactBindingImpl;
import com.fenbenix.chevron.databinding.FrgContactReplyDialogBindingImpl;
import com.fenbenix.chevron.databinding.FrgHomeWalletContainerBindingImpl;
import com.fenbenix.chevron.databinding.FrgTransactionCanceledDialogBindingImpl;
import com.fenbenix.chevron.databinding.VChooserItemBindingImpl;
import com.fenbenix.chevron.databinding.VDefaultPaymentMethodDialogBindingImpl;
import com.fenbenix.chevron.databinding.VHeaderItemBindingImpl;
import com.fenbenix.chevron.databinding.VNoConnectionBindingImpl;
import com.fenbenix.chevron.databinding.VPhoneUpdatedDialogBindingImpl;
import com.fenbenix.chevron.databinding.VPinResetDialogBindingImpl;
import com.fenbenix.chevron.databinding.VPumpSelectionWheelBindingImpl;
import com.fenbenix.chevron.databinding.VStoreItemBindingImpl;
import com.fenbenix.chevron.utils.custom.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances have no fields of their own; every method reads only the static tables, which their
 * static initializers fill once when each class loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes run from 1 to 27 with no gaps, and 0 is never used. SparseIntArray.get returns
     * 0 for an absent key, and getDataBinder reads 0 as an unknown layout. A new layout needs a
     * fresh number here, an entry in the static block below and a tag string in
     * InnerLayoutIdLookup. If it should build a binding, it also needs a case in the switch.
     */
    private static final int LAYOUT_ACTCALLSYNCHRONY = 1;
    private static final int LAYOUT_ACTDELETEACCOUNT = 2;
    private static final int LAYOUT_ACTENTERCONTACTINFO = 3;
    private static final int LAYOUT_ACTENTERNEWPHONE = 4;
    private static final int LAYOUT_ACTHELPSUPPORT = 5;
    private static final int LAYOUT_ACTHOME = 6;
    private static final int LAYOUT_ACTMYACCOUNT = 7;
    private static final int LAYOUT_ACTPLCCCONFIRM = 8;
    private static final int LAYOUT_ACTPLCCVERIFY = 9;
    private static final int LAYOUT_ACTSELECTSTATION = 10;
    private static final int LAYOUT_ACTWEBCONTENT = 11;
    private static final int LAYOUT_FRGCHOOSER = 12;
    private static final int LAYOUT_FRGCONTACT = 13;
    private static final int LAYOUT_FRGCONTACTREPLYDIALOG = 14;
    private static final int LAYOUT_FRGHOMEWALLETCONTAINER = 15;
    private static final int LAYOUT_FRGSELECTPHONENUMBER = 16;
    private static final int LAYOUT_FRGTRANSACTIONCANCELEDDIALOG = 17;
    private static final int LAYOUT_VADDRESSITEM = 18;
    private static final int LAYOUT_VCHOOSERITEM = 19;
    private static final int LAYOUT_VDEFAULTPAYMENTMETHODDIALOG = 20;
    private static final int LAYOUT_VHEADERITEM = 21;
    private static final int LAYOUT_VNOCONNECTION = 22;
    private static final int LAYOUT_VPHONEITEM = 23;
    private static final int LAYOUT_VPHONEUPDATEDDIALOG = 24;
    private static final int LAYOUT_VPINRESETDIALOG = 25;
    private static final int LAYOUT_VPUMPSELECTIONWHEEL = 26;
    private static final int LAYOUT_VSTOREITEM = 27;

    /**
     * Sized for the 27 entries put in below. It is public and mutable, so any write to it changes
     * how every later getDataBinder call resolves layouts.
     */
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(27);

    static {
        // Map each layout resource to its local binding index
        layoutIdToIndex.put(R.layout.act_call_synchrony, LAYOUT_ACTCALLSYNCHRONY);
        layoutIdToIndex.put(R.layout.act_delete_account, LAYOUT_ACTDELETEACCOUNT);
        layoutIdToIndex.put(R.layout.act_enter_contact_info, LAYOUT_ACTENTERCONTACTINFO);
        layoutIdToIndex.put(R.layout.act_enter_new_phone, LAYOUT_ACTENTERNEWPHONE);
        layoutIdToIndex.put(R.layout.act_help_support, LAYOUT_ACTHELPSUPPORT);
        layoutIdToIndex.put(R.layout.act_home, LAYOUT_ACTHOME);
        layoutIdToIndex.put(R.layout.act_my_account, LAYOUT_ACTMYACCOUNT);
        layoutIdToIndex.put(R.layout.act_plcc_confirm, LAYOUT_ACTPLCCCONFIRM);
        layoutIdToIndex.put(R.layout.act_plcc_verify, LAYOUT_ACTPLCCVERIFY);
        layoutIdToIndex.put(R.layout.act_select_station, LAYOUT_ACTSELECTSTATION);
        layoutIdToIndex.put(R.layout.act_web_content, LAYOUT_ACTWEBCONTENT);
        layoutIdToIndex.put(R.layout.frg_chooser, LAYOUT_FRGCHOOSER);
        layoutIdToIndex.put(R.layout.frg_contact, LAYOUT_FRGCONTACT);
        layoutIdToIndex.put(R.layout.frg_contact_reply_dialog, LAYOUT_FRGCONTACTREPLYDIALOG);
        layoutIdToIndex.put(R.layout.frg_home_wallet_container, LAYOUT_FRGHOMEWALLETCONTAINER);
        layoutIdToIndex.put(R.layout.frg_select_phone_number, LAYOUT_FRGSELECTPHONENUMBER);
        layoutIdToIndex.put(R.layout.frg_transaction_canceled_dialog, LAYOUT_FRGTRANSACTIONCANCELEDDIALOG);
        layoutIdToIndex.put(R.layout.v_address_item, LAYOUT_VADDRESSITEM);
        layoutIdToIndex.put(R.layout.v_chooser_item, LAYOUT_VCHOOSERITEM);
        layoutIdToIndex.put(R.layout.v_default_payment_method_dialog, LAYOUT_VDEFAULTPAYMENTMETHODDIALOG);
        layoutIdToIndex.put(R.layout.v_header_item, LAYOUT_VHEADERITEM);
        layoutIdToIndex.put(R.layout.v_no_connection, LAYOUT_VNOCONNECTION);
        layoutIdToIndex.put(R.layout.v_phone_item, LAYOUT_VPHONEITEM);
        layoutIdToIndex.put(R.layout.v_phone_updated_dialog, LAYOUT_VPHONEUPDATEDDIALOG);
        layoutIdToIndex.put(R.layout.v_pin_reset_dialog, LAYOUT_VPINRESETDIALOG);
        layoutIdToIndex.put(R.layout.v_pump_selection_wheel, LAYOUT_VPUMPSELECTIONWHEEL);
        layoutIdToIndex.put(R.layout.v_store_item, LAYOUT_VSTOREITEM);
    }

    /**
     * Builds the binding for a single-root layout. layoutId becomes a local index, the root view's
     * tag must be the exact string recorded for that layout, and the matching case builds the
     * binding. For example, an id not in the table gives index 0, skips the whole block and
     * returns null. A known id whose view has a null tag throws RuntimeException before any case
     * is tried.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Gives 0 for any layoutId that the static block never put.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        // Only positive indexes are known layouts. An index that is in the table but has no case
        // below leaves the switch and also reaches the final null return.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Throwing here, instead of falling through to null, lets callers tell an untagged
            // root view apart from a layout this mapper does not know.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // Cases that just call a binding constructor with the view and component leave
                // view collection and first setup to that class. The literal is the receiver of
                // equals, so a tag that is not a String fails the match instead of throwing.
                case  LAYOUT_ACTCALLSYNCHRONY: {
                    if ("layout/act_call_synchrony_0".equals(tag)) {
                        return new ActCallSynchronyBindingImpl(view, component);
                    }
                    // A known layout with a different tag is a hard error, and the message carries
                    // the received tag.
                    throw new IllegalArgumentException("The tag for act_call_synchrony is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTHELPSUPPORT: {
                    if ("layout/act_help_support_0".equals(tag)) {
                        return new ActHelpSupportBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for act_help_support is invalid. Received: " + tag);
                }
                // In this case the setup is written out step by step, and the order of the steps
                // matters as noted below.
                case  LAYOUT_ACTHOME: {
                    if ("layout/act_home_0".equals(tag)) {
                        // mapBindings walks the hierarchy from view and fills a 3-slot array. Slot
                        // 0 is the root, and the other slots hold views found through tags or
                        // through the id table in sViewsWithIds. The casts assume each slot holds
                        // that type, so a layout edit that changes those view types makes them
                        // throw ClassCastException.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
                                ActHomeBindingImpl.sViewsWithIds);
                        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[2];
                        ComposeView composeView = (ComposeView) bindings[1];
                        ActHomeBindingImpl binding = new ActHomeBindingImpl(component, view, composeView);
                        // Setting every bit of the dirty mask marks all binding expressions as
                        // changed, so the first pass after creation evaluates each one. The root's
                        // binding tag is then cleared so it does not stay on the view.
                        binding.mDirtyFlags = -1L;
                        ((FrameLayout) bindings[0]).setTag(null);
                        // setRootTag records the binding on the root view, and invalidateAll then
                        // requests the first full rebind. Each expanded case clears tags before
                        // this call.
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for act_home is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTPLCCCONFIRM: {
                    if ("layout/act_plcc_confirm_0".equals(tag)) {
                        return new ActPlccConfirmBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for act_plcc_confirm is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTPLCCVERIFY: {
                    if ("layout/act_plcc_verify_0".equals(tag)) {
                        return new ActPlccVerifyBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for act_plcc_verify is invalid. Received: " + tag);
                }
                case  LAYOUT_FRGCHOOSER: {
                    if ("layout/frg_chooser_0".equals(tag)) {
                        return new FrgChooserBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for frg_chooser is invalid. Received: " + tag);
                }
                case  LAYOUT_FRGCONTACT: {
                    if ("layout/frg_contact_0".equals(tag)) {
                        return new FrgContactBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for frg_contact is invalid. Received: " + tag);
                }
                case  LAYOUT_FRGCONTACTREPLYDIALOG: {
                    if ("layout/frg_contact_reply_dialog_0".equals(tag)) {
                        // Four slots: the root LinearLayout at 0 and three TextViews at 1 to 3.
                        // The constructor takes them in the order 2, 1, 3, so the argument order
                        // follows the constructor's parameters, not the slot numbers.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                                FrgContactReplyDialogBindingImpl.sViewsWithIds);
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView1 = (TextView) bindings[1];
                        TextView textView3 = (TextView) bindings[3];
                        FrgContactReplyDialogBindingImpl binding = new FrgContactReplyDialogBindingImpl(component, view,
                                textView2, textView1, textView3);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for frg_contact_reply_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_FRGHOMEWALLETCONTAINER: {
                    if ("layout/frg_home_wallet_container_0".equals(tag)) {
                        // With one slot and no id table, only the root is collected, so the
                        // FragmentContainerView in slot 0 is the tagged root itself. Clearing
                        // fragmentContainer's tag below therefore clears the root's tag.
                        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(
                                component, view, 1, null, null)[0];
                        FrgHomeWalletContainerBindingImpl binding = new FrgHomeWalletContainerBindingImpl(component,
                                view, fragmentContainer);
                        binding.mDirtyFlags = -1L;
                        binding.fragmentContainer.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for frg_home_wallet_container is invalid. Received: " + tag);
                }
                case  LAYOUT_FRGTRANSACTIONCANCELEDDIALOG: {
                    if ("layout/frg_transaction_canceled_dialog_0".equals(tag)) {
                        return new FrgTransactionCanceledDialogBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for frg_transaction_canceled_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_VCHOOSERITEM: {
                    if ("layout/v_chooser_item_0".equals(tag)) {
                        return new VChooserItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for v_chooser_item is invalid. Received: " + tag);
                }
                // This binding class names its mask dirtyFlags rather than mDirtyFlags. Besides
                // the root, it also clears the tag on messageText before attaching the root tag.
                case  LAYOUT_VDEFAULTPAYMENTMETHODDIALOG: {
                    if ("layout/v_default_payment_method_dialog_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                                VDefaultPaymentMethodDialogBindingImpl.viewsWithIds);
                        // The slots here are 3 for the Button, 1 for the TextView and 2 for a
                        // plain View. The phone-updated dialog case uses 2, 3 and 1 for the same
                        // types, so each case's indexes follow its own layout and cannot be copied
                        // between cases.
                        Button button = (Button) bindings[3];
                        TextView textView = (TextView) bindings[1];
                        View otherView = (View) bindings[2];
                        VDefaultPaymentMethodDialogBindingImpl binding = new VDefaultPaymentMethodDialogBindingImpl(
                                component, view, button, textView, otherView);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.messageText.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for v_default_payment_method_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_VHEADERITEM: {
                    if ("layout/v_header_item_0".equals(tag)) {
                        return new VHeaderItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for v_header_item is invalid. Received: " + tag);
                }
                // Two slots: the FrameLayout root and one TextView found through sViewsWithIds.
                case  LAYOUT_VNOCONNECTION: {
                    if ("layout/v_no_connection_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
                                VNoConnectionBindingImpl.sViewsWithIds);
                        TextView textView = (TextView) bindings[1];
                        VNoConnectionBindingImpl binding = new VNoConnectionBindingImpl(component, view, textView);
                        binding.mDirtyFlags = -1L;
                        ((FrameLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for v_no_connection is invalid. Received: " + tag);
                }
                case  LAYOUT_VPHONEUPDATEDDIALOG: {
                    if ("layout/v_phone_updated_dialog_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                                VPhoneUpdatedDialogBindingImpl.sViewsWithIds);
                        Button button = (Button) bindings[2];
                        TextView textView = (TextView) bindings[3];
                        View otherView = (View) bindings[1];
                        VPhoneUpdatedDialogBindingImpl binding = new VPhoneUpdatedDialogBindingImpl(component, view,
                                button, textView, otherView);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for v_phone_updated_dialog is invalid. Received: " + tag);
                }
                // Same shape as the default payment method dialog case, except that the title
                // view's tag is cleared before the root's. Both clears still come before
                // setRootTag.
                case  LAYOUT_VPINRESETDIALOG: {
                    if ("layout/v_pin_reset_dialog_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                                VPinResetDialogBindingImpl.sViewsWithIds);
                        Button button = (Button) bindings[3];
                        TextView textView = (TextView) bindings[1];
                        View otherView = (View) bindings[2];
                        VPinResetDialogBindingImpl binding = new VPinResetDialogBindingImpl(component, view, button,
                                textView, otherView);
                        binding.mDirtyFlags = -1L;
                        binding.tvDialogTitle.setTag(null);
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for v_pin_reset_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_VPUMPSELECTIONWHEEL: {
                    if ("layout/v_pump_selection_wheel_0".equals(tag)) {
                        // As with the wallet container, one slot and no id table make the
                        // WheelView in slot 0 the tagged root.
                        WheelView wheelView = (WheelView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
                        VPumpSelectionWheelBindingImpl binding = new VPumpSelectionWheelBindingImpl(component, view,
                                wheelView);
                        binding.mDirtyFlags = -1L;
                        binding.wheelView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for v_pump_selection_wheel is invalid. Received: " + tag);
                }
                // Last case in the switch; like the other plain cases, all setup happens in the
                // constructor.
                case  LAYOUT_VSTOREITEM: {
                    if ("layout/v_store_item_0".equals(tag)) {
                        return new VStoreItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for v_store_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached for index 0 and for table entries without a case, such as act_delete_account.
        // Callers get null for these rather than an exception.
        return null;
    }

    /**
     * Multi-root variant. A null or empty array returns null at once. Otherwise only the first
     * view goes through the same unknown-layout and null-tag checks, and every path that does not
     * throw returns null, because the switch from the single-view method has no counterpart here.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected; tags on the other roots are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: a root tag string gives back its layout resource
     * id. Null and unknown strings both give 0. For example, "layout/v_store_item_0" gives
     * R.layout.v_store_item, while "layout/v_store_item_1" gives 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The value is unboxed only when the key was found, so a missing key cannot cause a
        // NullPointerException here.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a numeric binding property id back to its name. Ids 0 to 4 resolve; for any other id
     * SparseArray.get yields null, which is returned unchanged.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Each call builds new mapper instances: the base adapters mapper, then the two module
     * mappers, always in this order. A caller that merges mappers can use them for layouts and
     * binding ids that this class does not know.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.fenbenix.core.DataBinderMapperImpl());
        result.add(new com.fenbenix.utils.binding.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keyed by the numeric ids that binding classes use for bindable properties. Id 0 is "_all",
     * the id that stands for every property at once.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "rightButtonAction");
            sKeys.put(2, "rightButtonIcon");
            sKeys.put(3, "title");
            sKeys.put(4, "viewModel");
        }
    }

    /**
     * Tag string to layout id, for the same 27 layouts as layoutIdToIndex. Both tables must change
     * together: a layout in only one of them would be found by getLayoutId but not built by
     * getDataBinder, or the reverse.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

        static {
            sKeys.put("layout/act_call_synchrony_0", R.layout.act_call_synchrony);
            sKeys.put("layout/act_delete_account_0", R.layout.act_delete_account);
            sKeys.put("layout/act_enter_contact_info_0", R.layout.act_enter_contact_info);
            sKeys.put("layout/act_enter_new_phone_0", R.layout.act_enter_new_phone);
            sKeys.put("layout/act_help_support_0", R.layout.act_help_support);
            sKeys.put("layout/act_home_0", R.layout.act_home);
            sKeys.put("layout/act_my_account_0", R.layout.act_my_account);
            sKeys.put("layout/act_plcc_confirm_0", R.layout.act_plcc_confirm);
            sKeys.put("layout/act_plcc_verify_0", R.layout.act_plcc_verify);
            sKeys.put("layout/act_select_station_0", R.layout.act_select_station);
            sKeys.put("layout/act_web_content_0", R.layout.act_web_content);
            sKeys.put("layout/frg_chooser_0", R.layout.frg_chooser);
            sKeys.put("layout/frg_contact_0", R.layout.frg_contact);
            sKeys.put("layout/frg_contact_reply_dialog_0", R.layout.frg_contact_reply_dialog);
            sKeys.put("layout/frg_home_wallet_container_0", R.layout.frg_home_wallet_container);
            sKeys.put("layout/frg_select_phone_number_0", R.layout.frg_select_phone_number);
            sKeys.put("layout/frg_transaction_canceled_dialog_0", R.layout.frg_transaction_canceled_dialog);
            sKeys.put("layout/v_address_item_0", R.layout.v_address_item);
            sKeys.put("layout/v_chooser_item_0", R.layout.v_chooser_item);
            sKeys.put("layout/v_default_payment_method_dialog_0", R.layout.v_default_payment_method_dialog);
            sKeys.put("layout/v_header_item_0", R.layout.v_header_item);
            sKeys.put("layout/v_no_connection_0", R.layout.v_no_connection);
            sKeys.put("layout/v_phone_item_0", R.layout.v_phone_item);
            sKeys.put("layout/v_phone_updated_dialog_0", R.layout.v_phone_updated_dialog);
            sKeys.put("layout/v_pin_reset_dialog_0", R.layout.v_pin_reset_dialog);
            sKeys.put("layout/v_pump_selection_wheel_0", R.layout.v_pump_selection_wheel);
            sKeys.put("layout/v_store_item_0", R.layout.v_store_item);
        }
    }
}
