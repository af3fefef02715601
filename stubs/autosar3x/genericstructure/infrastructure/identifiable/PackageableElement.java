// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.genericstructure.infrastructure.identifiable;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

public abstract class PackageableElement extends Identifiable {
  /** Also adds this element to the package's elements. */
  public void setARPackage(ARPackage p) {
    p.getElements().add(this);
  }
}
