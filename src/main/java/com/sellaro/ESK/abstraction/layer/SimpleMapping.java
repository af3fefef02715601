/*
 * Links a data element to the system signal that carries it and to the component prototype and
 * port through which it is sent or received, all fixed at construction. isProvider tells which
 * side of the exchange the port is on.
 */
package com.sellaro.ESK.abstraction.layer;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;

public class SimpleMapping {
  private DataElementPrototype data;
  private SystemSignal signal;
  private PortPrototype port;
  private ComponentPrototype proto;

  public SimpleMapping(DataElementPrototype d, SystemSignal sig, ComponentPrototype componentPrototype, PortPrototype pp) {
    data = d;
    signal = sig;
    proto = componentPrototype;
    port = pp;
  }
  public DataElementPrototype getData() {
    return data;
  }
  public SystemSignal getSignal() {
    return signal;
  }
  public PortPrototype getPort() {
    return port;
  }
  public ComponentPrototype getProto() {
    return proto;
  }

  /**
   * Returns true only for a provided port. A required port, any other PortPrototype subtype, or a
   * null port gives false.
   */
  public boolean isProvider() {
    return (port instanceof PPortPrototype);
  }
}
