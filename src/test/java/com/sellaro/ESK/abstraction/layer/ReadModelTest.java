/*
 * Reads the example model through Models.export and checks the exported CSV section by section. It
 * also changes single parts of the model, such as the bus type, timeouts, IPdu timing, sending
 * ports, extra receivers, runnable annotations and event chains, and checks which values the
 * export then picks.
 */
package com.sellaro.ESK.abstraction.layer;

import static com.sellaro.ESK.abstraction.layer.Models.channel;
import static com.sellaro.ESK.abstraction.layer.Models.element;
import static com.sellaro.ESK.abstraction.layer.Models.export;
import static com.sellaro.ESK.abstraction.layer.Models.runnable;
import static com.sellaro.ESK.abstraction.layer.Models.section;
import static org.junit.Assert.assertEquals;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReceivePointDataElement;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeType;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.sellaro.ESK.abstraction.layer.example.Example;

import java.io.IOException;
import java.util.List;

import org.junit.Test;

public class ReadModelTest {
  /**
   * JUnit builds a new instance for each test method, so every test changes its own copy of the
   * model.
   */
  private final ARPackage pack = Example.buildModel();

  /**
   * The columns from Period to Minimal_inter_arrival_time of the first frame.
   */
  private List<String> timing() throws IOException {
    // Splitting the first Matrices row on ';' leaves an empty field at index 0, so indexes 9 to 14
    // are the six timing columns, and index 6, used below, is the frame's deadline.
    return List.of(section(export(pack), "Matrices").get(0).split(";")).subList(9, 15);
  }

  @Test
  public void exportsEverySectionFromTheModel() throws IOException {
    // Worked values: 500000 bit/s shows as 500, identifier 0x100 as 256, the 0.01 s cycle as
    // 10.000000, the 0.1 s alive timeout as 100.0 and the 0.05 s chain deadline as 50.0.
    String csv = export(pack);
    assertEquals(List.of(";EngineEcu;5.0", ";DashEcu;5.0"), section(csv, "ECUS"));
    assertEquals(List.of(";CanBus;500;CAN"), section(csv, "BUS"));
    assertEquals(List.of(";cc_EngineEcu;CanBus;EngineEcu", ";cc_DashEcu;CanBus;DashEcu"),
        section(csv, "Connections"));
    assertEquals(List.of(";ComputeSpeed", ";ShowSpeed"), section(csv, "Functions"));
    assertEquals(List.of(";iComputeSpeed;ComputeSpeed;EngineEcu;10.000000;0.000000;2.000000;1",
        ";iShowSpeed;ShowSpeed;DashEcu;20.000000;0.000000;0.000000;1"), section(csv, "Function_Mappings"));
    assertEquals(List.of(";Speed;iComputeSpeed;iShowSpeed"), section(csv, "Flows"));
    assertEquals(List.of(";SpeedSig;16;10.0;0;100.0;0;EngineEcu"), section(csv, "Signals"));
    assertEquals(List.of(";CanBus_Matrix;CanBus;SpeedFrame;256;8;100.000000;EngineEcu;0;10.000000;"
        + "0.000000;5.000000;0;0.000000;null;"), section(csv, "Matrices"));
    assertEquals(List.of(";SpeedSig;CanBus_Matrix;SpeedFrame;0;Intel"), section(csv, "Signal_Mappings"));
    assertEquals(List.of(";Speed;CanBus/SpeedSig;"), section(csv, "Flow_Mappings"));
    assertEquals(List.of(";SpeedChain;50.0;iComputeSpeed;CanBus_Matrix/SpeedFrame;iShowSpeed"),
        section(csv, "Event_Chains"));
  }

  @Test
  public void readsLinChannelsLikeCan() throws IOException {
    // The LIN cluster's 19200 bit/s shows as 19, and the LIN identifier 5 takes the place of 256
    // in the Matrices row.
    Models.toLin(pack);
    String csv = export(pack);
    assertEquals(List.of(";LinBus;19;LIN"), section(csv, "BUS"));
    assertEquals(List.of(";LinBus_Matrix;LinBus;SpeedFrame;5;8;100.000000;EngineEcu;0;10.000000;"
        + "0.000000;5.000000;0;0.000000;null;"), section(csv, "Matrices"));
  }

