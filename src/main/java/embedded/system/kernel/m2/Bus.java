package embedded.system.kernel.m2;

/**
 * A CAN or LIN bus of the kernel model; the speed is in kbit/s.
 */
public class Bus {
  private String name;
  private boolean can;
  private boolean extended;
  private double speed;

  /**
   * extended tells whether CAN frames use 29-bit identifiers; it means nothing on LIN.
   */
  public Bus(String busName, boolean isCan, boolean isExtended, double kbitPerSecond) {
    name = busName;
    can = isCan;
    extended = isExtended;
    // The speed is stored as given, in kbit/s; the example passes 500.0 for its 500000 bit/s CAN
    // cluster.
    speed = kbitPerSecond;
  }

  public String getName() {
    return name;
  }

  public boolean isCan() {
    return can;
  }

  public boolean isExtended() {
    return extended;
  }

  public double getSpeed() {
    return speed;
  }
}
