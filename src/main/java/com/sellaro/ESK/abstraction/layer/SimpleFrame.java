/*
 * Holds one frame as sent on a bus: its name, length, identifier, channel, producing ECU and the
 * signal mappings packed into it. It also carries optional timing data (cycle, offset, jitter,
 * deadline, burst count with debounce time, minimum delay) and a flag that excludes it from timing
 * analysis. One constructor takes a CAN frame triggering and the other a LIN one, and the unused
 * triggering is left null. SignalMapping objects add themselves to the list that getSignalMappings
 * returns.
 */
package com.sellaro.ESK.abstraction.layer;

import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import java.util.ArrayList;

public class SimpleFrame {
  private String name;
  private Integer dlc;
  private Integer frameId;
  /**
   * Cycle, offset, jitter, deadline, burst count, debounce time and minimum delay stay null until
   * their setters run, so null here means the value was not given.
   */
  private Double cycle = null;
  private Double offset = null; // offset statique
  private Double jitter = null;
  private ArrayList<SignalMapping> signalMappings;
  private PhysicalChannel channel; // bus utilisé
  private EcuInstance ecuProd;
  private Double deadline;
  /**
   * Stays false until setExcludeFromTimingAnalysis is called.
   */
  private boolean excludeFromTimingAnalysis;
  private Integer nbBurst = null;
  private Double debouncetime = null;
  private Double minDelay = null;
  private CanFrameTriggering canFrameriggering;
  private LinFrameTriggering linFrameriggering;
  
  public SimpleFrame(String shortName, PhysicalChannel b, Integer frameLength, Integer identifier,
      EcuInstance inst, CanFrameTriggering cft) {
    name = shortName;
    dlc = frameLength;
    frameId = identifier;
    signalMappings = new ArrayList<SignalMapping>();
    channel = b;
    ecuProd = inst;
    canFrameriggering = cft;
    linFrameriggering = null;
  }

  public SimpleFrame(String shortName, PhysicalChannel b, Integer frameLength, Integer identifier,
      EcuInstance inst, LinFrameTriggering linft) {
    name = shortName;
    dlc = frameLength;
    frameId = identifier;
    signalMappings = new ArrayList<SignalMapping>();
    channel = b;
    ecuProd = inst;
    canFrameriggering = null;
    linFrameriggering = linft;
  }

  /**
   * Takes a primitive double, so once a cycle is set this setter cannot put it back to null. The
   * same holds for offset and jitter.
   */
  public void setCycle(double c) {
    cycle = c;
  }

  public void setOffset(double off) {
    offset = off;
  }

  public void setJitter(double j) {
    jitter = j;
  }

  /**
   * Returns the live list rather than a copy, and SignalMapping's constructor adds itself to it.
   */
  public ArrayList<SignalMapping> getSignalMappings() {
    return signalMappings;
  }

  public PhysicalChannel getChannel() {
    return channel;
  }

  public EcuInstance getEcuProd() {
    return ecuProd;
  }

  public String getName() {
    return name;
  }

  public Integer getDlc() {
    return dlc;
  }

  public Integer getFrameId() {
    return frameId;
  }

  public Double getCycle() {
    return cycle;
  }

  public Double getOffset() {
    return offset;
  }

  public Double getJitter() {
    return jitter;
  }

  public Double getDeadline() {
    return deadline;
  }

  public void setDeadline(Double d) {
    deadline = d;
  }

  public void setExcludeFromTimingAnalysis(boolean value) {
    this.excludeFromTimingAnalysis = value;
  }

  public boolean isExcludeFromTimingAnalysis() {
    return excludeFromTimingAnalysis;
  }

  /**
   * Burst count and debounce time are always set together, and either one may be null.
   */
  public void setBurst(Integer n, Double dt) {
    nbBurst = n;
    debouncetime = dt;    
  }

  public void setMinDelay(Double d) {
    minDelay = d;    
  }
  
  public Integer getNbBurst() {
    return nbBurst;
  }

  public Double getDebouncetime() {
    return debouncetime;
  }

  public Double getMinDelay() {
    return minDelay;
  }

  public CanFrameTriggering getCanFrameriggering() {
    return canFrameriggering;
  }

  public LinFrameTriggering getLinFrameriggering() {
    return linFrameriggering;
  }


}
