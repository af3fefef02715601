/*
 * Records where a system signal sits inside a frame: its start position and its byte order. The
 * constructor registers the new mapping in the frame's own list, so building one is enough to
 * attach it to that frame.
 */
package com.sellaro.ESK.abstraction.layer;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;

public class SignalMapping {
  private SimpleFrame frame;
  private SystemSignal signal;
  private Integer position;
  private ByteOrderEnum order;
  public SignalMapping(SimpleFrame ff, SystemSignal sig, Integer startPosition, ByteOrderEnum packingByteOrder) {
    // Registration runs before any field is set, so a null frame throws here and nothing is
    // stored.
    ff.getSignalMappings().add(this);
    frame = ff;
    signal = sig;
    position = startPosition; // Integer => peut etre null !!!
    order = packingByteOrder;
  }
  public SystemSignal getSignal() {
    return signal;
  }
  public Integer getPosition() {
    return position;
  }
  public ByteOrderEnum getOrder() {
    return order;
  }

}
