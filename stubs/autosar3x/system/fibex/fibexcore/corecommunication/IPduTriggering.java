// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class IPduTriggering extends Identifiable {
  private IPdu iPdu;
  private IPduTiming timingRequirement;
  private PhysicalChannel physicalChannel;
  private final EList<IPduPort> iPduPorts = new BasicEList<IPduPort>();

  public IPdu getIPdu() {
    return iPdu;
  }

  public void setIPdu(IPdu iPdu) {
    this.iPdu = iPdu;
  }

  public IPduTiming getTimingRequirement() {
    return timingRequirement;
  }

  public void setTimingRequirement(IPduTiming timingRequirement) {
    this.timingRequirement = timingRequirement;
  }

  /** The live list: callers add to it directly. */
  public EList<IPduPort> getIPduPorts() {
    return iPduPorts;
  }

  /** Also adds this triggering to the channel's iPduTriggerings. */
  public void setPhysicalChannel(PhysicalChannel c) {
    physicalChannel = c;
    // A null channel throws NullPointerException in this stub, unlike the EMF-generated setter,
    // which accepts null to unset.
    c.getIPduTriggerings().add(this);
  }
}
