// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;

public class DataReadAccessDataElement extends Identifiable {
  private DataElementPrototype dataElementPrototype;
  private RPortPrototype rPortPrototype;

  public DataElementPrototype getDataElementPrototype() {
    return dataElementPrototype;
  }

  public void setDataElementPrototype(DataElementPrototype dataElementPrototype) {
    this.dataElementPrototype = dataElementPrototype;
  }

  public RPortPrototype getRPortPrototype() {
    return rPortPrototype;
  }

  public void setRPortPrototype(RPortPrototype rPortPrototype) {
    this.rPortPrototype = rPortPrototype;
  }
}
