// Stand-in for androidx.databinding's runtime (not served): the component interface that the
// data binding compiler would generate; this app's layouts use no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
