/*
 * Holds the views of a scrolling form with a header, many text labels, three images and four
 * buttons, so callers fill and wire them through final fields. The constructor stores each
 * argument in the field of the same name, and getRoot returns the outer RelativeLayout. No
 * inflation or null checks happen here.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollableFormBinding implements ViewBinding {

  public final TextView subtitleText;

  public final TextView footerText;

  public final TextView bodyText;

  public final TextView noteText;

  public final RelativeLayout headerLayout;

  public final TextView titleText;

  public final LinearLayout contentLayout;

  public final LinearLayout buttonContainer;

  public final Button cancelButton;

  public final Button primaryButton;

  public final TextView descriptionText;

  public final ImageView logoImage;

  public final ImageView iconImage;

  public final ScrollView scrollView;

  public final TextView labelText;

  public final ImageView arrowImage;

  public final TextView detailText;

  public final Button tertiaryButton;

  public final Button secondaryButton;

  public final TextView summaryText;

  public final TextView hintText;

  public final TextView captionText;

  /**
   * Root layout of the binding.
   */
  public final RelativeLayout root;

  /**
   * The 25 parameters follow neither the field order nor any grouping by type, and twelve are
   * TextView. A swapped pair such as hintText and noteText compiles but binds the wrong views, so
   * match arguments by name when calling.
   */
  public ScrollableFormBinding(RelativeLayout root, TextView titleText,
      TextView subtitleText, TextView bodyText, TextView detailText,
      TextView footerText, TextView descriptionText,
      RelativeLayout headerLayout, ImageView logoImage,
      TextView labelText, LinearLayout buttonContainer,
      Button primaryButton, Button secondaryButton,
      LinearLayout contentLayout, ImageView iconImage,
      Button tertiaryButton, TextView hintText, TextView noteText,
      TextView captionText, Button cancelButton, ScrollView scrollView,
      TextView summaryText, ImageView arrowImage, TextView linkText,
      RelativeLayout containerLayout) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.descriptionText = descriptionText;
    this.headerLayout = headerLayout;
    this.logoImage = logoImage;
    this.labelText = labelText;
    this.buttonContainer = buttonContainer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.tertiaryButton = tertiaryButton;
    this.hintText = hintText;
    this.noteText = noteText;
    this.captionText = captionText;
    this.cancelButton = cancelButton;
    this.scrollView = scrollView;
    this.summaryText = summaryText;
    this.arrowImage = arrowImage;
    // linkText and containerLayout are declared below getRoot. They are still assigned here,
    // because Java requires every final field to be set before the constructor ends.
    this.linkText = linkText;
    this.containerLayout = containerLayout;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public final TextView linkText;

  public final RelativeLayout containerLayout;

}
