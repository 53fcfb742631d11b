/*
 * Walks the modifier node tree below an attached focus properties node and invalidates the focus
 * targets it reaches. A vector of branches holds pending nodes. A branch whose aggregate kinds
 * show no focus target is replaced by its layout children. Otherwise the branch's own chain is
 * scanned for the first node carrying the focus target bit, and delegating nodes are expanded
 * through their delegates, using a second stack when several delegates match. Once a target has
 * been handled in a branch, that branch's layout children are not added.
 */
package androidx.compose.ui.focus

import androidx.compose.foundation.text.rqOdzllHyLih
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.node.DelegatableNodeKt
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.NodeKind

// Invalidates every focus target found among the descendants of this node.
fun FocusPropertiesModifierNode.invalidateFocusProperties() {
    // Bit mask compared against each node's kind set below.
    val focusTargetKind = NodeKind.constructor_impl(1024)
    // A detached node fails here before any traversal starts.
    if (!node.isAttached) {
        InlineClassHelperKt.throwIllegalStateException("visitChildren called on an unattached node")
    }
    val branches = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
    val firstChild = node.`getChild$ui`()
    // With no child in its own chain, the walk starts directly from the node's layout children.
    if (firstChild == null) {
        DelegatableNodeKt.addLayoutNodeChildren(branches, node, false)
    } else {
        branches.add(firstChild)
    }
    while (branches.size != 0) {
        val current = rqOdzllHyLih.elcB6T4ns8i5VPj4BHYpvoYoO8(branches, 1) as Modifier.Node
        // No focus target below this node in its own chain: continue with its layout children.
        if ((current.`getAggregateChildKindSet$ui`() and focusTargetKind) == 0) {
            DelegatableNodeKt.addLayoutNodeChildren(branches, current, false)
            continue
        }
        // Scans along this node's chain for the first node whose own kind set includes the focus
        // target bit.
        var child: Modifier.Node? = current
        while (child != null) {
            if ((child.`getKindSet$ui`() and focusTargetKind) != 0) {
                // Stack of delegates still to be visited when a node delegates to several focus targets.
                var stack: MutableVector<Modifier.Node?>? = null
                var candidate: Modifier.Node? = child
                while (candidate != null) {
                    if (candidate is FocusTargetNode) {
                        FocusTargetNodeKt.invalidateFocusTarget(candidate)
                    } else if ((candidate.`getKindSet$ui`() and focusTargetKind) != 0 && candidate is DelegatingNode) {
                        // Counts the delegates that carry the bit. With exactly one, it becomes
                        // the next candidate. Example: if delegates A and B both match, A becomes
                        // the candidate at the first match, and at B both A and B are pushed onto
                        // the stack and the candidate is cleared.
                        var delegate = candidate.`getDelegate$ui`()
                        var matches = 0
                        while (delegate != null) {
                            if ((delegate.`getKindSet$ui`() and focusTargetKind) != 0) {
                                matches++
                                if (matches == 1) {
                                    candidate = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    if (candidate != null) {
                                        stack.add(candidate)
                                        candidate = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.`getChild$ui`()
                        }
                        // Re-checks the single matching delegate directly instead of popping from
                        // the stack.
                        if (matches == 1) {
                            continue
                        }
                    }
                    // Reached for nodes that are neither a target nor a matching delegating node,
                    // and after several delegates were pushed, so the next pending delegate is
                    // taken from the stack.
                    candidate = DelegatableNodeKt.pop(stack)
                }
                // Ends the chain scan after the first matching node, so this branch's layout
                // children are never added and targets nested deeper under it are not visited by
                // this walk.
                break
            }
            child = child.`getChild$ui`()
        }
    }
}
