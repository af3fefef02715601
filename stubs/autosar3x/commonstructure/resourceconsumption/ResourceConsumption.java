// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.commonstructure.resourceconsumption;

import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutionTime;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class ResourceConsumption extends Identifiable {
  private final EList<ExecutionTime> executionTimes = new BasicEList<ExecutionTime>();

  /** The live list: callers add to it directly. */
  public EList<ExecutionTime> getExecutionTimes() {
    return executionTimes;
  }
}
