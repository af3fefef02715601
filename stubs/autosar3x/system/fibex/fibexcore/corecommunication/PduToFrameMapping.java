// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

public class PduToFrameMapping extends Identifiable {
  private Pdu pdu;
  private Integer startPosition;
  private ByteOrderEnum packingByteOrder;

  public Pdu getPdu() {
    return pdu;
  }

  public void setPdu(Pdu pdu) {
    this.pdu = pdu;
  }

  public void setStartPosition(Integer startPosition) {
    this.startPosition = startPosition;
  }

  public void setPackingByteOrder(ByteOrderEnum packingByteOrder) {
    this.packingByteOrder = packingByteOrder;
  }
}
