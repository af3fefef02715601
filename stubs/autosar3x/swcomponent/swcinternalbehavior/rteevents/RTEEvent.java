// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.swcinternalbehavior.rteevents;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

public abstract class RTEEvent extends Identifiable {
  private RunnableEntity startOnEvent;

  public RunnableEntity getStartOnEvent() {
    return startOnEvent;
  }

  public void setStartOnEvent(RunnableEntity startOnEvent) {
    this.startOnEvent = startOnEvent;
  }
}
