// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.swmapping;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

public class EcuResourceEstimation extends Identifiable {
  private ResourceConsumption rteResourceEstimation;

  public ResourceConsumption getRteResourceEstimation() {
    return rteResourceEstimation;
  }

  public void setRteResourceEstimation(ResourceConsumption rteResourceEstimation) {
    this.rteResourceEstimation = rteResourceEstimation;
  }
}
