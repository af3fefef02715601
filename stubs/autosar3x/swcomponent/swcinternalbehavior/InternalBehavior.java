// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.swcinternalbehavior;

import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class InternalBehavior extends PackageableElement {
  private AtomicSoftwareComponentType component;
  private final EList<RunnableEntity> runnables = new BasicEList<RunnableEntity>();
  private final EList<RTEEvent> events = new BasicEList<RTEEvent>();

  public AtomicSoftwareComponentType getComponent() {
    return component;
  }

  public void setComponent(AtomicSoftwareComponentType component) {
    this.component = component;
  }

  /** The live list: callers add to it directly. */
  public EList<RunnableEntity> getRunnables() {
    return runnables;
  }

  /** The live list: callers add to it directly. */
  public EList<RTEEvent> getEvents() {
    return events;
  }
}
