// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.communication;

public class UnqueuedReceiverComSpec extends RPortComSpec {
  private Double aliveTimeout = 0.0;

  public Double getAliveTimeout() {
    return aliveTimeout;
  }

  public void setAliveTimeout(Double aliveTimeout) {
    this.aliveTimeout = aliveTimeout;
  }
}
