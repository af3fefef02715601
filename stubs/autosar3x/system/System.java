// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system;

import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

public class System extends PackageableElement {
  private SoftwareComposition softwareComposition;
  private SystemMapping mapping;

  public SoftwareComposition getSoftwareComposition() {
    return softwareComposition;
  }

  public void setSoftwareComposition(SoftwareComposition softwareComposition) {
    this.softwareComposition = softwareComposition;
  }

  public SystemMapping getMapping() {
    return mapping;
  }

  public void setMapping(SystemMapping mapping) {
    this.mapping = mapping;
  }
}
