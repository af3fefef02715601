// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.datatype.datatypes;

import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;

public class ARLimit {
  private IntervalTypeEnum intervalType;
  private String value;

  public void setIntervalType(IntervalTypeEnum intervalType) {
    this.intervalType = intervalType;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
