// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibex4lin.lincommunication;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;

public class LinScheduleTable extends Identifiable {
  private RunMode runMode;

  public RunMode getRunMode() {
    return runMode;
  }

  public void setRunMode(RunMode runMode) {
    this.runMode = runMode;
  }

  /** Adds this table to the cluster's schedule tables. */
  public void setLinCluster(LinCluster c) {
    // A null cluster throws NullPointerException in this stub, unlike the EMF-generated setter,
    // which accepts null.
    c.getScheduleTables().add(this);
  }
}
