/*
 * Declares an abstract base for three-argument function objects that adds no members.
 */
package kotlinx.coroutines.channels;

import kotlin.jvm.functions.Function3;

public abstract class AbstractFunction3 implements Function3 {
}
