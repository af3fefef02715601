// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

public class ISignal extends PackageableElement {
  private AbstractSignal systemSignal;

  public AbstractSignal getSystemSignal() {
    return systemSignal;
  }

  public void setSystemSignal(AbstractSignal systemSignal) {
    this.systemSignal = systemSignal;
  }
}
