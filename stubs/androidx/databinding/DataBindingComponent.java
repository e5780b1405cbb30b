/*
 * Stand-in for the Android data-binding runtime (androidx.databinding), which is not served as a
 * plain library: the component handed to bindings; this app's bindings take nothing from it.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
