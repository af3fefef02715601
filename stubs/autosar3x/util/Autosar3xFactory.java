// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.util;

import autosar3x.genericstructure.commonpatterns.languagedatamodel.L4;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData4;
import autosar3x.swcomponent.datatype.datatypes.ARLimit;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinScheduleTable;
import autosar3x.system.fibex.fibex4lin.lincommunication.RelativelyScheduledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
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
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeType;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;

/** Creates the model objects that the layer adds to a model. */
public class Autosar3xFactory {
  public static final Autosar3xFactory eINSTANCE = new Autosar3xFactory();

  public ARLimit createARLimit() {
    return new ARLimit();
  }

  public BooleanType createBooleanType() {
    return new BooleanType();
  }

  public CanFrameTriggering createCanFrameTriggering() {
    return new CanFrameTriggering();
  }

  public CommunicationConnector createCommunicationConnector() {
    return new CommunicationConnector();
  }

  public CyclicTiming createCyclicTiming() {
    return new CyclicTiming();
  }

  public Frame createFrame() {
    return new Frame();
  }

  public FramePort createFramePort() {
    return new FramePort();
  }

  public IPduPort createIPduPort() {
    return new IPduPort();
  }

  public IPduTiming createIPduTiming() {
    return new IPduTiming();
  }

  public IPduTriggering createIPduTriggering() {
    return new IPduTriggering();
  }

  public ISignal createISignal() {
    return new ISignal();
  }

  public ISignalToIPduMapping createISignalToIPduMapping() {
    return new ISignalToIPduMapping();
  }

  public ISignalTriggering createISignalTriggering() {
    return new ISignalTriggering();
  }

  public IntegerType createIntegerType() {
    return new IntegerType();
  }

  public L4 createL4() {
    return new L4();
  }

  public LinFrameTriggering createLinFrameTriggering() {
    return new LinFrameTriggering();
  }

  public LinScheduleTable createLinScheduleTable() {
    return new LinScheduleTable();
  }

  public MlData4 createMlData4() {
    return new MlData4();
  }

  public PduToFrameMapping createPduToFrameMapping() {
    return new PduToFrameMapping();
  }

  public RealType createRealType() {
    return new RealType();
  }

  public RelativelyScheduledTiming createRelativelyScheduledTiming() {
    return new RelativelyScheduledTiming();
  }

  public SignalIPdu createSignalIPdu() {
    return new SignalIPdu();
  }

  public SignalPort createSignalPort() {
    return new SignalPort();
  }

  public SystemSignal createSystemSignal() {
    return new SystemSignal();
  }

  public TimeRangeType createTimeRangeType() {
    return new TimeRangeType();
  }
}
