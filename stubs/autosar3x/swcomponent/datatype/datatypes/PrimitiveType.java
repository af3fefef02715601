// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.datatype.datatypes;

import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

public abstract class PrimitiveType extends PackageableElement {
}
