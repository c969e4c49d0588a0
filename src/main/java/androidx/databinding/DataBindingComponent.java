package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler generates this interface from the binding
 * adapters a project declares; this app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
