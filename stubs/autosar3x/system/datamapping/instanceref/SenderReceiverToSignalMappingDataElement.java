// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.datamapping.instanceref;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class SenderReceiverToSignalMappingDataElement extends Identifiable {
  private SenderReceiverToSignalMapping senderReceiverToSignalMapping;
  private DataElementPrototype dataElement;
  private PortPrototype portPrototype;
  private final EList<ComponentPrototype> componentPrototypes = new BasicEList<ComponentPrototype>();

  public SenderReceiverToSignalMapping getSenderReceiverToSignalMapping() {
    return senderReceiverToSignalMapping;
  }

  public void setSenderReceiverToSignalMapping(SenderReceiverToSignalMapping senderReceiverToSignalMapping) {
    this.senderReceiverToSignalMapping = senderReceiverToSignalMapping;
  }

  public DataElementPrototype getDataElement() {
    return dataElement;
  }

  public void setDataElement(DataElementPrototype dataElement) {
    this.dataElement = dataElement;
  }

  public PortPrototype getPortPrototype() {
    return portPrototype;
  }

  public void setPortPrototype(PortPrototype portPrototype) {
    this.portPrototype = portPrototype;
  }

  /** The live list: callers add to it directly. */
  public EList<ComponentPrototype> getComponentPrototypes() {
    return componentPrototypes;
  }
}
