/*
 * Wraps a physical channel as a bus node that lists the SimpleECU objects attached to it,
 * mirroring SimpleECU's list of buses. The integer mark starts at 0 and changes only through
 * setMark.
 */
package com.sellaro.ESK.abstraction.layer;

import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import java.util.ArrayList;

public class SimpleBus {
  private int mark; // works with SimpleECU
  private PhysicalChannel channel;
  private ArrayList<SimpleECU> ecus;
  
  public SimpleBus(PhysicalChannel ch) {
    channel = ch;
    mark = 0;
    ecus = new ArrayList<SimpleECU>();
  }
  public ArrayList<SimpleECU> getEcus() {
    return ecus;
  }
  public int getMark() {
    return mark;
  }
  public void setMark(int mark) {
    this.mark = mark;
  }
  public PhysicalChannel getChannel() {
    return channel;
  }
  /**
   * The name is taken from the channel's communication cluster, so both the channel and its
   * cluster must be non-null.
   */
  public String toString() {
    return channel.getCommunicationCluster().getShortName();
  }
}
