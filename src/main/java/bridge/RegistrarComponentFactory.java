package bridge;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

/**
 * One factory class serves two registrars. The selector picks which one builds the component, and the
 * qualifier is passed through unchanged.
 */
public final class RegistrarComponentFactory implements ComponentFactory {
    public final int selector;
    public final Qualified qualifier;

    public RegistrarComponentFactory(Qualified qualifier, int selector) {
        this.selector = selector;
        this.qualifier = qualifier;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Only selector 0 reaches the performance registrar. Every other value, negatives included,
        // falls to the remote-config registrar.
        switch (this.selector) {
            case 0:
                return FirebasePerfRegistrar.V9NTIGhHpHfIy(this.qualifier, componentContainer);
            default:
                return RemoteConfigRegistrar.i02IFpfWzi4g4f8nQ(this.qualifier, componentContainer);
        }
    }
}
