// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;

public class IPduTiming extends Identifiable {
  private CyclicTiming cyclicTiming;
  private EventControlledTiming eventControlledTiming;
  private Double minimumDelay;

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

  public Double getMinimumDelay() {
    return minimumDelay;
  }

  public void setMinimumDelay(Double minimumDelay) {
    this.minimumDelay = minimumDelay;
  }

  /** Makes this the PDU's timing specification. */
  public void setSignalIPdu(SignalIPdu p) {
    // A null PDU throws NullPointerException in this stub, unlike the EMF-generated setter, which
    // accepts null.
    p.setIPduTimingSpecification(this);
  }

  /** Makes this the triggering's timing requirement. */
  public void setIPduTriggering(IPduTriggering t) {
    // A null triggering throws NullPointerException in this stub, unlike the EMF-generated setter,
    // which accepts null.
    t.setTimingRequirement(this);
  }
}
