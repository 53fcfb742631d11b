/*
 * Binds a String to the single TextView root of v_text. setVariable stores the text and sets dirty
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under a
 * lock, then pushes mText into the TextView if either bit was set. The flags start with every bit
 * set.
 */
package com.fenbenix.utils.binding.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class VTextBindingImpl extends VTextBinding  {

  @NonNull
  public final android.widget.TextView mboundView0;

  public VTextBindingImpl(@Nullable android.view.View root, @NonNull androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, 0);
  }
  private VTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount
        );
    // With a count of 1, only the root is collected, as bindings[0]; the cast requires that root
    // to be a TextView.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
    this.mboundView0 = (android.widget.TextView) bindings[0];
    // Removes the "layout/v_text_0" tag that DataBinderMapperImpl matched before building this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 4 is accepted: setVariable(1, x) returns false and leaves mText and the flags
    // unchanged.
    if (4 == variableId) {
      this.mText = (java.lang.String) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(4);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: 
        return false;
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step means a setVariable that races with this
    // run sets a fresh bit for the next rebind rather than having it cleared unseen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String text = null;
    java.lang.String textJavaLangObjectNull = null;

    text = mText;

    // 0x3 covers both the text bit and the invalidate bit, so either one updates the view; a null
    // mText is passed through unchanged.
    if ((dirtyFlags & 0x3L) != 0) {
          textJavaLangObjectNull = (text);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, textJavaLangObjectNull);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
