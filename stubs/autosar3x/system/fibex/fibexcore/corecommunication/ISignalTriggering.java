// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class ISignalTriggering extends Identifiable {
  private ISignal signal;
  private CyclicTiming cyclicTiming;
  private EventControlledTiming eventControlledTiming;
  private PhysicalChannel physicalChannel;
  private final EList<SignalPort> iSignalPorts = new BasicEList<SignalPort>();

  public ISignal getSignal() {
    return signal;
  }

  public void setSignal(ISignal signal) {
    this.signal = signal;
  }

  public CyclicTiming getCyclicTiming() {
    return cyclicTiming;
  }

  public void setCyclicTiming(CyclicTiming cyclicTiming) {
    this.cyclicTiming = cyclicTiming;
  }

  public EventControlledTiming getEventControlledTiming() {
    return eventControlledTiming;
  }

  public void setEventControlledTiming(EventControlledTiming eventControlledTiming) {
    this.eventControlledTiming = eventControlledTiming;
  }

  public PhysicalChannel getPhysicalChannel() {
    return physicalChannel;
  }

  /** The live list: callers add to it directly. */
  public EList<SignalPort> getISignalPorts() {
    return iSignalPorts;
  }

  /** Also adds this triggering to the channel's iSignalTriggerings. */
  public void setPhysicalChannel(PhysicalChannel c) {
    physicalChannel = c;
    // A null channel throws NullPointerException in this stub, unlike the EMF-generated setter,
    // which accepts null to unset.
    c.getISignalTriggerings().add(this);
  }
}
