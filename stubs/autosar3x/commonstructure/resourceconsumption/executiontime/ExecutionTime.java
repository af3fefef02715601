// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.commonstructure.resourceconsumption.executiontime;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

public abstract class ExecutionTime extends Identifiable {
  private RunnableEntity runnable;
  private double maximalExecutionTime;

  public RunnableEntity getRunnable() {
    return runnable;
  }

  public void setRunnable(RunnableEntity runnable) {
    this.runnable = runnable;
  }

  public double getMaximalExecutionTime() {
    return maximalExecutionTime;
  }

  public void setMaximalExecutionTime(double maximalExecutionTime) {
    this.maximalExecutionTime = maximalExecutionTime;
  }
}
