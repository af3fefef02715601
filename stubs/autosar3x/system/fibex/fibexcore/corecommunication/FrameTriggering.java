// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public abstract class FrameTriggering extends Identifiable {
  private Frame frame;
  private PhysicalChannel physicalChannel;
  private final EList<FramePort> framePorts = new BasicEList<FramePort>();

  public Frame getFrame() {
    return frame;
  }

  public void setFrame(Frame frame) {
    this.frame = frame;
  }

  /** The live list: callers add to it directly. */
  public EList<FramePort> getFramePorts() {
    return framePorts;
  }

  /** Also adds this triggering to the channel's frameTriggerings. */
  public void setPhysicalChannel(PhysicalChannel c) {
    physicalChannel = c;
    // A null channel throws NullPointerException in this stub, unlike the EMF-generated setter,
    // which accepts null to unset.
    c.getFrameTriggerings().add(this);
  }
}
