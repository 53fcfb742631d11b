/*
 * Holds the views of a searchable list with a back image, a clear image, title and count text, a
 * filter switch, a search box, the list itself and a further text view. CoordinatorBinding nests
 * it as contentBinding. The constructor only stores the views, and getRoot returns the outer
 * RelativeLayout.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView clearImage;

  public final RelativeLayout searchLayout;

  /**
   * The switch widget.
   */
  public final SwitchCompat filterSwitch;

  public final TextView emptyText;

  public final TextView titleText;

  public final ImageView backImage;

  public final TextView countText;

  /**
   * The search view widget.
   */
  public final SearchView searchView;

  /**
   * The list of items.
   */
  public final RecyclerView listView;

  /**
   * backImage and clearImage are both ImageView, and titleText, emptyText and countText are all
   * TextView, so argument order must match exactly.
   */
  public SearchListBinding(RelativeLayout rootView,
      ImageView backImage, ImageView clearImage,
      RecyclerView listView, TextView emptyText,
      SwitchCompat filterSwitch,
      TextView titleText, RelativeLayout searchLayout,
      TextView countText, SearchView searchView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.clearImage = clearImage;
    this.listView = listView;
    this.emptyText = emptyText;
    this.filterSwitch = filterSwitch;
    this.titleText = titleText;
    this.searchLayout = searchLayout;
    this.countText = countText;
    this.searchView = searchView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
