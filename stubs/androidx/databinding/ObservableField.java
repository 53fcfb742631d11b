// Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): ObservableField.
package androidx.databinding;

import java.io.Serializable;

/** An observable value: set() tells the callbacks when the value changes. */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
