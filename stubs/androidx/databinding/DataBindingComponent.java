package j.k;

/**
 * Stand-in for the data binding library's DataBindingComponent under its shortened name (the
 * library is not served). A component supplies the binding adapters of a layout; the app's layouts
 * use none that need one, so it declares nothing and f.b, the default, stays null.
 */
public interface e {
}
