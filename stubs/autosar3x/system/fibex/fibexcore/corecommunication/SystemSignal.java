// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;

public class SystemSignal extends AbstractSignal {
  private Integer length;
  private PrimitiveType dataType;
  private Object initValue;

  public Integer getLength() {
    return length;
  }

  public void setLength(Integer length) {
    this.length = length;
  }

  public void setDataType(PrimitiveType dataType) {
    this.dataType = dataType;
  }

  public void setInitValue(Object initValue) {
    this.initValue = initValue;
  }
}
