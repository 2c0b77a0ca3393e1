/*
 * Stand-in for the data-binding compiler's generated DataBindingComponent: the app declares no
 * instance binding adapters, so the component has no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
