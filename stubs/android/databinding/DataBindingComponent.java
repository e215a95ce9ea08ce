// Stand-in for the data binding runtime's android.databinding.DataBindingComponent (the served
// runtime needs android.viewbinding and LiveData, which are not served). No layout here uses
// binding adapters, so it has no getters.
package android.databinding;

public interface DataBindingComponent {
}
