/*
 * Wraps an ECU instance as a node that lists the SimpleBus objects it connects to, the counterpart
 * of SimpleBus's ECU list. Its mark starts at 0 and changes only through setMark, and callers fill
 * the lists on both sides, since neither class keeps them in sync.
 */
package com.sellaro.ESK.abstraction.layer;

import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import java.util.ArrayList;

public class SimpleECU {
  private EcuInstance ecuInstance;
  private int mark; // works with SimpleBus
  private ArrayList<SimpleBus> buses;


  public SimpleECU(EcuInstance ie) {
    ecuInstance = ie;
    mark = 0;

    buses = new ArrayList<SimpleBus>();
  }

  public ArrayList<SimpleBus> getBuses() {
    return buses;
  }

  public int getMark() {
    return mark;
  }

  public void setMark(int mark) {
    this.mark = mark;
  }

  public EcuInstance getEcuInstance() {
    return ecuInstance;
  }

  public String toString() {
    return ecuInstance.getShortName();
  }


}
