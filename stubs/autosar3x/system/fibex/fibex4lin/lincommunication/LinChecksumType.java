// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibex4lin.lincommunication;

public enum LinChecksumType {
  CLASSIC
}
