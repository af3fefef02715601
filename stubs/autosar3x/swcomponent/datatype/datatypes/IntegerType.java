// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.datatype.datatypes;

public class IntegerType extends PrimitiveType {
  private ARLimit upperLimit;
  private ARLimit lowerLimit;

  public ARLimit getUpperLimit() {
    return upperLimit;
  }

  public void setUpperLimit(ARLimit upperLimit) {
    this.upperLimit = upperLimit;
  }

  public ARLimit getLowerLimit() {
    return lowerLimit;
  }

  public void setLowerLimit(ARLimit lowerLimit) {
    this.lowerLimit = lowerLimit;
  }
}
