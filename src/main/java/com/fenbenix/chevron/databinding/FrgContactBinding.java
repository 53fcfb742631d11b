/*
 * Declares the views of the contact form layout, from the header and scrolling content down to the
 * input field, button and footer. It also holds a ContactViewModel reference that subclasses set
 * through setViewModel. The constructor reserves five observable slots in the base binding, and
 * inflate builds the layout with the default component.
 */
package com.fenbenix.chevron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.home.account.help.contact.ContactViewModel;

public abstract class FrgContactBinding extends ViewDataBinding {
  public final Button button;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final TextView footerText;

  public final EditText editText;

  public final ConstraintLayout formLayout;

  public final ConstraintLayout headerLayout;

  public final ImageView imageView;

  public final TextView messageText;

  public final ScrollView scrollView;

  public final TextView titleText;

  public ContactViewModel mViewModel;

  public ContactViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Argument order differs from field order: editText follows the four layouts and headerLayout,
   * so a subclass must pass views in exactly this sequence or they land in the wrong fields.
   */
  public FrgContactBinding(DataBindingComponent _bindingComponent, View _root,
      Button button, ConstraintLayout contentLayout, ConstraintLayout footerLayout,
      ConstraintLayout formLayout, ConstraintLayout headerLayout, EditText editText,
      ImageView imageView, ScrollView scrollView, TextView titleText, TextView messageText,
      TextView footerText) {
    super((Object) _bindingComponent, _root, 5);
    this.button = button;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.formLayout = formLayout;
    this.editText = editText;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(ContactViewModel viewModel);

  /**
   * The inflated root has no parent and is not attached, so the caller adds it to a container.
   */
  public static FrgContactBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<FrgContactBinding>inflateInternal(inflater, com.chevron.extramile.R.layout.frg_contact, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static final int defaultId = 0;
}
