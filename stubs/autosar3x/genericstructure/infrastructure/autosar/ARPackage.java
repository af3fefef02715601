// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.genericstructure.infrastructure.autosar;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class ARPackage extends Identifiable {
  private final EList<PackageableElement> elements = new BasicEList<PackageableElement>();
  private final EList<ARPackage> subPackages = new BasicEList<ARPackage>();

  /** The live list: callers add to it directly. */
  public EList<PackageableElement> getElements() {
    return elements;
  }

  /** The live list: callers add to it directly. */
  public EList<ARPackage> getSubPackages() {
    return subPackages;
  }
}
