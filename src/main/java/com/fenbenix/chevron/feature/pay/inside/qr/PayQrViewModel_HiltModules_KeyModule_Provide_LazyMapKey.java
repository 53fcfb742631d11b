/*
 * Holds one int constant, identifier, always 0, annotated for Dagger as an identifier name holder.
 */
package com.fenbenix.chevron.feature.pay.inside.qr;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class PayQrViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int identifier = 0;
}
