/*
 * Checks how ESKAutosarAbstractionLayer writes a network synthesis back into an AUTOSAR package.
 * Each test first changes the example package built by Example.buildModel where it needs to. It
 * then goes through write, which reads the package into a fresh layer and calls toAutosar with a
 * FrameBuilder result and four lists: new frames, completed frames, inserted signals and
 * unaffected signals. Finally it inspects the package through the Models helpers channel, element,
 * export, section and toLin. On the channel, frame triggering 0 already exists, so what the layer
 * adds is expected from index 1 on.
 */
package com.sellaro.ESK.abstraction.layer;

import static com.sellaro.ESK.abstraction.layer.Models.channel;
import static com.sellaro.ESK.abstraction.layer.Models.element;
import static com.sellaro.ESK.abstraction.layer.Models.export;
import static com.sellaro.ESK.abstraction.layer.Models.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.system.fibex.fibex4can.cancommunication.CanAdressingModeType;
import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinScheduleTable;
import autosar3x.system.fibex.fibex4lin.lincommunication.RelativelyScheduledTiming;
import autosar3x.system.fibex.fibex4lin.lincommunication.RunMode;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.sellaro.ESK.abstraction.layer.example.Example;

import embedded.system.kernel.m2.Allocation;
import embedded.system.kernel.m2.Bus;
import embedded.system.kernel.m2.ECU;
import embedded.system.kernel.m2.Flow;
import embedded.system.kernel.m2.Frame;
import embedded.system.kernel.m2.FunctionCall;
import embedded.system.kernel.m2.Signal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import network.analyser.synthesis.FrameBuilder;

import org.junit.Test;

public class WriteBackTest {
  /**
   * JUnit 4 makes a new instance for each test method, so each test starts from a freshly built
   * package; the tests change it in place.
   */
  private final ARPackage pack = Example.buildModel();
  /**
   * The two buses differ in their second flag; canAddressingFollowsTheBus shows that the third
   * flag switches CAN frames to extended addressing. The last argument is the speed that the LIN
   * slot test treats as 19.2 kbit/s for LinBus.
   */
  private final Bus can = new Bus("CanBus", true, false, 500.0);
  private final Bus lin = new Bus("LinBus", false, false, 19.2);

  /**
   * A frame sent by EngineEcu.
   */
  private static Frame frame(String name, Bus bus, int id, int dlc, Signal... signals) {
    // Every frame is sent by EngineEcu with a 0.02 period; the exported matrix shows that period
    // as 20.000000.
    Frame f = new Frame(name, bus, new ECU("EngineEcu"), id, dlc, 0.02);
    f.getSignals().addAll(List.of(signals));
    return f;
  }

  /**
   * A synthesis result where s carries a flow consumed on the named ECUs.
   */
  private static FrameBuilder consumedOn(Signal s, String... ecus) {
    // One Flow gets a FunctionCall for each named ECU, in the given order; the port test later
    // expects the IN ports in that same order.
    Flow flow = new Flow();
    for (String ecu : ecus) {
      flow.getConsumers().add(new FunctionCall(new ECU(ecu)));
    }
    FrameBuilder builder = new FrameBuilder();
    builder.getAllocations().add(new Allocation(s, flow));
    return builder;
  }

  /**
   * The read must succeed before anything is written. The lists are copied because List.of gives
   * immutable lists, and the layer receives its own mutable copies.
   */
  private void write(FrameBuilder builder, List<Frame> newFrames, List<Frame> completed,
      List<Signal> inserted, List<Signal> unaffected) {
    ESKAutosarAbstractionLayer layer = new ESKAutosarAbstractionLayer();
    assertTrue(layer.fromAutosarModel(pack));
    layer.toAutosar(builder, pack, new ArrayList<Frame>(newFrames), new ArrayList<Frame>(completed),
        new ArrayList<Signal>(inserted), new ArrayList<Signal>(unaffected), "CanBus");
  }

  /**
   * Gives strings such as "OUT EngineEcu" so that port lists can be compared in one assertion.
   */
  private static String port(communicationDirectionType direction, CommunicationConnector cx) {
    return direction + " " + cx.getEcuInstance().getShortName();
  }

  /**
   * Callers must first run Models.toLin on the package, or the cast to LinFrameTriggering fails.
   * The new 8-byte frame with id 9 is expected at index 1, after the triggering the model already
   * has, and its first relatively scheduled timing is returned.
   */
  private RelativelyScheduledTiming slotOfNewLinFrame() {
    write(new FrameBuilder(), List.of(frame("LinFrame", lin, 9, 8)), List.of(), List.of(), List.of());
    LinFrameTriggering added = (LinFrameTriggering) channel(pack).getFrameTriggerings().get(1);
    return added.getRelativelyScheduledTimings().get(0);
  }

