// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.components;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

public abstract class PortPrototype extends Identifiable {
}
