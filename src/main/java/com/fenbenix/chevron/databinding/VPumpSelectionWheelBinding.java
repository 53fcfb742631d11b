/*
 * Declares a binding that exposes a single WheelView from its layout and tracks no observable
 * fields, passing zero to ViewDataBinding; the class-level SuppressLint silences restricted-API
 * lint warnings for it.
 */
package com.fenbenix.chevron.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.utils.custom.wheel.WheelView;

@SuppressLint("RestrictedApi")
public abstract class VPumpSelectionWheelBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final WheelView wheelView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public VPumpSelectionWheelBinding(DataBindingComponent _bindingComponent, View _root, WheelView wheelView) {
      super((Object) _bindingComponent, _root, 0);
      this.wheelView = wheelView;
    }
  }
