/*
 * Describes one data flow: a data element produced by at most one runnable and read by a list of
 * consumer runnables. Each flow is also tied to a system signal, the physical channels it crosses,
 * a scope object, a producing port, consumer ports and a producing ECU. The constructor sets the
 * name, data element and scope and creates empty consumer and port lists. Signal, channels,
 * producing port and ECU stay null until their setters run. acceptProducer lets a caller test a
 * runnable before calling setProducer, which itself never refuses.
 */
package com.sellaro.ESK.abstraction.layer;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import java.util.ArrayList;

public class SimpleFlow {
  private ArrayList<RunnableEntity> consumers;
  private String name;
  private RunnableEntity producer;
  private DataElementPrototype data;
  /**
   * Stays null until setChannels runs. The given list is stored as is, so later changes to it show
   * through getChannels.
   */
  private ArrayList<PhysicalChannel> channels; // channels physiques traversés

  private SystemSignal signal;
  private Identifiable scope;
  private PPortPrototype pport; // port produisant ( sil existe)
  private ArrayList<RPortPrototype> rpps; // ports consommateurs
  private EcuInstance ecuProd; // ECU producteur

  public SimpleFlow(String shortName, DataElementPrototype dep, Identifiable obj) {
    name = shortName;
    consumers = new ArrayList<RunnableEntity>();
    data = dep;
    producer = null;
    scope = obj;
    rpps = new ArrayList<RPortPrototype>();
  }

  public RunnableEntity getProducer() {
    return producer;
  }

  /**
   * Always stores p, even over a different existing producer. The inner branch only changes a
   * local variable and leaves the object's state untouched.
   */
  public void setProducer(RunnableEntity p) {
    if (producer != null && producer != p) {
      int debug = 0;
      debug++; // producteur remplacé : point d'arrêt de debug
    }
    producer = p;
  }

  public ArrayList<RunnableEntity> getConsumers() {
    return consumers;
  }

  public DataElementPrototype getData() {
    return data;
  }

  public String getName() {
    return name;
  }

  public ArrayList<PhysicalChannel> getChannels() {
    return channels;
  }

  public void setChannels(ArrayList<PhysicalChannel> usedChannels) {
    this.channels = usedChannels;
  }

  public SystemSignal getSignal() {
    return signal;
  }

  public void setSignal(SystemSignal sig) {
    this.signal = sig;
  }

  /**
   * Returns true when no producer is set yet or when r is that same instance. The check compares
   * references, so an equal but distinct object is refused.
   */
  public boolean acceptProducer(RunnableEntity r) {
    if (producer == null) {
      return true;
    }
    if (producer == r) {
      return true;
    }
    return false;
  }

  public Identifiable getScope() {
    return scope;
  }

  public void setScope(Identifiable scope) {
    this.scope = scope;
  }

  public void setPPP(PPortPrototype ppp) {
    this.pport = ppp;
  }

  public PPortPrototype getPPP() {
    return pport;
  }

  public ArrayList<RPortPrototype> getRPPs() {
    return rpps;
  }

  public void setEcuProd(EcuInstance e) {
    this.ecuProd = e;
  }

  public EcuInstance getEcuProd() {
    return ecuProd;
  }

}
