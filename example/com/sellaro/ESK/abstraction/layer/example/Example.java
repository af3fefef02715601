/*
 * Builds a small AUTOSAR 3.x model in memory, runs ESKAutosarAbstractionLayer over it and prints
 * the CSV it exports. It then writes one kernel-model frame back into the same package with
 * toAutosar, and prints the export of a second, fresh layer. buildModel wires three parts that
 * meet in the shared SystemMapping and the shared physical channel: the topology (a CAN cluster, a
 * channel and two connected ECUs), the software side (one component and runnable per ECU, built by
 * component), and the communication chain from frame triggering down to ISignal. Both runs use the
 * same temp file and call setTempFile, fromAutosarModel and export in that order, reading the file
 * right after each export.
 */
package com.sellaro.ESK.abstraction.layer.example;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.commonstructure.resourceconsumption.executiontime.WorstCaseExecutionTime;
import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReceivePointDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.SystemMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;
import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeType;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.EcuResourceEstimation;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.sellaro.ESK.abstraction.layer.ESKAutosarAbstractionLayer;

import embedded.system.kernel.m2.Allocation;
import embedded.system.kernel.m2.Bus;
import embedded.system.kernel.m2.ECU;
import embedded.system.kernel.m2.Flow;
import embedded.system.kernel.m2.Frame;
import embedded.system.kernel.m2.FunctionCall;
import embedded.system.kernel.m2.Signal;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import network.analyser.synthesis.FrameBuilder;

/**
 * The host's part, as an example: builds in code a small AUTOSAR model as the AUTOSAR tool would
 * hand it, exports its timing CSV, writes one new frame back with toAutosar and exports again.
 */
public class Example {
  public static void main(String[] args) throws IOException {
    ARPackage pack = buildModel();
    // createTempFile returns a new, uniquely named path with the prefix esk; the layer writes its
    // CSV there and the whole file is read back into one string.
    File csv = File.createTempFile("esk", ".csv");
    ESKAutosarAbstractionLayer layer = new ESKAutosarAbstractionLayer();
    layer.setTempFile(csv);
    layer.fromAutosarModel(pack);
    layer.export();
    System.out.println(Files.readString(csv.toPath()));

    // the network synthesis put a new signal, consumed on DashEcu, into a new frame of EngineEcu
    Signal torque = new Signal("Torque", 8, 0.02);
    Flow flow = new Flow();
    flow.getConsumers().add(new FunctionCall(new ECU("DashEcu")));
    FrameBuilder builder = new FrameBuilder();
    // The allocation ties the torque signal to the flow it carries; toAutosar reads it through the
    // builder.
    builder.getAllocations().add(new Allocation(torque, flow));
    // TorqueFrame sits on a CAN bus with 11-bit identifiers at 500 kbit/s, and EngineEcu sends it
    // with identifier 0x200, 1 data byte and a 0.02 s period; the bus name matches the CanCluster
    // short name given in buildModel.
    Frame frame = new Frame("TorqueFrame", new Bus("CanBus", true, false, 500.0), new ECU("EngineEcu"),
        0x200, 1, 0.02);
    // Torque is the frame's first signal, so Signal.getPosition places it at bit 0; its 8 bits
    // fill the single data byte.
    frame.getSignals().add(torque);
    // Only the first list carries a frame and the other three go in empty; each new ArrayList
    // copies its List.of contents into a modifiable list, and the last argument names the bus.
    layer.toAutosar(builder, pack, new ArrayList<Frame>(List.of(frame)), new ArrayList<Frame>(),
        new ArrayList<Signal>(), new ArrayList<Signal>(), "CanBus");

    // A new layer instance reads the package as toAutosar left it, so the second CSV shows
    // whatever the write added.
    ESKAutosarAbstractionLayer again = new ESKAutosarAbstractionLayer();
    again.setTempFile(csv);
    again.fromAutosarModel(pack);
    again.export();
    System.out.println("After toAutosar:");
    System.out.println(Files.readString(csv.toPath()));
  }

