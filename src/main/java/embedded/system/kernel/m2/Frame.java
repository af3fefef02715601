package embedded.system.kernel.m2;

import java.util.ArrayList;

/**
 * A frame of the kernel model, sent by one ECU on one bus; the period is in seconds.
 */
public class Frame {
  private String name;
  private Bus bus;
  private ECU ecu;
  private int frameId;
  private int dlc;
  private double period;
  private ArrayList<Signal> signals = new ArrayList<Signal>();

  public Frame(String frameName, Bus b, ECU sender, int identifier, int dataBytes, double periodSeconds) {
    name = frameName;
    bus = b;
    ecu = sender;
    frameId = identifier;
    dlc = dataBytes;
    period = periodSeconds;
  }

  /**
   * Worst-case bits on the wire of a frame of dlc data bytes: on CAN with worst-case bit
   * stuffing, for the bus's identifier length; on LIN header, data and checksum, without the
   * 1.4 tolerance. extraBits are added as they are (0 adds nothing).
   */
  public static int getMaxBits(Bus b, int extraBits, int dlc) {
    // Only isCan chooses the formula, and every other bus is counted as LIN: dlc 8 gives 14 + 10 *
    // 11 = 124 bits.
    if (b.isCan()) {
      // bits exposed to stuffing: 34 with an 11-bit identifier, 54 with a 29-bit one; 13 are not
      int g = b.isExtended() ? 54 : 34;
      // Integer division floors the stuff bits: with an 11-bit id and dlc 8, 34 + 64 + 13 + 97 / 4
      // = 111 + 24 = 135 bits.
      return g + 8 * dlc + 13 + (g + 8 * dlc - 1) / 4 + extraBits;
    }
    // break 13 bits, delimiter 1, then sync, protected id, data and checksum of 10 bits each
    return 14 + 10 * (dlc + 3) + extraBits;
  }

  public String getName() {
    return name;
  }

  public Bus getBus() {
    return bus;
  }

  public ECU getEcu() {
    return ecu;
  }

  public int getFrameId() {
    return frameId;
  }

  public int getDlc() {
    return dlc;
  }

  public double getPeriod() {
    return period;
  }

  /**
   * Returns the live list, so callers add signals to it directly, in packing order.
   */
  public ArrayList<Signal> getSignals() {
    return signals;
  }
}