  @Test
  public void newFrameIsFoundWhenTheModelIsReadAgain() throws IOException {
    Signal torque = new Signal("Torque", 8, 0.02);
    write(consumedOn(torque, "DashEcu"), List.of(frame("TorqueFrame", can, 0x200, 1, torque)), List.of(),
        List.of(), List.of());
    // export turns the written package back into CSV. Id 0x200 appears as 512, and the 0.02
    // periods appear as 20.000000 and 20.0.
    String csv = export(pack);
    assertTrue(section(csv, "Matrices").contains(";CanBus_Matrix;CanBus;TorqueFrame;512;1;20.000000;"
        + "EngineEcu;0;20.000000;0.000000;5.000000;0;0.000000;null;"));
    assertTrue(section(csv, "Signals").contains(";Torque;8;20.0;0;20.0;0"));
    assertTrue(section(csv, "Signal_Mappings").contains(";Torque;CanBus_Matrix;TorqueFrame;0;Motorola"));
  }

  @Test
  public void canAddressingFollowsTheBus() {
    // This bus has the same name as can; only its extended flag differs.
    Bus extended = new Bus("CanBus", true, true, 500.0);
    write(new FrameBuilder(), List.of(frame("Std", can, 1, 1), frame("Ext", extended, 2, 1)), List.of(),
        List.of(), List.of());
    // Index 0 holds the model's own triggering, so the new frames are expected at indexes 1 and 2,
    // in the order they were passed.
    List<?> triggerings = channel(pack).getFrameTriggerings();
    assertEquals(CanAdressingModeType.STANDARD,
        ((CanFrameTriggering) triggerings.get(1)).getCanAddressingMode());
    assertEquals(CanAdressingModeType.EXTENDED,
        ((CanFrameTriggering) triggerings.get(2)).getCanAddressingMode());
  }

  @Test
  public void newLinFrameGoesAfterTheLastPositionOfTheContinuousTable() {
    LinFrameTriggering existing = Models.toLin(pack);
    LinCluster cluster = (LinCluster) channel(pack).getCommunicationCluster();
    LinScheduleTable continuous = null;
    // Two tables are made, first RUN_ONCE and then RUN_CONTINUOUS, so continuous ends up holding
    // the continuous one. The new frame must go there and not into the run-once table.
    for (RunMode mode : List.of(RunMode.RUN_ONCE, RunMode.RUN_CONTINUOUS)) {
      continuous = new LinScheduleTable();
      continuous.setRunMode(mode);
      continuous.setLinCluster(cluster);
    }
    // The existing frame takes position 4, so the new frame is expected at position 4 + 1 = 5.
    RelativelyScheduledTiming slot = new RelativelyScheduledTiming();
    slot.setPositionInTable(4);
    slot.setLinFrameTriggering(existing);
    RelativelyScheduledTiming added = slotOfNewLinFrame();
    assertSame(continuous, added.getScheduleTable());
    assertEquals(5, (int) added.getPositionInTable());
    // 1.4 x 124 bits at 19.2 kbit/s is 9.04 ms: two 5 ms slots
    assertEquals(0.010, added.getDelay(), 1e-9);
  }

  @Test
  public void linClusterWithoutTableGetsOne() {
    // After the conversion the cluster has no schedule table; the layer must create exactly one
    // and place the new frame at position 0.
    Models.toLin(pack);
    RelativelyScheduledTiming added = slotOfNewLinFrame();
    LinCluster cluster = (LinCluster) channel(pack).getCommunicationCluster();
    assertEquals(List.of(added.getScheduleTable()), cluster.getScheduleTables());
    assertEquals(0, (int) added.getPositionInTable());
  }

  @Test
  public void newSignalGetsTheSignedRangeOfItsSize() {
    // Each signal is passed as unaffected; each should get an integer type named t_ plus the
    // signal name.
    write(new FrameBuilder(), List.of(), List.of(), List.of(),
        List.of(new Signal("Wide", 32, 0.1), new Signal("Widest", 64, 0.1)));
    List<String> ranges = new ArrayList<String>();
    for (String type : List.of("t_Wide", "t_Widest")) {
      IntegerType t = element(pack, type);
      ranges.add(t.getLowerLimit().getValue() + ".." + t.getUpperLimit().getValue());
    }
    // A 32-bit signal gets -2^31..2^31-1, and a 64-bit signal gets the full long range.
    assertEquals(List.of("-2147483648..2147483647", "-9223372036854775808..9223372036854775807"), ranges);
  }

