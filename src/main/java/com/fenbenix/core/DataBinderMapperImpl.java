package com.fenbenix.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.core.databinding.VCommonProgressBarBindingImpl;
import com.fenbenix.core.databinding.VCommonToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the core module's layouts, the common toolbar and progress bar, to their bindings; other
 * layouts get null so dependency mappers can handle them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_VCOMMONPROGRESSBAR = 1;
    private static final int LAYOUT_VCOMMONTOOLBAR = 2;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.chevron.extramile.R.layout.v_common_progress_bar, LAYOUT_VCOMMONPROGRESSBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.chevron.extramile.R.layout.v_common_toolbar, LAYOUT_VCOMMONTOOLBAR);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_VCOMMONPROGRESSBAR: {
                    if ("layout/v_common_progress_bar_0".equals(tag)) {
                        return new VCommonProgressBarBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for v_common_progress_bar is invalid. Received: " + tag);
                }
                case LAYOUT_VCOMMONTOOLBAR: {
                    if ("layout/v_common_toolbar_0".equals(tag)) {
                        return new VCommonToolbarBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for v_common_toolbar is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(4, "viewModel");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/v_common_progress_bar_0", com.chevron.extramile.R.layout.v_common_progress_bar);
            sKeys.put("layout/v_common_toolbar_0", com.chevron.extramile.R.layout.v_common_toolbar);
        }
    }
}
