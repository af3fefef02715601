// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.components;

import autosar3x.swcomponent.communication.RPortComSpec;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class RPortPrototype extends PortPrototype {
  private final EList<RPortComSpec> requiredComSpecs = new BasicEList<RPortComSpec>();

  /** The live list: callers add to it directly. */
  public EList<RPortComSpec> getRequiredComSpecs() {
    return requiredComSpecs;
  }
}
