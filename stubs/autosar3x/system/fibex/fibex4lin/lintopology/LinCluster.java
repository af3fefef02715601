// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibex4lin.lintopology;

import autosar3x.system.fibex.fibex4lin.lincommunication.LinScheduleTable;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class LinCluster extends CommunicationCluster {
  private final EList<LinScheduleTable> scheduleTables = new BasicEList<LinScheduleTable>();

  /** The live list: callers add to it directly. */
  public EList<LinScheduleTable> getScheduleTables() {
    return scheduleTables;
  }
}
