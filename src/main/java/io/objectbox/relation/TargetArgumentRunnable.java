/*
 * Bundles an integer selector with a target and an argument, so one Runnable class can stand for
 * several different deferred calls. When run, it uses the selector to pick the call and casts
 * target and argument to the types that call expects. Nothing is checked at construction.
 */
package io.objectbox.relation;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import io.objectbox.tree.Tree;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.android.HandlerContext;

public final class TargetArgumentRunnable implements Runnable {
    public final int selector;
    public final Object target;
    public final Object argument;

    public TargetArgumentRunnable(int kind, Object target, Object argument) {
        this.selector = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.target;
        Object argument = this.argument;
        // Selectors 0 to 3 each map to one call. Any other value, including a negative one, falls
        // to the default branch, which expects a String target. A selector paired with objects of
        // the wrong types throws ClassCastException only when run is called.
        switch (this.selector) {
            case 0:
                ToOne.vfX77dt6KY9w8((ToOne) target, argument);
                return;
            case 1:
                Tree.yE4uvVG6GcDkkHDYxpNV56goWT((Tree) target, (Runnable) argument);
                return;
            case 2:
                // Reading the static field makes sure HandlerContext is initialized.
                int handlerState = HandlerContext.wNDV31SPfrIvBzr5Eklp;
                ((CancellableContinuationImpl) target).f05boLzqBIbQkDJkRPnOAokqj3((HandlerContext) argument, Unit.INSTANCE);
                return;
            case 3:
                FragmentStrictMode.handlePolicyViolation$lambda$0((FragmentStrictMode.Policy) target, (Violation) argument);
                return;
            default:
                FragmentStrictMode.handlePolicyViolation$lambda$1((String) target, (Violation) argument);
                return;
        }
    }
}
