// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.swmapping.EcuResourceEstimation;
import autosar3x.system.swmapping.SwcToEcuMapping;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class SystemMapping extends Identifiable {
  private final EList<DataMapping> dataMappings = new BasicEList<DataMapping>();
  private final EList<SwcToEcuMapping> swMappings = new BasicEList<SwcToEcuMapping>();
  private final EList<EcuResourceEstimation> resourceEstimations = new BasicEList<EcuResourceEstimation>();

  /** The live list: callers add to it directly. */
  public EList<DataMapping> getDataMappings() {
    return dataMappings;
  }

  /** The live list: callers add to it directly. */
  public EList<SwcToEcuMapping> getSwMappings() {
    return swMappings;
  }

  /** The live list: callers add to it directly. */
  public EList<EcuResourceEstimation> getResourceEstimations() {
    return resourceEstimations;
  }
}
