package embedded.system.kernel.m2;

/**
 * An ECU of the kernel model, known by its name.
 */
public class ECU {
  private String name;

  /**
   * ECU keeps Object equality, so two instances with the same name are not equal.
   */
  public ECU(String ecuName) {
    name = ecuName;
  }

  public String getName() {
    return name;
  }
}
