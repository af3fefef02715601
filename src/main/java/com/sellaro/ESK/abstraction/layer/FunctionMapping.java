/*
 * Pairs a component prototype with the ECU instance it is mapped to, both fixed at construction.
 * An internal behavior can be attached afterwards through setBahevior.
 */
package com.sellaro.ESK.abstraction.layer;

import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

public class FunctionMapping {
  private EcuInstance ecuInst;
  private ComponentPrototype proto;
  private InternalBehavior behavior;
  public FunctionMapping(ComponentPrototype cp, EcuInstance ie) {
    proto = cp;
    ecuInst = ie;
  }

  /**
   * Behavior stays null until this is called, and getBehavior returns whatever was set last.
   */
  public void setBahevior(InternalBehavior beha) {
    behavior = beha;
  }

  public EcuInstance getEcuInst() {
    return ecuInst;
  }

  public ComponentPrototype getProto() {
    return proto;
  }
  public InternalBehavior getBehavior() {
    return behavior;
  }
  /**
   * Both proto and ecuInst must be non-null here, because their short names are read directly.
   */
  public String toString() {
    return "FM: " + proto.getShortName() + " -> " + ecuInst.getShortName();
  }
}
