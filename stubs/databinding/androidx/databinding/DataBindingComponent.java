// Stand-in for the androidx.databinding runtime (DataBindingComponent), which the registry does not
// serve: the app defines no binding adapters that need an instance, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