  /**
   * Two ECUs on one CAN channel; EngineEcu's runnable sends Speed in SpeedFrame to DashEcu's.
   */
  public static ARPackage buildModel() {
    // Root holds the system and the ECU instances, and Software holds the signal, the frame and
    // the behaviors; elements are filed with setARPackage, and the tests find them again by
    // walking all packages from Root.
    ARPackage root = named(new ARPackage(), "Root");
    ARPackage software = named(new ARPackage(), "Software");
    root.getSubPackages().add(software);
    // The fully qualified name keeps this model class apart from java.lang.System.
    autosar3x.system.System sys = named(new autosar3x.system.System(), "System");
    sys.setARPackage(root);
    sys.setSoftwareComposition(new SoftwareComposition());
    SystemMapping mapping = new SystemMapping();
    // This one mapping collects every SW-to-ECU mapping, data mapping and resource estimation
    // added below.
    sys.setMapping(mapping);

    CanCluster cluster = named(new CanCluster(), "CanBus");
    // The cluster speed is in bit/s; the exported BUS row shows this 500000 as 500.
    cluster.setSpeed(500000.0);
    PhysicalChannel channel = named(new PhysicalChannel(), "CanChannel");
    channel.setCommunicationCluster(cluster);
    // Both connectors point at the same channel, which puts the two ECUs on one bus.
    CommunicationConnector engineCx = connectedEcu(root, "EngineEcu", channel);
    CommunicationConnector dashCx = connectedEcu(root, "DashEcu", channel);

    SystemSignal signal = named(new SystemSignal(), "SpeedSig");
    // SpeedSig is 16 bits long, which the Signals row shows as its size.
    signal.setLength(16);
    signal.setARPackage(software);
    DataElementPrototype speed = named(new DataElementPrototype(), "Speed");
    PPortPrototype out = named(new PPortPrototype(), "SpeedOut");
    RPortPrototype in = named(new RPortPrototype(), "SpeedIn");
    UnqueuedReceiverComSpec comSpec = new UnqueuedReceiverComSpec();
    // The receiver's alive timeout of 0.1 s becomes the 100.0 deadline in the Signals row and the
    // 100.000000 in the Matrices row.
    comSpec.setAliveTimeout(0.1);
    in.getRequiredComSpecs().add(comSpec);

    // ComputeSpeed runs every 0.01 s on EngineEcu, exported as 10.000000 in Function_Mappings; the
    // send point is added here because component returns only the runnable.
    RunnableEntity compute = component(software, mapping, engineCx.getEcuInstance(), "Engine",
        "ComputeSpeed", 0.01, signal, speed, out);
    // The send point names the data element through the provided port; together with the receive
    // point below it yields the Flows row Speed;iComputeSpeed;iShowSpeed.
    DataSendPointDataElement sent = new DataSendPointDataElement();
    sent.setDataElementPrototype(speed);
    sent.setPPortPrototype(out);
    DataSendPoint send = new DataSendPoint();
    send.setDataElement(sent);
    compute.getDataSendPoints().add(send);
    // ShowSpeed runs every 0.02 s on DashEcu and is exported as 20.000000; it uses the same signal
    // and data element as the sender, but through the required port.
    RunnableEntity show = component(software, mapping, dashCx.getEcuInstance(), "Dash", "ShowSpeed",
        0.02, signal, speed, in);
    DataReceivePointDataElement received = new DataReceivePointDataElement();
    received.setDataElementPrototype(speed);
    received.setRPortPrototype(in);
    DataReceivePoint receive = new DataReceivePoint();
    receive.setDataElement(received);
    show.getDataReceivePoints().add(receive);

    // Only ComputeSpeed gets a worst-case execution time, 0.002 s, which shows as 2.000000;
    // ShowSpeed has none and shows 0.000000.
    WorstCaseExecutionTime wcet = new WorstCaseExecutionTime();
    wcet.setRunnable(compute);
    wcet.setMaximalExecutionTime(0.002);
    ResourceConsumption consumption = new ResourceConsumption();
    consumption.getExecutionTimes().add(wcet);
    EcuResourceEstimation estimation = new EcuResourceEstimation();
    estimation.setRteResourceEstimation(consumption);
    mapping.getResourceEstimations().add(estimation);

    // This is the AUTOSAR Frame, written out in full to keep it apart from the imported
    // kernel-model Frame; its length of 8 becomes the DLC column of the Matrices row.
    autosar3x.system.fibex.fibexcore.corecommunication.Frame frame = named(
        new autosar3x.system.fibex.fibexcore.corecommunication.Frame(), "SpeedFrame");
    frame.setFrameLength(8);
    frame.setARPackage(software);
    SignalIPdu pdu = named(new SignalIPdu(), "SpeedPdu");
    PduToFrameMapping pduToFrame = new PduToFrameMapping();
    pduToFrame.setPdu(pdu);
    frame.getPduToFrameMappings().add(pduToFrame);
    // The identifier 0x100 is exported as 256. The OUT frame port on EngineEcu's connector makes
    // that ECU the frame's sender in the Matrices row.
    CanFrameTriggering frameTriggering = named(new CanFrameTriggering(), "SpeedFrameTriggering");
    frameTriggering.setFrame(frame);
    frameTriggering.setIdentifier(0x100);
    frameTriggering.setPhysicalChannel(channel);
    FramePort framePort = new FramePort();
    framePort.setCommunicationConnector(engineCx);
    framePort.setCommunicationDirection(communicationDirectionType.OUT);
    frameTriggering.getFramePorts().add(framePort);

    // The OUT IPdu port on EngineEcu's connector makes it the PDU's sender; its com period of
    // 0.005 s gives the 5.000000 jitter in the Matrices row.
    IPduTriggering pduTriggering = named(new IPduTriggering(), "SpeedPduTriggering");
    pduTriggering.setIPdu(pdu);
    // setPhysicalChannel alone also lists this triggering under the channel, which is where the
    // tests later fetch it from.
    pduTriggering.setPhysicalChannel(channel);
    IPduPort pduPort = new IPduPort();
    pduPort.setCommunicationConnector(engineCx);
    pduPort.setCommunicationDirection(communicationDirectionType.OUT);
    pduTriggering.getIPduPorts().add(pduPort);
    // The cyclic timing is linked from the triggering's side and repeats every 0.01 s, which gives
    // the 10.000000 period; when the triggering's timing requirement is removed, the tests see the
    // cycle fall back to 1 s.
    IPduTiming timing = new IPduTiming();
    timing.setIPduTriggering(pduTriggering);
    CyclicTiming cyclic = new CyclicTiming();
    TimeRangeType period = new TimeRangeType();
    period.setValue(0.01);
    cyclic.setRepeatingTime(period);
    cyclic.setIPduTiming(timing);

    ISignal iSignal = named(new ISignal(), "SpeedISignal");
    iSignal.setSystemSignal(signal);
    ISignalToIPduMapping signalToPdu = new ISignalToIPduMapping();
    signalToPdu.setSignal(iSignal);
    signalToPdu.setStartPosition(0);
    // The signal starts at bit 0 of the PDU; MOST_SIGNIFICANT_BYTE_LAST is exported as Intel in
    // Signal_Mappings.
    signalToPdu.setPackingByteOrder(ByteOrderEnum.MOST_SIGNIFICANT_BYTE_LAST);
    signalToPdu.setSignalIPdu(pdu);
    ISignalTriggering signalTriggering = named(new ISignalTriggering(), "SpeedSignalTriggering");
    signalTriggering.setSignal(iSignal);
    signalTriggering.setPhysicalChannel(channel);
    // The port on EngineEcu sends and the one on DashEcu receives; the tests take the second port,
    // index 1, as the receiver when they set a port timeout.
    for (CommunicationConnector cx : List.of(engineCx, dashCx)) {
      SignalPort signalPort = new SignalPort();
      signalPort.setCommunicationConnector(cx);
      signalPort.setCommunicationDirection(cx == engineCx ? communicationDirectionType.OUT
          : communicationDirectionType.IN);
      signalTriggering.getISignalPorts().add(signalPort);
    }

    // Each value takes the form chain:segment, with an optional deadline in seconds. These three
    // tags put the runnable, the frame and the receiver into SpeedChain as segments 1 to 3, with a
    // 0.05 s deadline that is exported as 50.0.
    compute.getExtensions().put("EventChainElement", "SpeedChain:1:0.05");
    frameTriggering.getExtensions().put("EventChainElement", "SpeedChain:2");
    show.getExtensions().put("EventChainElement", "SpeedChain:3");
    return root;
  }

