// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.swcinternalbehavior.dataelements;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataSendPointDataElement;

public class DataSendPoint extends Identifiable {
  private DataSendPointDataElement dataElement;

  public DataSendPointDataElement getDataElement() {
    return dataElement;
  }

  public void setDataElement(DataSendPointDataElement dataElement) {
    this.dataElement = dataElement;
  }
}
