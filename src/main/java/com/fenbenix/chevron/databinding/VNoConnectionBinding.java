/*
 * Holds a direct reference to the retry TextView of its layout; the constructor passes zero to
 * ViewDataBinding because no observable fields are tracked, matching LOCAL_FIELD_COUNT.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class VNoConnectionBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final TextView tvRetry;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public VNoConnectionBinding(DataBindingComponent _bindingComponent, View _root, TextView tvRetry) {
      super((Object) _bindingComponent, _root, 0);
      this.tvRetry = tvRetry;
    }
  }
