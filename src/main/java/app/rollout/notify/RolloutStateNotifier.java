/*
 * Packages one rollouts-state delivery as a Runnable so it can run later on any executor. When
 * run, it passes the stored RolloutsState to the stored subscriber's onRolloutsStateChanged. It
 * holds no other state.
 */
package app.rollout.notify;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutStateNotifier implements Runnable {

  public final int variant;
  public final RolloutsStateSubscriber subscriber;
  public final RolloutsState state;

  /**
   * The variant comes last here but is assigned first. It is stored, but the result of run does
   * not depend on it.
   */
  public RolloutStateNotifier(
          RolloutsStateSubscriber subscriber, RolloutsState state, int variant) {
    this.variant = variant;
    this.subscriber = subscriber;
    this.state = state;
  }

  @Override
  public final void run() {
    // Every variant notifies the subscriber the same way.
    switch (variant) {
      case 0:
        subscriber.onRolloutsStateChanged(state);
        return;
      default:
        subscriber.onRolloutsStateChanged(state);
        return;
    }
  }
}
