package androidx.compose.material3;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds a string, a DrawerState and a CoroutineScope, all passed unchanged to one of two
 * NavigationDrawerKt semantics functions chosen by the tag.
 */
public final class DrawerSemanticsLambdas implements Function1 {
    public final int selector;
    public final String label;
    public final DrawerState drawerState;
    public final CoroutineScope coroutineScope;

    public DrawerSemanticsLambdas(String str, DrawerState drawerState, CoroutineScope coroutineScope, int i) {
        this.selector = i;
        this.label = str;
        this.drawerState = drawerState;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only tag 0 selects the first function; every other value uses the second.
        switch (this.selector) {
            case 0: {
                CoroutineScope scope = this.coroutineScope;
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                return NavigationDrawerKt.kmR9m44n3MkZe61MFQfr(this.label, this.drawerState, scope, semanticsPropertyReceiver);
            }
            default: {
                CoroutineScope scope = this.coroutineScope;
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                return NavigationDrawerKt.v9MehyPMy65zYofpenHU(this.label, this.drawerState, scope, semanticsPropertyReceiver);
            }
        }
    }
}
