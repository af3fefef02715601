// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibexcore.corecommunication;

public abstract class IPdu extends Pdu {
}
