package io.objectbox.android;

import io.objectbox.reactive.DataObserver;

import java.util.List;

// Forwards query results to a data source or a live data, chosen by kind
public final class T7LL1UKyvv1NeX0 implements DataObserver {
  public final int vfX77dt6KY9w8;
  public final Object yE4uvVG6GcDkkHDYxpNV56goWT;

  public T7LL1UKyvv1NeX0(Object target, int kind) {
    this.vfX77dt6KY9w8 = kind;
    this.yE4uvVG6GcDkkHDYxpNV56goWT = target;
  }

  @Override
  public final void onData(Object result) {
    // Kind 0 expects an ObjectBoxDataSource target; any other kind casts to ObjectBoxLiveData, so
    // a mismatched target throws ClassCastException on the first result.
    switch (vfX77dt6KY9w8) {
      case 0:
        ObjectBoxDataSource.Ipn2hnVuu7KSK1WAJh1((ObjectBoxDataSource) this.yE4uvVG6GcDkkHDYxpNV56goWT, (List) result);
        return;
      default:
        ObjectBoxLiveData.vfX77dt6KY9w8((ObjectBoxLiveData) this.yE4uvVG6GcDkkHDYxpNV56goWT, (List) result);
        return;
    }
  }
}
