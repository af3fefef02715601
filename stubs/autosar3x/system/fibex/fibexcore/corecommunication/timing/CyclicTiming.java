// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication.timing;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;

public class CyclicTiming extends Identifiable {
  private TimeRangeType repeatingTime;
  private TimeRangeType startingTime;

  public TimeRangeType getRepeatingTime() {
    return repeatingTime;
  }

  public void setRepeatingTime(TimeRangeType repeatingTime) {
    this.repeatingTime = repeatingTime;
  }

  public TimeRangeType getStartingTime() {
    return startingTime;
  }

  public void setStartingTime(TimeRangeType startingTime) {
    this.startingTime = startingTime;
  }

  /** Makes this the PDU timing's cyclic timing. */
  public void setIPduTiming(IPduTiming t) {
    // A null timing throws NullPointerException in this stub, unlike the EMF-generated setter,
    // which accepts null.
    t.setCyclicTiming(this);
  }
}
