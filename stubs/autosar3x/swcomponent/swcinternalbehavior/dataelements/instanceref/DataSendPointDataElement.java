// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;

public class DataSendPointDataElement extends Identifiable {
  private DataElementPrototype dataElementPrototype;
  private PPortPrototype pPortPrototype;

  public DataElementPrototype getDataElementPrototype() {
    return dataElementPrototype;
  }

  public void setDataElementPrototype(DataElementPrototype dataElementPrototype) {
    this.dataElementPrototype = dataElementPrototype;
  }

  public PPortPrototype getPPortPrototype() {
    return pPortPrototype;
  }

  public void setPPortPrototype(PPortPrototype pPortPrototype) {
    this.pPortPrototype = pPortPrototype;
  }
}
