// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.genericstructure.commonpatterns.languagedatamodel;

public class L4 {
  private String text;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
