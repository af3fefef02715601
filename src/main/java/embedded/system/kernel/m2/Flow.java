package embedded.system.kernel.m2;

import java.util.ArrayList;

/**
 * A data flow of the kernel model and the function calls that consume it.
 */
public class Flow {
  /**
   * The list starts empty and is never replaced, so the list that getConsumers returns stays live.
   */
  private ArrayList<FunctionCall> consumers = new ArrayList<FunctionCall>();

  /**
   * Returns the live list, so callers add consumers to it directly.
   */
  public ArrayList<FunctionCall> getConsumers() {
    return consumers;
  }
}
