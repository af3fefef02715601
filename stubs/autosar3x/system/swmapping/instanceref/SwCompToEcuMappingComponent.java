// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.swmapping.instanceref;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.composition.ComponentPrototype;

public class SwCompToEcuMappingComponent extends Identifiable {
  private ComponentPrototype targetComponentPrototype;

  public ComponentPrototype getTargetComponentPrototype() {
    return targetComponentPrototype;
  }

  public void setTargetComponentPrototype(ComponentPrototype targetComponentPrototype) {
    this.targetComponentPrototype = targetComponentPrototype;
  }
}