  /**
   * Sets the short name and returns the same element with its own type, so an element can be built
   * and named in one expression.
   */
  private static <T extends Identifiable> T named(T element, String shortName) {
    element.setShortName(shortName);
    return element;
  }

  /**
   * Each ECU has a com processing period of 0.005 s and a COMPeriod extension of 5.0, and the ECUS
   * row shows 5.0. Its connector is named cc_ followed by the ECU name; callers reach the ECU
   * again through getEcuInstance.
   */
  private static CommunicationConnector connectedEcu(ARPackage pack, String name, PhysicalChannel ch) {
    EcuInstance ecu = named(new EcuInstance(), name);
    ecu.setComProcessingPeriod(0.005);
    ecu.getExtensions().put("COMPeriod", 5.0);
    ecu.setARPackage(pack);
    CommunicationConnector cx = named(new CommunicationConnector(), "cc_" + name);
    cx.setChannel(ch);
    cx.setEcuInstance(ecu);
    return cx;
  }

  /**
   * A component mapped on ecu, whose one runnable runs every period seconds, and the data mapping
   * of its port to the signal.
   */
  private static RunnableEntity component(ARPackage pack, SystemMapping mapping, EcuInstance ecu,
      String name, String runnableName, double period, SystemSignal signal, DataElementPrototype data,
      PortPrototype port) {
    // The component type is named name+Swc and its prototype is named name; the prototype is what
    // gets mapped onto the ECU and referenced by the data mapping.
    AtomicSoftwareComponentType type = named(new AtomicSoftwareComponentType(), name + "Swc");
    ComponentPrototype prototype = named(new ComponentPrototype(), name);
    prototype.setType(type);
    SwCompToEcuMappingComponent mapped = new SwCompToEcuMappingComponent();
    mapped.setTargetComponentPrototype(prototype);
    SwcToEcuMapping swMapping = new SwcToEcuMapping();
    swMapping.setEcuInstance(ecu);
    swMapping.getComponents().add(mapped);
    mapping.getSwMappings().add(swMapping);

    // The data mapping ties the given port and data element of this prototype to the system
    // signal, so the sender and the receiver both map to SpeedSig.
    SenderReceiverToSignalMappingDataElement dataRef = new SenderReceiverToSignalMappingDataElement();
    dataRef.setDataElement(data);
    dataRef.getComponentPrototypes().add(prototype);
    dataRef.setPortPrototype(port);
    SenderReceiverToSignalMapping dataMapping = new SenderReceiverToSignalMapping();
    dataMapping.setSignal(signal);
    dataMapping.setDataElement(dataRef);
    mapping.getDataMappings().add(dataMapping);

    InternalBehavior behavior = named(new InternalBehavior(), name + "Behavior");
    behavior.setComponent(type);
    behavior.setARPackage(pack);
    // The runnable appears in Function_Mappings under its own name, with an i in front as its
    // instance, for example iComputeSpeed.
    RunnableEntity runnable = named(new RunnableEntity(), runnableName);
    behavior.getRunnables().add(runnable);
    TimingEvent event = new TimingEvent();
    // The timing event starts the runnable every period seconds; it is the behavior's only event.
    event.setStartOnEvent(runnable);
    event.setPeriod(period);
    behavior.getEvents().add(event);
    return runnable;
  }
}
