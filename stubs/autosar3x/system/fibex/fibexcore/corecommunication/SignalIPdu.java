// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class SignalIPdu extends IPdu {
  private IPduTiming iPduTimingSpecification;
  private final EList<ISignalToIPduMapping> signalToPduMappings = new BasicEList<ISignalToIPduMapping>();

  public IPduTiming getIPduTimingSpecification() {
    return iPduTimingSpecification;
  }

  public void setIPduTimingSpecification(IPduTiming iPduTimingSpecification) {
    this.iPduTimingSpecification = iPduTimingSpecification;
  }

  /** The live list: callers add to it directly. */
  public EList<ISignalToIPduMapping> getSignalToPduMappings() {
    return signalToPduMappings;
  }
}
