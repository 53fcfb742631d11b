/*
 * Holds the views of a list row with an icon, title, description, divider and two switches, so
 * they can be set without id lookups. The constructor only stores what it receives, and getRoot
 * returns the outer RelativeLayout.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class DualSwitchItemBinding implements ViewBinding {

  public final ImageView iconImage;

  public final SwitchCompat secondSwitch;

  public final TextView titleText;

  public final SwitchCompat firstSwitch;

  public final View divider;

  public final TextView descriptionText;

  /**
   * Root layout of the binding.
   */
  public final RelativeLayout root;

  public final RelativeLayout containerLayout;

  /**
   * firstSwitch and secondSwitch share a type, so swapping those two arguments still compiles but
   * wires each field to the other switch.
   */
  public DualSwitchItemBinding(RelativeLayout root, SwitchCompat firstSwitch,
      ImageView iconImage, SwitchCompat secondSwitch,
      TextView titleText, View divider, TextView descriptionText,
      RelativeLayout containerLayout) {
    this.root = root;
    this.firstSwitch = firstSwitch;
    this.iconImage = iconImage;
    this.secondSwitch = secondSwitch;
    this.titleText = titleText;
    this.divider = divider;
    this.descriptionText = descriptionText;
    this.containerLayout = containerLayout;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
