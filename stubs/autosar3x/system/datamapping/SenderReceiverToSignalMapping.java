// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.datamapping;

import autosar3x.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;

public class SenderReceiverToSignalMapping extends DataMapping {
  private SystemSignal signal;
  private SenderReceiverToSignalMappingDataElement dataElement;

  public SystemSignal getSignal() {
    return signal;
  }

  public void setSignal(SystemSignal signal) {
    this.signal = signal;
  }

  public SenderReceiverToSignalMappingDataElement getDataElement() {
    return dataElement;
  }

  /** Also points the instance ref back at this mapping. */
  public void setDataElement(SenderReceiverToSignalMappingDataElement d) {
    dataElement = d;
    // A null argument throws NullPointerException in this stub, unlike the EMF-generated setter,
    // which accepts null to unset.
    d.setSenderReceiverToSignalMapping(this);
  }
}
