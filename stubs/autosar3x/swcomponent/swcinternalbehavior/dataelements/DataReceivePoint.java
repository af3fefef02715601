// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.swcinternalbehavior.dataelements;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReceivePointDataElement;

public class DataReceivePoint extends Identifiable {
  private DataReceivePointDataElement dataElement;

  public DataReceivePointDataElement getDataElement() {
    return dataElement;
  }

  public void setDataElement(DataReceivePointDataElement dataElement) {
    this.dataElement = dataElement;
  }
}
