// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class SystemSignalGroup extends AbstractSignal {
  private final EList<SystemSignal> systemSignals = new BasicEList<SystemSignal>();

  /** The live list: callers add to it directly. */
  public EList<SystemSignal> getSystemSignals() {
    return systemSignals;
  }
}