  @Test
  public void frameOverEightBytesIsCutIntoSevenByteIPdus() {
    // 20 bytes split into 7 + 7 + 6 bytes, which gives 56, 56 and 48 bits. The existing SpeedPdu
    // has no length set, so it prints null.
    write(new FrameBuilder(), List.of(frame("Big", can, 3, 20)), List.of(), List.of(), List.of());
    List<String> pdus = new ArrayList<String>();
    for (IPduTriggering t : channel(pack).getIPduTriggerings()) {
      pdus.add(t.getIPdu().getShortName() + " " + t.getIPdu().getLength());
    }
    assertEquals(List.of("SpeedPdu null", "ipdu_Big_0 56", "ipdu_Big_1 56", "ipdu_Big_2 48"), pdus);
    autosar3x.system.fibex.fibexcore.corecommunication.Frame big = element(pack, "Big");
    assertEquals(3, big.getPduToFrameMappings().size());
  }

  @Test
  public void completedFrameAndUnaffectedSignals() {
    PhysicalChannel channel = channel(pack);
    // A second CAN frame, id 7 and 2 bytes, is put on the channel; the assertions further down
    // check that completing SpeedFrame leaves it unchanged.
    autosar3x.system.fibex.fibexcore.corecommunication.Frame otherFrame =
        new autosar3x.system.fibex.fibexcore.corecommunication.Frame();
    otherFrame.setShortName("OtherFrame");
    otherFrame.setFrameLength(2);
    CanFrameTriggering other = new CanFrameTriggering();
    other.setFrame(otherFrame);
    other.setIdentifier(7);
    other.setPhysicalChannel(channel);
    Signal speed = new Signal("SpeedSig", 16, 0.01);
    Signal extra = new Signal("Extra", 8, 0.01);
    // SpeedFrame is passed as completed with SpeedSig and Extra. Extra is also in the inserted
    // list, and Loose is unaffected.
    write(consumedOn(extra, "DashEcu"), List.of(), List.of(frame("SpeedFrame", can, 0x123, 4, speed, extra)),
        List.of(extra), List.of(new Signal("Loose", 4, 0.1)));

    CanFrameTriggering completed = (CanFrameTriggering) channel.getFrameTriggerings().get(0);
    assertEquals(List.of(0x123, 4), List.of(completed.getIdentifier(), completed.getFrame().getFrameLength()));
    assertEquals(List.of(7, 2), List.of(other.getIdentifier(), otherFrame.getFrameLength()));
    SignalIPdu pdu = (SignalIPdu) channel.getIPduTriggerings().get(0).getIPdu();
    // Extra must be the second mapping in the existing PDU. It starts at bit 16, right after the
    // 16-bit SpeedSig.
    ISignalToIPduMapping inserted = pdu.getSignalToPduMappings().get(1);
    assertEquals("isig_Extra", inserted.getSignal().getShortName());
    assertEquals(16, (int) inserted.getStartPosition());
    List<String> triggered = new ArrayList<String>();
    for (ISignalTriggering t : channel.getISignalTriggerings()) {
      triggered.add(t.getSignal().getSystemSignal().getShortName());
    }
    // The triggering for Loose, an unaffected signal, comes before the one for Extra, an inserted
    // signal.
    assertEquals(List.of("SpeedSig", "Loose", "Extra"), triggered);
  }

  @Test
  public void portsForTheSenderAndTheConsumersWithConnectorCreatedWhereNone() {
    // GaugeEcu is added to the package without a connector; the layer must create one on the
    // channel for it.
    EcuInstance gauge = new EcuInstance();
    gauge.setShortName("GaugeEcu");
    gauge.setARPackage(pack);
    Signal torque = new Signal("Torque", 8, 0.02);
    write(consumedOn(torque, "DashEcu", "GaugeEcu"), List.of(frame("TorqueFrame", can, 0x200, 1, torque)),
        List.of(), List.of(), List.of());
    PhysicalChannel channel = channel(pack);
    CommunicationConnector created = gauge.getConnectors().get(0);
    assertEquals("cc_CanChannel_GaugeEcu", created.getShortName());
    assertSame(channel, created.getChannel());
    List<String> ports = new ArrayList<String>();
    // For the new signal, PDU and frame triggerings at index 1, each port list is expected to hold
    // the sender's OUT port first, then an IN port for each consumer in flow order.
    for (SignalPort p : channel.getISignalTriggerings().get(1).getISignalPorts()) {
      ports.add(port(p.getCommunicationDirection(), p.getCommunicationConnector()));
    }
    for (IPduPort p : channel.getIPduTriggerings().get(1).getIPduPorts()) {
      ports.add(port(p.getCommunicationDirection(), p.getCommunicationConnector()));
    }
    for (FramePort p : channel.getFrameTriggerings().get(1).getFramePorts()) {
      ports.add(port(p.getCommunicationDirection(), p.getCommunicationConnector()));
    }
    assertEquals(List.of("OUT EngineEcu", "IN DashEcu", "IN GaugeEcu", "OUT EngineEcu", "IN DashEcu",
        "IN GaugeEcu", "OUT EngineEcu", "IN DashEcu", "IN GaugeEcu"), ports);
  }
}
