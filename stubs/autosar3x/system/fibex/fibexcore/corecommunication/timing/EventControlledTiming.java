// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication.timing;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

public class EventControlledTiming extends Identifiable {
  private Integer numberOfRepeats;
  private TimeRangeType debounceTime;

  public Integer getNumberOfRepeats() {
    return numberOfRepeats;
  }

  public void setNumberOfRepeats(Integer numberOfRepeats) {
    this.numberOfRepeats = numberOfRepeats;
  }

  public TimeRangeType getDebounceTime() {
    return debounceTime;
  }

  public void setDebounceTime(TimeRangeType debounceTime) {
    this.debounceTime = debounceTime;
  }
}
