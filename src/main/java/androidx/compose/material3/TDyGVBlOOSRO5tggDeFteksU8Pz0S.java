package androidx.compose.material3;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Zero-argument callback over a drawer state and a coroutine scope. The selector picks one of two
 * targets, and the boolean result is boxed.
 */
public final class TDyGVBlOOSRO5tggDeFteksU8Pz0S implements Function0 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final DrawerState CHT5w0tniro8bBTgo0;
    public final CoroutineScope ChxrDXwfV9GpGACFfwzSerroOi;

    public TDyGVBlOOSRO5tggDeFteksU8Pz0S(DrawerState drawerState, CoroutineScope coroutineScope, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = drawerState;
        this.ChxrDXwfV9GpGACFfwzSerroOi = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only zero selects the first target. Any other value falls to the second.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return Boolean.valueOf(NavigationDrawerKt.p1DbAANeOCmnHrbDW(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi));
            default:
                return Boolean.valueOf(NavigationDrawerKt.hwUOQusH2yMlF(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi));
        }
    }
}
