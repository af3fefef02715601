/*
 * Helpers for the layer tests. export runs a fresh layer over a package and returns the CSV text,
 * and section cuts one named section out of that text. element, channel and runnable find parts of
 * the example model by short name so a test can change them before exporting, and toLin moves the
 * model's channel from CAN to LIN.
 */
package com.sellaro.ESK.abstraction.layer;

import static org.junit.Assert.assertTrue;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.geensys.ab.common30.utils.ARPackageUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the layer on the example's model, and finds in that model what a test changes.
 */
class Models {
  static String export(ARPackage pack) throws IOException {
    File csv = File.createTempFile("esk", ".csv");
    // The file is removed when the JVM exits, and assertTrue fails the test if the layer rejects
    // the model.
    csv.deleteOnExit();
    ESKAutosarAbstractionLayer layer = new ESKAutosarAbstractionLayer();
    layer.setTempFile(csv);
    assertTrue(layer.fromAutosarModel(pack));
    layer.export();
    return Files.readString(csv.toPath());
  }

  /**
   * The rows of one section of the CSV, without its header.
   */
  static List<String> section(String csv, String name) {
    List<String> rows = new ArrayList<String>();
    boolean inside = false;
    // Lines that do not start with ';' are headers; each header switches inside on or off, so only
    // the rows up to the next header are kept. The trailing ';' keeps Flows from matching
    // Flow_Mappings.
    for (String line : csv.split("\n")) {
      if (!line.startsWith(";")) {
        inside = line.startsWith(name + ";");
      } else if (inside) {
        rows.add(line);
      }
    }
    return rows;
  }

  @SuppressWarnings("unchecked")
  static <T> T element(ARPackage pack, String name) {
    // The first element with that short name wins, in the order getAllPackages returns the
    // packages; the unchecked cast fails at the caller if the element is not a T.
    for (ARPackage p : ARPackageUtil.getAllPackages(pack)) {
      for (PackageableElement e : p.getElements()) {
        if (name.equals(e.getShortName())) {
          return (T) e;
        }
      }
    }
    // The error carries the missing name, so a failing test shows which element it could not find.
    throw new AssertionError(name);
  }

  static PhysicalChannel channel(ARPackage pack) {
    // The example's channel is reached through EngineEcu's first connector.
    return Models.<EcuInstance>element(pack, "EngineEcu").getConnectors().get(0).getChannel();
  }

  static RunnableEntity runnable(ARPackage pack, String behavior) {
    return Models.<InternalBehavior>element(pack, behavior).getRunnables().get(0);
  }

  /**
   * Moves the example's channel onto a LIN cluster of 19200 bit/s, its frame triggered as LIN id 5.
   */
  static LinFrameTriggering toLin(ARPackage pack) {
    PhysicalChannel channel = channel(pack);
    LinCluster cluster = new LinCluster();
    cluster.setShortName("LinBus");
    cluster.setSpeed(19200.0);
    channel.setCommunicationCluster(cluster);
    // The CAN triggering at index 0 is removed and its frame and frame ports are carried over to a
    // LIN triggering; setPhysicalChannel then lists the new triggering under the channel.
    FrameTriggering can = channel.getFrameTriggerings().remove(0);
    LinFrameTriggering lin = new LinFrameTriggering();
    lin.setFrame(can.getFrame());
    lin.setIdentifier(5);
    lin.getFramePorts().addAll(can.getFramePorts());
    lin.setPhysicalChannel(channel);
    return lin;
  }
}
