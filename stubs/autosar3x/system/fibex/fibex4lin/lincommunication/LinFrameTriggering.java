// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibex4lin.lincommunication;

import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class LinFrameTriggering extends FrameTriggering {
  private Integer identifier;
  private LinChecksumType checksumType;
  private final EList<RelativelyScheduledTiming> relativelyScheduledTimings = new BasicEList<RelativelyScheduledTiming>();

  public Integer getIdentifier() {
    return identifier;
  }

  public void setIdentifier(Integer identifier) {
    this.identifier = identifier;
  }

  public void setChecksumType(LinChecksumType checksumType) {
    this.checksumType = checksumType;
  }

  /** The live list: callers add to it directly. */
  public EList<RelativelyScheduledTiming> getRelativelyScheduledTimings() {
    return relativelyScheduledTimings;
  }
}
