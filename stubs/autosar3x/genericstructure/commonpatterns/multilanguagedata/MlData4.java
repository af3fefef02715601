// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.genericstructure.commonpatterns.multilanguagedata;

import autosar3x.genericstructure.commonpatterns.languagedatamodel.L4;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class MlData4 {
  private final EList<L4> l4s = new BasicEList<L4>();

  /** The live list: callers add to it directly. */
  public EList<L4> getL4s() {
    return l4s;
  }
}
