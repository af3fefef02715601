// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.genericstructure.commonpatterns.enumerations;

public enum ByteOrderEnum {
  MOST_SIGNIFICANT_BYTE_FIRST, MOST_SIGNIFICANT_BYTE_LAST
}
