package androidx.databinding;

/**
 * Stand-in for the data binding library's DataBindingComponent (the library is not served). A
 * component supplies the binding adapters of a layout; the app's layouts use none that need one,
 * so it declares nothing and DataBindingUtil's default component stays null.
 */
public interface DataBindingComponent {
}
