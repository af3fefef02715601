// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.coretopology;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class PhysicalChannel extends Identifiable {
  private CommunicationCluster communicationCluster;
  private final EList<FrameTriggering> frameTriggerings = new BasicEList<FrameTriggering>();
  private final EList<IPduTriggering> iPduTriggerings = new BasicEList<IPduTriggering>();
  private final EList<ISignalTriggering> iSignalTriggerings = new BasicEList<ISignalTriggering>();

  public CommunicationCluster getCommunicationCluster() {
    return communicationCluster;
  }

  public void setCommunicationCluster(CommunicationCluster communicationCluster) {
    this.communicationCluster = communicationCluster;
  }

  /** The live list: callers add to it directly. */
  public EList<FrameTriggering> getFrameTriggerings() {
    return frameTriggerings;
  }

  /** The live list: callers add to it directly. */
  public EList<IPduTriggering> getIPduTriggerings() {
    return iPduTriggerings;
  }

  /** The live list: callers add to it directly. */
  public EList<ISignalTriggering> getISignalTriggerings() {
    return iSignalTriggerings;
  }
}
