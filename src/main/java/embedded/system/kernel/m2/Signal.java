package embedded.system.kernel.m2;

/**
 * A signal of the kernel model: its size in bits and its cycle in seconds.
 */
public class Signal {
  private String name;
  private int size;
  private double cycle;

  public Signal(String signalName, int bits, double cycleSeconds) {
    name = signalName;
    size = bits;
    cycle = cycleSeconds;
  }

  public String getName() {
    return name;
  }

  public int getSize() {
    return size;
  }

  public double getCycle() {
    return cycle;
  }

  /**
   * The start bit of this signal in f, the signals being packed in the order of f's list; -1
   * when f does not carry it.
   */
  public int getPosition(Frame f) {
    // Adds up the sizes of the signals before this one, matched by identity: after an 8-bit signal
    // the next one starts at bit 8.
    int position = 0;
    for (Signal s : f.getSignals()) {
      if (s == this) {
        return position;
      }
      position += s.getSize();
    }
    return -1;
  }
}
