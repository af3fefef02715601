// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

public class ISignalToIPduMapping extends Identifiable {
  private ISignal signal;
  private Integer startPosition;
  private ByteOrderEnum packingByteOrder;

  public ISignal getSignal() {
    return signal;
  }

  public void setSignal(ISignal signal) {
    this.signal = signal;
  }

  public Integer getStartPosition() {
    return startPosition;
  }

  public void setStartPosition(Integer startPosition) {
    this.startPosition = startPosition;
  }

  public ByteOrderEnum getPackingByteOrder() {
    return packingByteOrder;
  }

  public void setPackingByteOrder(ByteOrderEnum packingByteOrder) {
    this.packingByteOrder = packingByteOrder;
  }

  /** Adds this mapping to the PDU's signal mappings. */
  public void setSignalIPdu(SignalIPdu p) {
    // A null PDU throws NullPointerException in this stub, unlike the EMF-generated setter, which
    // accepts null.
    p.getSignalToPduMappings().add(this);
  }
}
