package androidx.compose.material3;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds a string, a DrawerState and a CoroutineScope, all passed unchanged to one of two
 * NavigationDrawerKt semantics functions chosen by the tag.
 */
public final class YNqUhM4IfJxudZe implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final String CHT5w0tniro8bBTgo0;
    public final DrawerState ChxrDXwfV9GpGACFfwzSerroOi;
    public final CoroutineScope djGwyPFZSkW;

    public YNqUhM4IfJxudZe(String str, DrawerState drawerState, CoroutineScope coroutineScope, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = str;
        this.ChxrDXwfV9GpGACFfwzSerroOi = drawerState;
        this.djGwyPFZSkW = coroutineScope;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only tag 0 selects the first function; every other value uses the second.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0: {
                CoroutineScope scope = this.djGwyPFZSkW;
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                return NavigationDrawerKt.kmR9m44n3MkZe61MFQfr(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, scope, semanticsPropertyReceiver);
            }
            default: {
                CoroutineScope scope = this.djGwyPFZSkW;
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                return NavigationDrawerKt.v9MehyPMy65zYofpenHU(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, scope, semanticsPropertyReceiver);
            }
        }
    }
}
