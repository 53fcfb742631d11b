// Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): DataBindingComponent.
package androidx.databinding;

/** The component that bindings pass to their adapters; this app's adapters are all static, so it holds nothing. */
public interface DataBindingComponent {
}
