// Stand-in for a class the data-binding compiler generates (no data-binding compiler runs in this build).
package androidx.databinding;

/** Empty: the app has no @BindingAdapter instance methods needing a component. */
public interface DataBindingComponent {
}
