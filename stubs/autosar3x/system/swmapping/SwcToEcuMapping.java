// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.swmapping;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class SwcToEcuMapping extends Identifiable {
  private EcuInstance ecuInstance;
  private final EList<SwCompToEcuMappingComponent> components = new BasicEList<SwCompToEcuMappingComponent>();

  public EcuInstance getEcuInstance() {
    return ecuInstance;
  }

  public void setEcuInstance(EcuInstance ecuInstance) {
    this.ecuInstance = ecuInstance;
  }

  /** The live list: callers add to it directly. */
  public EList<SwCompToEcuMappingComponent> getComponents() {
    return components;
  }
}
