/*
 * Holds the views of a list row with title, label, value and description text, a toggle switch, a
 * divider and a details container, so callers set them without id lookups. The constructor only
 * stores them, and getRoot returns the outer RelativeLayout.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class SwitchItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout detailsLayout;

  public final TextView labelText;

  /**
   * The switch widget.
   */
  public final SwitchCompat toggleSwitch;

  public final TextView valueText;

  public final View divider;

  public final TextView titleText;

  public final TextView descriptionText;

  /**
   * Four parameters are TextView, so their order alone decides which text view each field points
   * to.
   */
  public SwitchItemBinding(RelativeLayout rootView,
      TextView titleText, RelativeLayout detailsLayout,
      TextView valueText,
      TextView labelText, SwitchCompat toggleSwitch,
      View divider, TextView descriptionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
    this.valueText = valueText;
    this.labelText = labelText;
    this.toggleSwitch = toggleSwitch;
    this.divider = divider;
    this.descriptionText = descriptionText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
