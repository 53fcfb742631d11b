package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns a Float read from the captured ScrollNode, boxed.
 */
public final class ScrollNodeFloatLambdas implements Function0 {
    // selects the lambda body run by invoke
    public final int selector;
    public final ScrollNode node;

    public ScrollNodeFloatLambdas(ScrollNode scrollNode, int i) {
        this.selector = i;
        this.node = scrollNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 calls V9NTIGhHpHfIy; every other value calls yKTFX3r5ILcZbsNCn4MUds.
        switch (this.selector) {
            case 0:
                return Float.valueOf(ScrollNode.V9NTIGhHpHfIy(this.node));
            default:
                return Float.valueOf(ScrollNode.yKTFX3r5ILcZbsNCn4MUds(this.node));
        }
    }
}
