package androidx.compose.material3;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Zero-argument callback over a drawer state and a coroutine scope. The selector picks one of two
 * targets, and the boolean result is boxed.
 */
public final class DrawerDismissLambdas implements Function0 {
    public final int selector;
    public final DrawerState drawerState;
    public final CoroutineScope coroutineScope;

    public DrawerDismissLambdas(DrawerState drawerState, CoroutineScope coroutineScope, int i) {
        this.selector = i;
        this.drawerState = drawerState;
        this.coroutineScope = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only zero selects the first target. Any other value falls to the second.
        switch (this.selector) {
            case 0:
                return Boolean.valueOf(NavigationDrawerKt.p1DbAANeOCmnHrbDW(this.drawerState, this.coroutineScope));
            default:
                return Boolean.valueOf(NavigationDrawerKt.hwUOQusH2yMlF(this.drawerState, this.coroutineScope));
        }
    }
}
