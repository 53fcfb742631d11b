/*
 * Inflates a vendor list row and collects its icon, switch, name text, divider, logo text and item
 * container into final fields. inflate finds each child by id in a fixed order and stops at the
 * first missing one, reporting its resource name. getRoot returns the inflated RelativeLayout.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chevron.extramile.R;

public final class GoogleVendorListItemBinding implements ViewBinding {

  public final ImageView showMore;

  public final SwitchCompat switchButton;

  public final View divider;

  public final TextView poweredByLogo;

  public final RelativeLayout itemsLayout;

  public final TextView vendorName;

  public final RelativeLayout rootView;

  public GoogleVendorListItemBinding(RelativeLayout rootView,
      ImageView showMore, SwitchCompat switchButton,
      TextView vendorName, View divider, TextView poweredByLogo,
      RelativeLayout itemsLayout) {
    this.rootView = rootView;
    this.showMore = showMore;
    this.switchButton = switchButton;
    this.vendorName = vendorName;
    this.divider = divider;
    this.poweredByLogo = poweredByLogo;
    this.itemsLayout = itemsLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static GoogleVendorListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the row is not added to
    // it here.
    View rootView = inflater.inflate(R.layout.ot_google_vendor_list_item, parent, false);
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of the
    // block, id still names that view. For example, with gv_show_more and vendor_name both absent,
    // the error names gv_show_more because it is checked first.
    missingId: {
      id = R.id.gv_show_more;
      ImageView show_more = ViewBindings.findChildViewById(rootView, id);
      if (show_more == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.vendor_name;
      TextView vendor_name = ViewBindings.findChildViewById(rootView, id);
      if (vendor_name == null) {
        break missingId;
      }

      // Field names differ from the ids: view3 becomes divider, view_powered_by_logo becomes
      // poweredByLogo, vl_items becomes itemsLayout and gv_show_more becomes showMore.
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_powered_by_logo;
      TextView view_powered_by_logo = ViewBindings.findChildViewById(rootView, id);
      if (view_powered_by_logo == null) {
        break missingId;
      }

      id = R.id.vl_items;
      RelativeLayout vl_items = ViewBindings.findChildViewById(rootView, id);
      if (vl_items == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a RelativeLayout.
      return new GoogleVendorListItemBinding((RelativeLayout) rootView, show_more, switchButton,
          vendor_name, view3, view_powered_by_logo, vl_items);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
