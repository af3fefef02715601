// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;

public class FramePort extends Identifiable {
  private communicationDirectionType communicationDirection;
  private CommunicationConnector communicationConnector;

  public communicationDirectionType getCommunicationDirection() {
    return communicationDirection;
  }

  public void setCommunicationDirection(communicationDirectionType communicationDirection) {
    this.communicationDirection = communicationDirection;
  }

  public CommunicationConnector getCommunicationConnector() {
    return communicationConnector;
  }

  public void setCommunicationConnector(CommunicationConnector communicationConnector) {
    this.communicationConnector = communicationConnector;
  }
}
