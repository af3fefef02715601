package embedded.system.kernel.m2;

/**
 * Ties a signal to the flow that it carries.
 */
public class Allocation {
  private Signal signal;
  private Flow flow;

  /**
   * Both references are stored as given, with no null check.
   */
  public Allocation(Signal s, Flow carried) {
    signal = s;
    flow = carried;
  }

  public Signal getSignal() {
    return signal;
  }

  public Flow getFlow() {
    return flow;
  }
}
