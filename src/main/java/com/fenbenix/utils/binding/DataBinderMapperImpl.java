/*
 * Maps layout resource ids to data binding classes. A static table turns the v_text resource id
 * into a local constant, and getDataBinder checks the root view's tag before building
 * VTextBindingImpl. Unregistered layouts yield null. It also maps binding variable ids and layout
 * tags to names and resource ids, and lists the base adapters mapper as a dependency.
 */
package com.fenbenix.utils.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.utils.binding.databinding.VTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for absent keys, so any layout not registered in the static
    // block skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VTEXT: {
          // The tag must match exactly: a view tagged "layout/v_text_1" passes the null check but
          // throws here.
          if("layout/v_text_0".equals(tag)) {
            return new VTextBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for v_text is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array has no first view whose tag could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No multi-view layouts are registered, so even a known id reaches null after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  private static final int LAYOUT_VTEXT = 1;

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.chevron.extramile.R.layout.v_text, LAYOUT_VTEXT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is returned as this mapper's only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for unknown ids: 1 yields "viewModel", 2 yields null.
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(1);

        static{
                layoutIdsByName.put("layout/v_text_0", com.chevron.extramile.R.layout.v_text);
        }
    }
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Unknown tags give 0, the same value getDataBinder's lookup treats as no registered
        // layout.
        Integer localId = InnerLayoutIdLookup.layoutIdsByName.get(tag);
        if(localId == null) {
            return 0;
        }
        return localId;
    }
}
