/*
 * Tests two static helpers of TripailleAutosar on stub AUTOSAR elements: setShortNameLongNameUUID,
 * which turns free text into a 32-character short name, copies that name into the long name and
 * sets a UUID, and cut32, which shortens a name to 32 characters.
 */
package com.sellaro.ESK.abstraction.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import autosar3x.swcomponent.portinterface.DataElementPrototype;

import org.junit.Test;

public class TripailleAutosarTest {
  @Test
  public void shortNameIsCutAndCleanedAndLongNameAndUuidSet() {
    DataElementPrototype first = new DataElementPrototype();
    DataElementPrototype second = new DataElementPrototype();
    TripailleAutosar.setShortNameLongNameUUID(first, "Vitesse du véhicule (km/h) mesurée à l'arrière");
    TripailleAutosar.setShortNameLongNameUUID(second, "Vitesse");
    // The é becomes e, and each space, parenthesis and slash becomes an underscore, so "(km/h) "
    // gives "__km_h__"; the first 32 characters end at "mesur".
    assertEquals("Vitesse_du_vehicule__km_h__mesur", first.getShortName());
    assertEquals(first.getShortName(), first.getLongName().getL4s().get(0).getText());
    assertTrue(first.getUuid().startsWith("DCE:"));
    // Two calls must give two different UUIDs.
    assertNotEquals(first.getUuid(), second.getUuid());
  }

  @Test
  public void onlyUnderscoreStartsAWordInNamesOfMoreThanEightWords() {
    // The 42-character input loses ten characters: the part from the underscore, "_AndCat", is
    // kept whole, and the part before it is cut to 25 characters, so 25 + 7 = 32.
    assertEquals("TheQuickBrownFoxJumpsOver_AndCat",
        TripailleAutosar.cut32("TheQuickBrownFoxJumpsOverTheLazyDog_AndCat"));
  }
}
