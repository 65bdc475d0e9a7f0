// Stand-in for androidx.databinding.DataBindingComponent, for this build (the databinding runtime is not served).
// The generated interface would list getters for binding adapters that need an instance; the
// adapters this app's bindings call are all static, so it declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
