package network.analyser.synthesis;

import embedded.system.kernel.m2.Allocation;

import java.util.ArrayList;

/**
 * The network synthesis' result as the layer reads it: which signal carries which flow.
 */
public class FrameBuilder {
  /**
   * The list starts empty and is never replaced; the example adds one Allocation to it before
   * calling toAutosar.
   */
  private ArrayList<Allocation> allocations = new ArrayList<Allocation>();

  /**
   * Returns the live list, so callers add allocations to it directly.
   */
  public ArrayList<Allocation> getAllocations() {
    return allocations;
  }
}
