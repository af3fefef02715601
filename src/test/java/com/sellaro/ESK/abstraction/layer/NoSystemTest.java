/*
 * Checks that fromAutosarModel rejects a package holding only an empty subpackage: it shows an SWT
 * dialog and returns false. A display timer polls every 100 ms for the first visible shell with a
 * title, records that title and all the label texts inside it, then closes the shell so the call
 * under test can return.
 */
package com.sellaro.ESK.abstraction.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class NoSystemTest {
  /**
   * Walks the widget tree depth first and adds each label's text in visiting order.
   */
  private static void labels(Control control, List<String> texts) {
    if (control instanceof Label) {
      texts.add(((Label) control).getText());
    }
    if (control instanceof Composite) {
      for (Control child : ((Composite) control).getChildren()) {
        labels(child, texts);
      }
    }
  }

  @Test
  public void modelWithoutSystemShowsTheErrorDialogAndReturnsFalse() {
    Display display = Display.getDefault();
    List<String> seen = new ArrayList<String>();
    display.timerExec(100, new Runnable() {
      @Override
      public void run() {
        for (Shell shell : display.getShells()) {
          if (shell.isVisible() && !shell.getText().isEmpty()) {
            seen.add(shell.getText());
            labels(shell, seen);
            shell.close();
            return;
          }
        }
        // No titled dialog is visible yet, so the check is scheduled again for 100 ms later.
        display.timerExec(100, this);
      }
    });
    ARPackage pack = new ARPackage();
    pack.getSubPackages().add(new ARPackage());
    assertFalse(new ESKAutosarAbstractionLayer().fromAutosarModel(pack));
    // The title is added before the labels, so it is always the first entry.
    assertEquals("Autosar Model Analysis", seen.get(0));
    assertTrue(seen.contains("No SW mapping!"));
  }
}
