// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class Frame extends PackageableElement {
  private Integer frameLength;
  private final EList<PduToFrameMapping> pduToFrameMappings = new BasicEList<PduToFrameMapping>();

  public Integer getFrameLength() {
    return frameLength;
  }

  public void setFrameLength(Integer frameLength) {
    this.frameLength = frameLength;
  }

  /** The live list: callers add to it directly. */
  public EList<PduToFrameMapping> getPduToFrameMappings() {
    return pduToFrameMappings;
  }
}
