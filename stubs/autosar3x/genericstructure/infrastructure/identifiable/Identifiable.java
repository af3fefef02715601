// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.genericstructure.infrastructure.identifiable;

import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData4;
import java.util.HashMap;
import java.util.Map;

public abstract class Identifiable {
  private String shortName;
  private MlData4 longName;
  private String uuid;
  private final Map<String, Object> extensions = new HashMap<String, Object>();

  public String getShortName() {
    return shortName;
  }

  public void setShortName(String shortName) {
    this.shortName = shortName;
  }

  public MlData4 getLongName() {
    return longName;
  }

  public void setLongName(MlData4 longName) {
    this.longName = longName;
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public Map<String, Object> getExtensions() {
    return extensions;
  }
}
