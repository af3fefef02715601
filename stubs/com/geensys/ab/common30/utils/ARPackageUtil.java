// Stand-in for the vendor's AUTOSAR 3.x metamodel: its package helper, plain Java, only what the layer calls.
package com.geensys.ab.common30.utils;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import java.util.ArrayList;
import java.util.List;

public class ARPackageUtil {
  /** The package itself, then every package below it, depth first. */
  public static List<ARPackage> getAllPackages(ARPackage pack) {
    List<ARPackage> all = new ArrayList<ARPackage>();
    all.add(pack);
    for (ARPackage sub : pack.getSubPackages()) {
      all.addAll(getAllPackages(sub));
    }
    return all;
  }
}
