package io.objectbox.relation;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import io.objectbox.tree.Tree;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.android.HandlerContext;

/**
 * One Runnable class serves several call sites. The kind given at construction picks the call, and
 * target and argument must have the types that case casts them to, or run throws
 * ClassCastException.
 */
public final class T7LL1UKyvv1NeX0 implements Runnable {
    public final int u058O9bVCQ9;
    public final Object j3x39JQmCYcwx0X;
    public final Object On94dmC7o2vPjqW8k3CM3kh;

    public T7LL1UKyvv1NeX0(int kind, Object target, Object argument) {
        this.u058O9bVCQ9 = kind;
        this.j3x39JQmCYcwx0X = target;
        this.On94dmC7o2vPjqW8k3CM3kh = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.j3x39JQmCYcwx0X;
        Object argument = this.On94dmC7o2vPjqW8k3CM3kh;
        switch (this.u058O9bVCQ9) {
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
                FragmentStrictMode.yE4uvVG6GcDkkHDYxpNV56goWT((FragmentStrictMode.Policy) target, (Violation) argument);
                return;
            // Any kind outside 0 to 3 lands here. An unknown kind is not rejected, so it runs this
            // call.
            default:
                FragmentStrictMode.vfX77dt6KY9w8((String) target, (Violation) argument);
                return;
        }
    }
}
