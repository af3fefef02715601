// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.swcinternalbehavior.rteevents;

public class TimingEvent extends RTEEvent {
  private double period;

  public double getPeriod() {
    return period;
  }

  public void setPeriod(double period) {
    this.period = period;
  }
}
