// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.coretopology;

import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class EcuInstance extends PackageableElement {
  private Double comProcessingPeriod;
  private final EList<CommunicationConnector> connectors = new BasicEList<CommunicationConnector>();

  public Double getComProcessingPeriod() {
    return comProcessingPeriod;
  }

  public void setComProcessingPeriod(Double comProcessingPeriod) {
    this.comProcessingPeriod = comProcessingPeriod;
  }

  /** The live list: callers add to it directly. */
  public EList<CommunicationConnector> getConnectors() {
    return connectors;
  }
}
