/*
 * Static helpers that name AUTOSAR identifiable objects. setShortNameLongNameUUID turns free text
 * into a short name of at most 32 characters, with forbidden characters replaced by underscores
 * and the listed accented letters replaced by plain ones. It reuses that short name as the single
 * long-name entry and assigns a fresh random identifier. cut32 shortens an over-long name by
 * dropping the characters that lie furthest into each word.
 */
package com.sellaro.ESK.abstraction.layer;

import autosar3x.genericstructure.commonpatterns.languagedatamodel.L4;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData4;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.util.Autosar3xFactory;

import java.util.UUID;

public class TripailleAutosar {
  private static final String ST_Forbiden = " !\"#$%&'()*+,-./:;<=>?@[\\]^`{|}\u20ac\u00B2\u00A3\u00A4\u00A7\u00B5\u00B0";
  private static final String ST_Accentued = "àáâãäåçèéêëìíîïñòóôõöùúûüÿ";
  /**
   * Has the same length as ST_Accentued: the character at index k replaces the accented character
   * at the same index.
   */
  private static final String ST_Accentued_Match = "aaaaaaceeeeiiiinooooouuuuy";

  public static String generateUUID() {
    // Prefixes a random type-4 UUID with DCE:, giving a new value on each call.
    return "DCE:" + UUID.randomUUID().toString();
  }

  public static MlData4 createLongName(String longName) {
    MlData4 mld4 = Autosar3xFactory.eINSTANCE.createMlData4();
    L4 l4 = Autosar3xFactory.eINSTANCE.createL4();
    l4.setText(longName);
    mld4.getL4s().add(l4);
    return mld4;
  }

  public static void setShortNameLongNameUUID(Identifiable obj, String name) {
    String shortName = computeShortName(name);
    obj.setShortName(shortName);
    // The long name is built from the cleaned short name, not from the original text.
    obj.setLongName(createLongName(shortName));
    obj.setUuid(generateUUID());

  }

  public static String computeShortName(String aName) {
    String name;
    // Cutting happens before character replacement, and the replacements keep the length, so the
    // result never exceeds 32 characters.
    if (aName.length() > 32) {
      name = cut32(aName);
    } else {
      name = aName;
    }
    char[] chars = name.toCharArray();
    // Loops over the characters of the name before any replacement and replaces every occurrence
    // of a character at once, e.g. "Vitesse véhicule" becomes "Vitesse_vehicule".
    for (int i = 0; i < chars.length; i++) {
      char c = chars[i];
      if (ST_Forbiden.indexOf(c) >= 0) {
        name = name.replace(c, '_');
      }
      int k = ST_Accentued.indexOf(c);
      if (k >= 0) {
        name = name.replace(c, ST_Accentued_Match.charAt(k));
      }
    }
    return name;
  }

  public static String cut32(String aName) {
    char[] chars = aName.toCharArray();
    // Each character's weight counts up along a word and drops to 1 at an uppercase letter or
    // underscore, e.g. "abcDef_gh" gives the weights 2 3 4 1 2 3 1 2 3.
    int[] poids = new int[chars.length];
    int cuts = 0;
    int p = 1;
    for (int i = 0; i < poids.length; i++) {
      char c = chars[i];
      if (Character.isUpperCase(c) || c == '_') {
        p = 1;
        cuts++;

      } else {
        p++;
      }

      poids[i] = p;
    }
    // With more than 8 word boundaries, the weights are recomputed with only underscores starting
    // a word, so uppercase letters inside a word can also be dropped.
    if (cuts > 8) {
      p = 0; // remet les uppercase
      for (int i = 0; i < poids.length; i++) {
        char c = chars[i];
        if (c == '_') {
          p = 1;

        } else {
          p++;
        }
        poids[i] = p;
      }
    }
    int n = aName.length();
    // Runs n-32 times and zeroes the highest remaining weight each time, with strict > keeping the
    // earliest character on ties. In "abcDef_gh" the first pick is c with weight 4, so word
    // endings go first.
    for (int i = n - 1; i >= 32; i--) {

      int imax = 0;
      int max = 0;
      for (int j = 0; j < poids.length; j++) {
        p = poids[j];
        if (p > max) {
          max = p;
          imax = j;
        }
      }
      poids[imax] = 0;
    }
    // All weights start at 1 or more, so exactly n-32 characters are zeroed and the 32 survivors
    // keep their original order.
    char[] newChars = new char[32];
    int k = 0;
    for (int j = 0; j < poids.length; j++) {
      p = poids[j];
      if (p > 0) {
        newChars[k] = chars[j];
        k++;
      }
    }
    String newName = String.valueOf(newChars);
    return newName;
  }

}
