// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.swcinternalbehavior.dataelements;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReadAccessDataElement;

public class DataReadAccess extends Identifiable {
  private DataReadAccessDataElement dataElement;

  public DataReadAccessDataElement getDataElement() {
    return dataElement;
  }

  public void setDataElement(DataReadAccessDataElement dataElement) {
    this.dataElement = dataElement;
  }
}
