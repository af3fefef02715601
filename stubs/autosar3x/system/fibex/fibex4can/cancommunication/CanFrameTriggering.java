// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibex4can.cancommunication;

import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;

public class CanFrameTriggering extends FrameTriggering {
  private Integer identifier;
  private CanAdressingModeType canAddressingMode;

  public Integer getIdentifier() {
    return identifier;
  }

  public void setIdentifier(Integer identifier) {
    this.identifier = identifier;
  }

  public CanAdressingModeType getCanAddressingMode() {
    return canAddressingMode;
  }

  public void setCanAddressingMode(CanAdressingModeType canAddressingMode) {
    this.canAddressingMode = canAddressingMode;
  }
}
