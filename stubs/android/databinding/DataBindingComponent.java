// Stand-in for the data binding runtime's android.databinding.DataBindingComponent (the served
// runtime cannot run here, see PROJECT.md). No layout here uses binding adapters, so it has no getters.
package android.databinding;

public interface DataBindingComponent {
}