  @Test
  public void deadlineRules() throws IOException {
    RPortPrototype in = runnable(pack, "DashBehavior").getDataReceivePoints().get(0).getDataElement()
        .getRPortPrototype();
    // The receiver now has alive timeouts of 0.1 s and 0.04 s, and the receiving signal port also
    // gets a 0.02 s timeout.
    UnqueuedReceiverComSpec shorter = new UnqueuedReceiverComSpec();
    shorter.setAliveTimeout(0.04);
    in.getRequiredComSpecs().add(shorter);
    SignalPort port = channel(pack).getISignalTriggerings().get(0).getISignalPorts().get(1);
    port.setTimeout(0.02);
    // OtherSig has no data mapping, so its row has no sender column; it is packed at bit 16 of the
    // same PDU and so shares the frame.
    SystemSignal other = new SystemSignal();
    other.setShortName("OtherSig");
    other.setLength(8);
    other.setARPackage(pack);
    ISignal iOther = new ISignal();
    iOther.setSystemSignal(other);
    ISignalToIPduMapping inPdu = new ISignalToIPduMapping();
    inPdu.setSignal(iOther);
    inPdu.setStartPosition(16);
    inPdu.setSignalIPdu((SignalIPdu) channel(pack).getIPduTriggerings().get(0).getIPdu());
    // the smallest alive timeout wins over the port timeout; the frame takes it and hands it on
    String csv = export(pack);
    assertEquals(List.of(";OtherSig;8;10.0;0;40.0;0", ";SpeedSig;16;10.0;0;40.0;0;EngineEcu"),
        section(csv, "Signals"));
    assertEquals("40.000000", section(csv, "Matrices").get(0).split(";")[6]);

    // With no alive timeout left, the 0.02 s port timeout decides, giving 20.0.
    in.getRequiredComSpecs().clear();
    assertEquals(";SpeedSig;16;10.0;0;20.0;0;EngineEcu", section(export(pack), "Signals").get(1));

    // With a zero port timeout as well, the deadline falls back to the 10.0 period, for the
    // signals and for the frame alike.
    port.setTimeout(0.0);
    csv = export(pack);
    assertEquals(List.of(";OtherSig;8;10.0;0;10.0;0", ";SpeedSig;16;10.0;0;10.0;0;EngineEcu"),
        section(csv, "Signals"));
    assertEquals("10.000000", section(csv, "Matrices").get(0).split(";")[6]);
  }

  @Test
  public void ipduTimingComesFromTheTriggeringBeforeThePdu() throws IOException {
    // This timing is attached to the PDU itself. The first check shows that the triggering's
    // cyclic timing is used while it exists, so the PDU's repeats, debounce and minimum delay stay
    // unused.
    IPduTiming spec = new IPduTiming();
    EventControlledTiming events = new EventControlledTiming();
    events.setNumberOfRepeats(3);
    TimeRangeType debounce = new TimeRangeType();
    debounce.setValue(0.002);
    events.setDebounceTime(debounce);
    spec.setEventControlledTiming(events);
    spec.setMinimumDelay(0.001);
    spec.setSignalIPdu((SignalIPdu) channel(pack).getIPduTriggerings().get(0).getIPdu());
    assertEquals(List.of("10.000000", "0.000000", "5.000000", "0", "0.000000", "null"), timing());

    // without a cyclic timing the cycle is 1 s
    channel(pack).getIPduTriggerings().get(0).setTimingRequirement(null);
    // Without the triggering's timing the PDU's own timing is used: 3 repeats, a debounce of 0.002
    // s shown as 2.000000 and a minimum delay of 0.001 s shown as 1.000000.
    assertEquals(List.of("1000.000000", "0.000000", "5.000000", "3", "2.000000", "1.000000"), timing());
  }

