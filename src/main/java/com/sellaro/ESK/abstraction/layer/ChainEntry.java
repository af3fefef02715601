/*
 * Holds one chain entry: a name, a segment index, a boxed deadline that may be null, and a
 * reference string, all set only in the constructor and read back through getters.
 */
package com.sellaro.ESK.abstraction.layer;

public class ChainEntry {
  private Double deadline;
  private int index;
  private String name;
  private String ref;
  
  public ChainEntry(String entryName, int segment, Double d, String autosarRef) {
    name = entryName;
    index = segment;
    deadline = d;
    ref = autosarRef;
  }
  public Double getDeadline() {
    return deadline;
  }
  public int getIndex() {
    return index;
  }
  public String getName() {
    return name;
  }
  public String getRef() {
    return ref;
  }
  
  
  
  
}
