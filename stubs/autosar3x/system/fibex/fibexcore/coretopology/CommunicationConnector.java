// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.coretopology;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

public class CommunicationConnector extends Identifiable {
  private PhysicalChannel channel;
  private EcuInstance ecuInstance;
  private Identifiable commController;

  public PhysicalChannel getChannel() {
    return channel;
  }

  public void setChannel(PhysicalChannel channel) {
    this.channel = channel;
  }

  public EcuInstance getEcuInstance() {
    return ecuInstance;
  }

  public void setCommController(Identifiable commController) {
    this.commController = commController;
  }

  /** Also adds this connector to the ECU's connectors. */
  public void setEcuInstance(EcuInstance e) {
    ecuInstance = e;
    // A null ECU throws NullPointerException in this stub, unlike the EMF-generated setter, which
    // accepts null to unset.
    e.getConnectors().add(this);
  }
}