  @Test
  public void jitterIsTheLargestComPeriodOfTheSendingEcus() throws IOException {
    EcuInstance dash = element(pack, "DashEcu");
    // DashEcu's com period becomes 0.05 s, but its new port only changes the jitter once it sends.
    dash.setComProcessingPeriod(0.05);
    IPduPort port = new IPduPort();
    port.setCommunicationConnector(dash.getConnectors().get(0));
    port.setCommunicationDirection(communicationDirectionType.IN);
    channel(pack).getIPduTriggerings().get(0).getIPduPorts().add(port);
    assertEquals("5.000000", timing().get(2));
    port.setCommunicationDirection(communicationDirectionType.OUT);
    assertEquals("50.000000", timing().get(2));
    // a frame whose IPdu is not triggered has no jitter, like no period
    channel(pack).getIPduTriggerings().clear();
    assertEquals(List.of("null", "null", "null"), timing().subList(0, 3));
  }

  @Test
  public void dataElementOfTheSameNameJoinsTheFlowFoundForThatName() throws IOException {
    // a gauge, read before the engine, receives its own data element named Speed
    InternalBehavior gauge = new InternalBehavior();
    gauge.setComponent(new AtomicSoftwareComponentType());
    RunnableEntity read = new RunnableEntity();
    read.setShortName("ReadGauge");
    gauge.getRunnables().add(read);
    DataElementPrototype speed = new DataElementPrototype();
    speed.setShortName("Speed");
    DataReceivePointDataElement ref = new DataReceivePointDataElement();
    ref.setDataElementPrototype(speed);
    ref.setRPortPrototype(new RPortPrototype());
    DataReceivePoint receive = new DataReceivePoint();
    receive.setDataElement(ref);
    read.getDataReceivePoints().add(receive);
    ARPackage software = pack.getSubPackages().get(0);
    software.getElements().add(0, gauge);
    assertEquals(List.of(";Speed;iComputeSpeed;iReadGauge;iShowSpeed"), section(export(pack), "Flows"));
  }

  @Test
  public void runnableDefaultsAndAnnotations() throws IOException {
    // Without any timing event, ShowSpeed falls back to a 50.000000 period; the Offset of 0.003 s
    // shows as 3.000000 and Priority 4 replaces the 1 seen before.
    Models.<InternalBehavior>element(pack, "DashBehavior").getEvents().clear();
    RunnableEntity compute = runnable(pack, "EngineBehavior");
    compute.getExtensions().put("Offset", 0.003);
    compute.getExtensions().put("Priority", 4);
    assertEquals(List.of(";iComputeSpeed;ComputeSpeed;EngineEcu;10.000000;3.000000;2.000000;4",
        ";iShowSpeed;ShowSpeed;DashEcu;50.000000;0.000000;0.000000;1"),
        section(export(pack), "Function_Mappings"));
  }

  @Test
  public void chainsAreGroupedByNameInSegmentOrder() throws IOException {
    // One tag can hold several chain entries separated by ';'. Late runs Dash, then SpeedSig
    // through the signal triggering, then Engine, with its 0.02 s deadline shown as 20.0. Speed
    // runs Dash, then Engine, at 0.04 s, and leaves out the frame because its tag was cleared.
    runnable(pack, "EngineBehavior").getExtensions().put("EventChainElement", "Late:3:0.02;Speed:2");
    runnable(pack, "DashBehavior").getExtensions().put("EventChainElement", "Late:1;Speed:1:0.04");
    channel(pack).getFrameTriggerings().get(0).getExtensions().clear();
    channel(pack).getISignalTriggerings().get(0).getExtensions().put("EventChainElement", "Late:2");
    assertEquals(List.of(";Late;20.0;iShowSpeed;SpeedSig;iComputeSpeed", ";Speed;40.0;iShowSpeed;iComputeSpeed"),
        section(export(pack), "Event_Chains"));
  }
}
