/*
 * Stand-in for the Android data-binding runtime (androidx.databinding): a holder of one value.
 */
package androidx.databinding;

public class ObservableField<T> {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
