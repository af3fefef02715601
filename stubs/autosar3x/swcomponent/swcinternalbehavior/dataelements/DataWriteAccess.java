// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.swcinternalbehavior.dataelements;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataWriteAccessDataElement;

public class DataWriteAccess extends Identifiable {
  private DataWriteAccessDataElement dataElement;

  public DataWriteAccessDataElement getDataElement() {
    return dataElement;
  }

  public void setDataElement(DataWriteAccessDataElement dataElement) {
    this.dataElement = dataElement;
  }
}
