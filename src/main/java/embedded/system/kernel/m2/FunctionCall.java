package embedded.system.kernel.m2;

/**
 * A call of a function on the ECU it is mapped onto.
 */
public class FunctionCall {
  private ECU ecu;

  /**
   * The example builds a consumer on DashEcu this way.
   */
  public FunctionCall(ECU mappedOn) {
    ecu = mappedOn;
  }

  public ECU getEcu() {
    return ecu;
  }
}
