/*
 * Declares an empty abstract class with no members, meant only for subclassing.
 */
package kotlin.reflect.jvm.internal;

public abstract class EmptyAbstractBase {
}
