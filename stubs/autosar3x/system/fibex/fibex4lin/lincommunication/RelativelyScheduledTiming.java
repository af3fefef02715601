// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibex4lin.lincommunication;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

public class RelativelyScheduledTiming extends Identifiable {
  private Integer positionInTable;
  private Double delay;
  private LinScheduleTable scheduleTable;

  public Integer getPositionInTable() {
    return positionInTable;
  }

  public void setPositionInTable(Integer positionInTable) {
    this.positionInTable = positionInTable;
  }

  public Double getDelay() {
    return delay;
  }

  public void setDelay(Double delay) {
    this.delay = delay;
  }

  public LinScheduleTable getScheduleTable() {
    return scheduleTable;
  }

  public void setScheduleTable(LinScheduleTable scheduleTable) {
    this.scheduleTable = scheduleTable;
  }

  /** Adds this timing to the triggering's scheduled timings. */
  public void setLinFrameTriggering(LinFrameTriggering t) {
    // A null triggering throws NullPointerException in this stub, unlike the EMF-generated setter,
    // which accepts null.
    t.getRelativelyScheduledTimings().add(this);
  }
}
