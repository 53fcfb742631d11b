/*
 * Holds direct references to the views of a card-style list screen with a header, search box,
 * scrollable list and footer, so callers reach each widget through a final field instead of
 * looking it up by id. The constructor only stores the views it is given and getRoot hands back
 * the outer RelativeLayout. Nothing here checks for null, so whoever builds the binding must pass
 * views that exist in that layout.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CardSearchListBinding implements ViewBinding {
  /**
   * Outer view of the layout. getRoot returns this view, so it is the one attached to a parent,
   * not cardView.
   */
  public final RelativeLayout rootView;

  public final TextView titleText;

  /**
   * The toggle switch widget.
   */
  public final SwitchCompat toggleSwitch;

  /**
   * The second button.
   */
  public final AppCompatButton secondButton;

  public final ImageView arrowImage;

  public final Button actionButton;

  /**
   * The search view widget.
   */
  public final SearchView searchView;

  public final TextView footerText;

  /**
   * The third button.
   */
  public final AppCompatButton thirdButton;

  /**
   * The first button.
   */
  public final AppCompatButton firstButton;

  public final RelativeLayout footerLayout;

  /**
   * The items list.
   */
  public final RecyclerView listView;

  /**
   * The card view.
   */
  public final CardView cardView;

  public final ImageView logoImage;

  public final View divider;

  public final RelativeLayout headerLayout;

  /**
   * Parameters come in a different order from the field declarations. When adding a view, update
   * both the signature and every positional caller. Views of the same type, such as the three
   * AppCompatButtons, can be swapped without any compile error.
   */
  public CardSearchListBinding(RelativeLayout rootView,
      TextView titleText, SwitchCompat toggleSwitch,
      ImageView logoImage,
      AppCompatButton firstButton, AppCompatButton secondButton,
      AppCompatButton thirdButton, ImageView arrowImage,
      RelativeLayout headerLayout, RecyclerView listView,
      SearchView searchView, CardView cardView, TextView footerText,
      Button actionButton, RelativeLayout footerLayout, View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.toggleSwitch = toggleSwitch;
    this.logoImage = logoImage;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.arrowImage = arrowImage;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.searchView = searchView;
    this.cardView = cardView;
    this.footerText = footerText;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
    this.divider = divider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
