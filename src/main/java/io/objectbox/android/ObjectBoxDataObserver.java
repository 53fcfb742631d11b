package io.objectbox.android;

import io.objectbox.reactive.DataObserver;

import java.util.List;

// Forwards query results to a data source or a live data, chosen by kind
public final class ObjectBoxDataObserver implements DataObserver {
  public final int selector;
  public final Object target;

  public ObjectBoxDataObserver(Object target, int kind) {
    this.selector = kind;
    this.target = target;
  }

  @Override
  public final void onData(Object result) {
    // Kind 0 expects an ObjectBoxDataSource target; any other kind casts to ObjectBoxLiveData, so
    // a mismatched target throws ClassCastException on the first result.
    switch (selector) {
      case 0:
        ObjectBoxDataSource.Ipn2hnVuu7KSK1WAJh1((ObjectBoxDataSource) this.target, (List) result);
        return;
      default:
        ObjectBoxLiveData.lambda$new$0((ObjectBoxLiveData) this.target, (List) result);
        return;
    }
  }
}
