/*
 * Reads an AUTOSAR 3.x system model into flat lists and maps of ECUs, CAN and LIN channels, atomic
 * components, behaviours, signals, frames, data flows and event-chain entries. It writes them to a
 * semicolon-separated CSV, and it writes new frames and signals back into an AUTOSAR package.
 * fromAutosarModel runs the reading steps in a fixed order, and each step depends on collections
 * filled by the steps before it. export writes the CSV to the file given to setTempFile. toAutosar
 * builds frames, triggerings, IPdus, signals and ports from an embedded-system frame model, using
 * the maps filled while reading. Most model time values are multiplied by 1000 before they are
 * stored or exported, to match the "_ms" columns.
 */
package com.sellaro.ESK.abstraction.layer;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.MeasuredExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.SimulatedExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.WorstCaseExecutionTime;
import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.communication.RPortComSpec;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.datatype.datatypes.ARLimit;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataWriteAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReadAccessDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReceivePointDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataWriteAccessDataElement;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.SystemMapping;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;
import autosar3x.system.fibex.fibex4can.cancommunication.CanAdressingModeType;
import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinChecksumType;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinScheduleTable;
import autosar3x.system.fibex.fibex4lin.lincommunication.RelativelyScheduledTiming;
import autosar3x.system.fibex.fibex4lin.lincommunication.RunMode;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.Pdu;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeType;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.EcuResourceEstimation;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.geensys.ab.common30.utils.ARPackageUtil;

import embedded.system.kernel.m2.Allocation;
import embedded.system.kernel.m2.Bus;
import embedded.system.kernel.m2.ECU;
import embedded.system.kernel.m2.Flow;
import embedded.system.kernel.m2.FunctionCall;
import embedded.system.kernel.m2.Signal;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import network.analyser.synthesis.FrameBuilder;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ESKAutosarAbstractionLayer {

	/**
	 * Period in ms written by exportFunctionMappings for a runnable that no TimingEvent starts.
	 */
	private static final Double defaultPeriod = 50.0;
	/**
	 * Target of export. It must be set through setTempFile before export is called.
	 */
	private File tmpFile;
	// ------------------------------------------------------------------
	protected autosar3x.system.System sys;
	/**
	 * Both values are taken from sys when it is found. systemMapping is read again later by
	 * searchWCETTime for execution-time estimates.
	 */
	protected SoftwareComposition compo;
	/**
	 * Must be set before searchWCETTime runs, which happens during export.
	 */
	protected SystemMapping systemMapping;
	
	// ------------------------------------------------------------------
	// list of all globals of the SWC system extracted
	
	protected ArrayList<EcuInstance> ecuInstances = new ArrayList<EcuInstance>();
	/**
	 * Holds only channels whose cluster is CAN or LIN. Matrices, buses, channel lookups by name
	 * and LIN schedule setup all loop over this list.
	 */
	protected ArrayList<PhysicalChannel> channels = new ArrayList<PhysicalChannel>();
	/**
	 * Every connector of each ECU seen, with no duplicate check. Each one is written as a row in
	 * the Connections section.
	 */
	protected ArrayList<CommunicationConnector> connectors = new ArrayList<CommunicationConnector>();
	/**
	 * Atomic component types that are mapped to an ECU, each stored once.
	 */
	protected ArrayList<ComponentType> atoms = new ArrayList<ComponentType>();
	/**
	 * Mapped component prototypes, each stored once. A prototype mapped twice still gets two
	 * FunctionMapping entries.
	 */
	protected ArrayList<ComponentPrototype> components = new ArrayList<ComponentPrototype>();
	protected ArrayList<InternalBehavior> behaviors = new ArrayList<InternalBehavior>();
	protected ArrayList<SystemSignal> signals = new ArrayList<SystemSignal>();
	
//	 ------------------------------------------------------------------
//	 Mapping Components - Functions - ECUs
									   
	protected ArrayList<FunctionMapping> mappings = new ArrayList<FunctionMapping>();

	// ------------------------------------------------------------------
	// Data Flows
	
	protected ArrayList<SimpleMapping> dataMappings = new ArrayList<SimpleMapping>();
	/**
	 * One flow per inter-runnable variable, so every runnable reading or writing the same variable
	 * shares a flow.
	 */
	protected HashMap<InterRunnableVariable, SimpleFlow> mapIRV = new HashMap<InterRunnableVariable, SimpleFlow>();
	/**
	 * One flow per data element. A send point and a receive point of the same element meet in the
	 * same flow.
	 */
	protected HashMap<DataElementPrototype, SimpleFlow> mapDataElementPrototype = 
							new HashMap<DataElementPrototype, SimpleFlow>();
	/**
	 * All flows in creation order. That order is the row order of the Flows and Flow_Mappings
	 * sections.
	 */
	protected ArrayList<SimpleFlow> flows = new ArrayList<SimpleFlow>();
	
	// ------------------------------------------------------------------
	// signals properties (deadline and cycle)
	
	protected HashMap<SystemSignal, Double> deadlines= new HashMap<SystemSignal, Double>();
	/**
	 * Maps each IPdu to the frame that carries it. If an IPdu is in several frames, the last frame
	 * processed is kept.
	 */
	protected HashMap<IPdu, SimpleFrame> mappingIPduFrame= new HashMap<IPdu, SimpleFrame>();
	/**
	 * Frames built from CAN and LIN frame triggerings, in channel order. The Matrices and
	 * Signal_Mappings sections are written in this order.
	 */
	protected ArrayList<SimpleFrame> frames = new ArrayList<SimpleFrame>();
	/**
	 * Lists every ISignalTriggering of a signal across all channels. createISignalTriggering also
	 * adds to it, so later lookups find signals created during conversion.
	 */
	protected HashMap<SystemSignal, ArrayList<ISignalTriggering>> reverseSignal2trigger = new HashMap<SystemSignal, ArrayList<ISignalTriggering>>();
	/**
	 * Signals that have event-controlled timing on some channel. exportSignals writes isTrigger 1
	 * for them.
	 */
	protected ArrayList<SystemSignal> triggered= new ArrayList<SystemSignal>();
    /**
     * Signal cycle in ms. It comes from the signal triggering's repeating time, or from the
     * carrying frame's cycle when the triggering has none.
     */
    protected HashMap<SystemSignal, Double> cycles = new HashMap<SystemSignal, Double>();  
 
	// ------------------------------------------------------------------
	// e2e chains
	
	protected ArrayList<ChainEntry> chainEntries = new ArrayList<ChainEntry>();
	
	// ------------------------------------------------------------------
	// mapping from extracted objects to build objects
	
	protected HashMap<EcuInstance, SimpleECU> mapEcus = new HashMap<EcuInstance, SimpleECU>();
	/**
	 * Each channel seen through an ECU connector maps to one SimpleBus. This includes channels
	 * that are neither CAN nor LIN, which are missing from channels.
	 */
	protected HashMap<PhysicalChannel, SimpleBus> mapBus = new HashMap<PhysicalChannel, SimpleBus>();

// ------------------------------------------------------------------
	
	public ESKAutosarAbstractionLayer() {
		super();
	}
	
	//=========================================================================
	// 	Property setters and getters
	//=========================================================================

	// ------------------------------------------------------------------

	public void setTempFile(File csvFile) {
		// Sets the file that export overwrites.
		this.tmpFile = csvFile;
	}

	//=========================================================================
	//	AUTOSAR PARSER methods
	//=========================================================================
	
	/**
	 * Extract all global objects contained to an AUTOSAR package passed in argument
	 */
	protected boolean fromAutosar(ARPackage pack) {
		// Each element is tested against every kind separately, not with else-if, so an element
		// matching several kinds is handled by each branch it matches.
		for (PackageableElement elt : pack.getElements()) {
			// A System element supplies the data mappings, which give signal deadlines and
			// SimpleMappings, and the software-to-ECU mappings, which give FunctionMappings.
			if (elt instanceof autosar3x.system.System) {
				sys = (autosar3x.system.System) elt;
				compo = sys.getSoftwareComposition();
				systemMapping = sys.getMapping();
				EList<DataMapping> dMappings = systemMapping.getDataMappings();
				for (DataMapping dm : dMappings) {
					if (dm instanceof SenderReceiverToSignalMapping) {
						SenderReceiverToSignalMapping srdm = (SenderReceiverToSignalMapping) dm;
						// The instance ref gives the data element, its port and the component
						// prototypes that own it. The signal is reached through the ref's parent
						// mapping.
						SenderReceiverToSignalMappingDataElement sr = srdm.getDataElement();
						SystemSignal sig = sr.getSenderReceiverToSignalMapping().getSignal();
						DataElementPrototype data = sr.getDataElement();
						sr.getComponentPrototypes();
						PortPrototype pp = sr.getPortPrototype();
						// Only the first component prototype of the instance ref is kept in the
						// SimpleMapping.
						dataMappings.add(new SimpleMapping(data, sig,
								sr.getComponentPrototypes().get(0), pp));
						// Only required ports carry receiver com specs. Their alive timeout
						// becomes a deadline for the mapped signal.
						if (pp instanceof RPortPrototype) {
							RPortPrototype rpp = (RPortPrototype) pp;
							EList<RPortComSpec> rpcs = rpp.getRequiredComSpecs();
							for (RPortComSpec cs : rpcs) {
								if (cs instanceof UnqueuedReceiverComSpec) {
									UnqueuedReceiverComSpec ucs = (UnqueuedReceiverComSpec) cs;
									// Alive timeout times 1000. For example, 0.1 becomes 100.0 ms.
									Double timeOut = ucs.getAliveTimeout()*1000.0;
									// Alive timeouts of 0 or less mean there is no deadline. With
									// several receivers of the same signal, the smallest timeout
									// is kept, in ms. A null timeout throws when unboxed.
									if (timeOut > 0.0) {
										Double t = deadlines.get(sig);
										if (t == null)
											deadlines.put(sig, timeOut);
										else
											deadlines.put(sig, Math.min(timeOut, t));
									}
								}
							}
						}
					}
				}
				// Each component mapped to an ECU is handled here. Non-atomic component types are
				// skipped.
				EList<SwcToEcuMapping> swMaps = systemMapping.getSwMappings();
				for (SwcToEcuMapping m : swMaps) {
					EcuInstance ie = m.getEcuInstance();
					EList<SwCompToEcuMappingComponent> comps = m.getComponents();
					for (SwCompToEcuMappingComponent swm : comps) {
						ComponentPrototype cp = swm.getTargetComponentPrototype();
						ComponentType ct = cp.getType();
						if (ct instanceof AtomicSoftwareComponentType) {
							AtomicSoftwareComponentType a = (AtomicSoftwareComponentType) ct;
							if (!components.contains(cp))
								components.add(cp);
							if (!atoms.contains(a))
								atoms.add(a);
							// One FunctionMapping per prototype-to-ECU assignment. The behaviour
							// is filled in later by mappingFunctionEcuPostCreation, once all
							// packages have been read.
							FunctionMapping fm = new FunctionMapping(cp, ie);
							mappings.add(fm);
						}
					}
				}
			}
			// getOrCreateECU returns the same SimpleECU for an ECU it has already seen. connectECU
			// then records the ECU's connectors and buses.
			if (elt instanceof EcuInstance) {
				EcuInstance ie = (EcuInstance) elt;
				SimpleECU simpleEcu = getOrCreateECU(ie);
				connectECU(ie, simpleEcu);
			}
			// Only SystemSignal elements are collected. exportSignals and searchSystemSignal work
			// from this list.
			if (elt instanceof SystemSignal) {
				signals.add((SystemSignal) elt);
			}
			// Behaviours are collected from every package. Any step that links them to components
			// must wait until all packages are read.
			if (elt instanceof InternalBehavior) {
				behaviors.add((InternalBehavior) elt);
			}
		}
		// Returns true on every path, so the combined result in fromAutosarModel stays true.
		return true;
	}

	/**
	 * Connect an ECU to all bus it is connected
	 * @param ie
	 * @param simpleEcu
	 */
	protected void connectECU(EcuInstance ie, SimpleECU simpleEcu) {
		// Each connector is recorded, its channel becomes a SimpleBus the first time it is seen,
		// and the ECU and bus are linked both ways.
		EList<CommunicationConnector> ccs = ie.getConnectors();
		for (CommunicationConnector cc : ccs) {
			connectors.add(cc);

			PhysicalChannel ch = cc.getChannel();
			SimpleBus simpleBus;
			// A channel counts as seen only when it is in channels. That list holds only CAN and
			// LIN channels, so other kinds are converted again each time they are met.
			if (!channels.contains(ch)) {
				simpleBus = new SimpleBus(ch);
				mapBus.put(ch, simpleBus);

				CommunicationCluster c = ch.getCommunicationCluster();
				// Only CAN and LIN channels enter channels, so frames and buses of other
				// technologies never reach the export.
				if (c instanceof CanCluster)
					channels.add(ch);
				if (c instanceof LinCluster)
					channels.add(ch);
			} else
				simpleBus = mapBus.get(ch);

			// Links the ECU and the bus, whether the bus was just created or was already known.
			connect(simpleEcu, simpleBus);
		}
	}

	/**
	 * connect an ECU to a bus (bi-directional)
	 * @param simpleEcu
	 * @param simpleBus
	 */
	private void connect(SimpleECU simpleEcu, SimpleBus simpleBus) {
		// Adds the link on both sides so that each object can reach the other.
		simpleEcu.getBuses().add(simpleBus);
		simpleBus.getEcus().add(simpleEcu);
	}
	
	/**
	 * Add behaviors to all mappings
	 */
	protected void mappingFunctionEcuPostCreation() {
		// Must run after fromAutosar has read every package, because an atomic component and its
		// behaviour can sit in different packages. The cast holds because fromAutosar builds
		// FunctionMappings only for AtomicSoftwareComponentType.
		for (FunctionMapping fm : mappings) {
			AtomicSoftwareComponentType a = (AtomicSoftwareComponentType) fm.getProto().getType();
			// Gives null when no collected behaviour belongs to the component.
			// exportFunctionMappings skips such mappings.
			InternalBehavior beha = searchBehaviorOf(a);
			fm.setBahevior(beha);
		}
	}

//	 ------------------------------------------------------------------
	
	/**
	 * Extract all data flows (inter-runnable and inter-ECU)
	 * Flows are retro-created and updated based on behaviors of runnables
	 */
	protected void dataFlowsRetroCreation() {
		// Walks every runnable of every behaviour. Writes, send points and write accesses set the
		// flow's producer, so the last writer seen wins. Reads, receive points and read accesses
		// add consumers. It needs mappings and their behaviours filled first, because flow scopes
		// and producer ECUs are looked up there.
		for (InternalBehavior b : behaviors) {
			for (RunnableEntity r : b.getRunnables()) {
				// Inter-runnable variables get their own flows, keyed by the variable and with no
				// data element.
				EList<InterRunnableVariable> irvsW = r.getWrittenVariables();
				for (InterRunnableVariable irv : irvsW) {
					SimpleFlow f = getOrCreateFlow(irv, b);
					f.setProducer(r);
				}
				EList<InterRunnableVariable> irvsR = r.getReadVariables();
				for (InterRunnableVariable irv : irvsR) {
					SimpleFlow f = getOrCreateFlow(irv, b);
					f.getConsumers().add(r);
				}
				// The producing runnable is passed in so that an existing flow with the same name
				// can be reused if that flow accepts r as its producer.
				EList<DataSendPoint> dsps = r.getDataSendPoints();
				for (DataSendPoint dsp : dsps) {
					DataSendPointDataElement dspDE = dsp.getDataElement();
					DataElementPrototype dep = dspDE.getDataElementPrototype();
					PPortPrototype ppp = dspDE.getPPortPrototype();
					SimpleFlow f = getOrCreateFlow(dep, r, b, ppp);
					f.setProducer(r);
				}
				EList<DataReceivePoint> drps = r.getDataReceivePoints();
				for (DataReceivePoint drp : drps) {
					DataReceivePointDataElement drpDE = drp.getDataElement();
					DataElementPrototype dep = drpDE.getDataElementPrototype();
					RPortPrototype rpp = drpDE.getRPortPrototype();
					// The consumer side passes null as the runnable. This null is what
					// acceptProducer receives when a flow with the same name is looked up.
					SimpleFlow f = getOrCreateFlow(dep, null, b, rpp);
					f.getConsumers().add(r);
				}

				// Write accesses are handled like send points: they set the producer and the
				// provided port.
				EList<DataWriteAccess> dwas = r.getDataWriteAccess();
				for (DataWriteAccess dwa : dwas) {
					DataWriteAccessDataElement dwaDe = dwa.getDataElement();
					DataElementPrototype dep = dwaDe.getDataElementPrototype();
					PPortPrototype ppp = dwaDe.getPPortPrototype();
					SimpleFlow f = getOrCreateFlow(dep, r, b, ppp);
					f.setProducer(r);
				}
				// Read accesses are handled like receive points: they add a consumer and the
				// required port.
				EList<DataReadAccess> dras = r.getDataReadAccess();
				for (DataReadAccess dra : dras) {
					DataReadAccessDataElement draDe = dra.getDataElement();
					DataElementPrototype dep = draDe.getDataElementPrototype();
					RPortPrototype rpp = draDe.getRPortPrototype();
					SimpleFlow f = getOrCreateFlow(dep, null, b, rpp);
					f.getConsumers().add(r);
				}
			}
		}
	}

	/**
	 * 	Extract all frames and signals form all communication matrices (Can and Lin)
	 *  Signals are mapped to frame as part of the message
	 *  Cycle and deadlines of signals are extracted and used
	 *  to compute frame cycle and deadline from their contents
	 *  (by taking the minimum value)
	 */
	protected void matriceRetroCreation() {
		// Makes three passes per channel. Frame triggerings become SimpleFrames and fill the
		// IPdu-to-frame map. IPdu triggerings put timing, jitter and signal mappings on those
		// frames. Signal triggerings fill the reverse map, deadlines, cycles and triggered. A
		// final loop over all frames then derives deadlines.
		for (PhysicalChannel b : channels) {
			EList<FrameTriggering> fts = b.getFrameTriggerings();
			for (FrameTriggering ft : fts) {
				// The exclusion flag is read from the triggering's extensions. A missing value
				// counts as false.
				Boolean extension = getExtension(
						"ExcludeFromTimingAnalysis", ft,
						Boolean.class);
				if (ft instanceof CanFrameTriggering) {
					CanFrameTriggering cft = (CanFrameTriggering) ft;
					// The producer is the ECU behind the first OUT frame port that has a
					// connector, or null if there is none.
					EcuInstance inst = searchFrameProducer(cft);
					Frame f = cft.getFrame();
					SimpleFrame ff = new SimpleFrame(f.getShortName(), b,
							f.getFrameLength(), cft.getIdentifier(), inst,
							cft);
					ff.setExcludeFromTimingAnalysis(extension == null ? false
							: extension);
					frames.add(ff);
					EList<PduToFrameMapping> p2fms = f
							.getPduToFrameMappings();
					// Every IPdu carried by the frame points back to this SimpleFrame. Non-IPdu
					// PDUs are ignored.
					for (PduToFrameMapping p2fm : p2fms) {
						Pdu pdu = p2fm.getPdu();
						if (pdu instanceof IPdu) {
							IPdu ipdu = (IPdu) pdu;
							mappingIPduFrame.put(ipdu, ff);
						}
					}
				}
				// LIN frames get the same treatment as CAN frames. The triggering itself is kept
				// in the SimpleFrame, so updateAutosarFrame can change it later.
				if (ft instanceof LinFrameTriggering) {
					LinFrameTriggering lft = (LinFrameTriggering) ft;
					EcuInstance inst = searchFrameProducer(lft);
					Frame f = lft.getFrame();
					SimpleFrame ff = new SimpleFrame(f.getShortName(), b,
							f.getFrameLength(), lft.getIdentifier(), inst,
							lft);
					ff.setExcludeFromTimingAnalysis(extension == null ? false
							: extension);
					frames.add(ff);
					EList<PduToFrameMapping> p2fms = f.getPduToFrameMappings();
					for (PduToFrameMapping p2fm : p2fms) {
						Pdu pdu = p2fm.getPdu();
						if (pdu instanceof IPdu) {
							IPdu ipdu = (IPdu) pdu;
							mappingIPduFrame.put(ipdu, ff);
						}
					}
				}
			}
			// IPdu triggerings are read after all frames of the channel exist. The IPdu-to-frame
			// map is shared across channels, so IPdus mapped on an earlier channel are also found.
			EList<IPduTriggering> ipduTrigs= b.getIPduTriggerings();
			for (IPduTriggering t : ipduTrigs) {
				IPdu ipdu = t.getIPdu();
				SimpleFrame ff = mappingIPduFrame.get(ipdu);
				// IPdus that are not mapped to any collected frame are skipped entirely.
				if (ff != null) {	
					IPduTiming tr = t.getTimingRequirement();
					// When the triggering has no timing requirement, the SignalIPdu's own timing
					// specification is used instead.
					if (tr == null) {
						if (ipdu instanceof SignalIPdu) {
							SignalIPdu sipdu = (SignalIPdu) ipdu;
							tr = sipdu.getIPduTimingSpecification();					
						}
					}
					if (tr != null) {
						CyclicTiming c = tr.getCyclicTiming();
						// Without a cyclic timing, the cycle defaults to 1.0 and the offset to
						// 0.0, which gives 1000 ms and 0 ms. A repeating time of 0.01 gives 10.0
						// ms.
						double cycle = 1.0;
						double offset= 0.0;
						if (c!= null) {
							TimeRangeType rt = c.getRepeatingTime();
							if (rt != null)
								cycle= rt.getValue();
							TimeRangeType st = c.getStartingTime();
							if (st != null)
								offset= st.getValue();						
						}
						ff.setCycle(cycle*1000.0);
						ff.setOffset(offset*1000.0);
						// Event-controlled timing becomes a burst: the number of repeats plus the
						// debounce time in ms.
						EventControlledTiming ect= tr.getEventControlledTiming();
						if (ect != null) {
							Integer n= ect.getNumberOfRepeats();
							TimeRangeType dtrt= ect.getDebounceTime();
							// A missing debounce time counts as 1.0 s, and is stored in ms like
							// the other timing values.
							Double dt= dtrt == null? 1.0:dtrt.getValue().doubleValue();
							ff.setBurst(n, dt*1000.0);
						}
						// The minimum delay is optional. It is set in ms only when present.
						Double minimumDelay= tr.getMinimumDelay();
						if (minimumDelay != null)
							ff.setMinDelay(minimumDelay*1000.0);
					}
					// Jitter is the largest ComProcessingPeriod among the ECUs with an OUT port
					// for this IPdu, times 1000. For example, 0.005 and 0.002 give 5.0 ms. With no
					// such ECU the jitter is 0.
					EList<IPduPort> ports= t.getIPduPorts();
					double j= 0.0;
					for (IPduPort p : ports) {
						if (p.getCommunicationDirection() == 
								communicationDirectionType.OUT) {
							CommunicationConnector cc= p.getCommunicationConnector();
							if (cc != null) {
								EcuInstance e= cc.getEcuInstance();
								Double jitter= e.getComProcessingPeriod();
								if (jitter != null) {
									j= Math.max(j, jitter.doubleValue());
								}
							}
						}
					}
					ff.setJitter(j*1000.0);
					
					// Each ISignal in a SignalIPdu that refers to a SystemSignal gets a
					// SignalMapping holding the frame, start position and packing byte order.
					if (ipdu instanceof SignalIPdu) {
						SignalIPdu sipdu = (SignalIPdu) ipdu;
						EList<ISignalToIPduMapping> s2pms= sipdu.getSignalToPduMappings();
						for (ISignalToIPduMapping is2pm : s2pms) {
							ISignal isig = is2pm.getSignal();
							AbstractSignal asig = isig.getSystemSignal();
							if (asig instanceof SystemSignal) {
								SystemSignal sig = (SystemSignal) asig;
								new SignalMapping(ff, sig, is2pm.getStartPosition(), is2pm.getPackingByteOrder());
							}
						}
					}
				}
			}
			// Signal triggerings are indexed by their SystemSignal. A signal sent on several
			// channels collects all of its triggerings in one list.
			EList<ISignalTriggering> ists = b.getISignalTriggerings();
			for (ISignalTriggering ist : ists) {
				AbstractSignal asig = ist.getSignal().getSystemSignal();
				if (asig instanceof SystemSignal) {
					SystemSignal sig = (SystemSignal) asig;
					ArrayList<ISignalTriggering> list = reverseSignal2trigger.get(sig);
					if (list==null) {
						list = new ArrayList<ISignalTriggering>();
						list.add(ist);
						reverseSignal2trigger.put(sig, list);
					} else {
						list.add(ist);
					}
					EList<SignalPort> ports = ist.getISignalPorts();
					for (SignalPort signalPort : ports) {
						Double t= signalPort.getTimeout();
						// A deadline is taken from a port timeout only if none was set before. A
						// receiver alive timeout stored by fromAutosar wins. The unboxing throws
						// if a port has no timeout.
						if (t > 0.0) {
							Double d= deadlines.get(sig);
							if (d == null)
								deadlines.put(sig, t*1000.0);	
						}
					}
					// A later triggering of the same signal overwrites the cycle set by an earlier
					// one.
					CyclicTiming ct = ist.getCyclicTiming();
					if (ct != null) {
						TimeRangeType rt= ct.getRepeatingTime();
						if (rt != null)
							cycles.put(sig, rt.getValue()*1000.0);
					}
					// One entry is added per event-controlled triggering, so a signal triggered on
					// two channels appears twice.
					EventControlledTiming ect = ist.getEventControlledTiming();
					if (ect != null)
						triggered.add(sig);
				}
			}
		}
		// Runs after every channel has been read. A frame's deadline is the smallest deadline
		// among its signals. For example, signals at 20.0 and 50.0 ms give 20.0. A frame with no
		// signal deadlines takes its own cycle.
		for (SimpleFrame f : frames) {
			Double d= null;
			for (SignalMapping sm : f.getSignalMappings()) {
				SystemSignal sig = sm.getSignal();
				Double dd= deadlines.get(sig);
				if (dd != null){
					if (d == null)
						d= dd;
					else
						d= Math.min(d, dd);
				}
				
			}
			if (d == null)
				d= f.getCycle();
			
			f.setDeadline(d);
			// Signals without a deadline or cycle take the frame's values. A signal carried by
			// several frames keeps the values of the first frame processed.
			for (SignalMapping sm : f.getSignalMappings()) {
				SystemSignal sig = sm.getSignal();
				Double dd= deadlines.get(sig);
				if (dd == null)
					deadlines.put(sig, d);
				Double c= cycles.get(sig);
				if (c== null)
					cycles.put(sig, f.getCycle());
			}

		}
	}
	
	/**
	 * Map all data flows to signals
	 */
	protected void mappingFluxSignalRetroCreation() {
		// A flow gets the signal of the provider mapping for its data element. Its channels are
		// the distinct channels of the ports on all triggerings of that signal. Flows without such
		// a mapping keep no signal and no channels.
		for (SimpleFlow fx : flows) {
			DataElementPrototype d= fx.getData();
			SimpleMapping prodMap= searchDataMappingProducer(d);
			if (prodMap != null) {
				SystemSignal sig = prodMap.getSignal();
				fx.setSignal(sig);
				// Gives null when the signal is not triggered on any channel. The flow's channels
				// then stay unset, and exportFlowMappings checks for that.
				ArrayList<ISignalTriggering> ists= reverseSignal2trigger.get(sig);
				if (ists != null) {
					ArrayList<PhysicalChannel> usedChannels= new ArrayList<PhysicalChannel>();
					for (ISignalTriggering ist : ists) {
						EList<SignalPort> ports= ist.getISignalPorts();
						for (SignalPort p : ports) {
							PhysicalChannel c= p.getCommunicationConnector().getChannel();
							if (! usedChannels.contains(c)) {
								usedChannels.add(c);
							}
						}
					}
					fx.setChannels(usedChannels);
				}
			}
		}
	}
	
	/**
	 * Extract chains based on EventChainElement annotation
	 */
	protected void chainRetroCreation() {
		// EventChainElement annotations are read from runnables, frame triggerings and signal
		// triggerings. Each one is given the name used for that object elsewhere in the CSV: "i"
		// plus the runnable name, "<cluster>_Matrix/<frame>", or the signal short name.
		for (InternalBehavior beha : behaviors) {
			for (RunnableEntity r : beha.getRunnables()) {
				String elt = getExtension("EventChainElement",
						r, String.class);
				if (elt != null)
					parseChainAnnotation(elt, functionCallName(r));
			}			
		}
		// Frame triggerings and signal triggerings are read only on CAN and LIN channels.
		for (PhysicalChannel b : channels) {
			EList<FrameTriggering> fts = b.getFrameTriggerings();
			for (FrameTriggering ft : fts) {
				String elt = getExtension("EventChainElement",
								ft, String.class);
				if (elt != null)
					parseChainAnnotation(elt, matrixName(b)+"/"+ft.getFrame().getShortName());
			}			
			EList<ISignalTriggering> ists= b.getISignalTriggerings();
			for (ISignalTriggering ist : ists) {
				String elt = getExtension("EventChainElement",
						ist, String.class);
				if (elt != null)
					parseChainAnnotation(elt, ist.getSignal().getSystemSignal().getShortName());
			}			
		}
	}

	/**
	 * Parse an event chain annotation 
	 * @param elt the annotation
	 * @param ref the reference of the object causing the annotation
	 */
	private void parseChainAnnotation(String elt, String ref) {
		// The annotation is a ";"-separated list of "name:index" or "name:index:deadline" items.
		// For example, "C1:2:0.05;C2:1" gives (C1, 2, 0.05) and (C2, 1, null), both with the same
		// ref.
		String[] annotation= elt.split(";");
		for (int i= 0;i < annotation.length;i++) {
			String a= annotation[i];
			String []parts= a.split(":");
			// Items with no ":" are skipped.
			if (parts.length == 1) continue;
			String entryName= parts[0];
			// A non-numeric index throws NumberFormatException and stops the remaining items.
			// Parts after the third are ignored.
			int segment = Integer.parseInt(parts[1]);
			// The deadline is kept as written. exportChains multiplies it by 1000.
			Double deadline = parts.length == 2? null:Double.parseDouble(parts[2]);
			ChainEntry entry =
					new ChainEntry(entryName, segment, deadline, ref );
			chainEntries.add(entry);
		}		
	}

	//=========================================================================
	//	SIMPLE EXPORT methods
	//=========================================================================

	/**
	 * Export all objects to a CSV file, each object being described by a set of parameters
	 * (for all matrices, the parameters of flows containing a signal must be described before)
	 * @return false if the file could not be written
	 */
	public boolean export() {
		// Sections are written in this order: platform, functions, flows, then signals before the
		// matrices and mappings that refer to them. The file is closed even when a section throws.
		try (FileWriter fw = new FileWriter(tmpFile);
				PrintWriter ws = new PrintWriter(fw)) {
			
			exportECUs(ws);
			exportBuses(ws);
			exportConnections(ws);
			exportFunctions(ws);
			exportFunctionMappings(ws);

			// Flows are written before signals because exportSignals looks up each signal's
			// producing ECU through the flows.
			exportFlows(ws);
			exportSignals(ws);
			exportMatrices(ws);
			exportSignalMappings(ws);
			exportFlowMappings(ws);
			
			exportChains(ws);
			
		} catch (IOException e) {
			// Any write failure is printed, and export reports it by returning false.
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private void exportECUs(PrintWriter ws) {
		// Every section starts with a header row led by its section name. Each data row starts
		// with ";", which leaves the first column empty.
		ws.println("ECUS;Name;ComPeriod_ms");
		for (EcuInstance inst : ecuInstances) {
			// The COMPeriod extension is written unscaled, or as an empty cell when it is absent.
			Double d= getExtension("COMPeriod", inst,
						Double.class);
			ws.printf(";%1$s;%2$s\n",
					inst.getShortName(), (d == null? "":d.toString()));
		}		
	}

	private void exportBuses(PrintWriter ws) {
		ws.println("BUS;Name;Speed_Kb;Techno");
		for (PhysicalChannel ch : channels) {
			CommunicationCluster cluster = ch.getCommunicationCluster();
			// Only CAN and LIN channels are in channels, so anything that is not CAN is labelled
			// LIN. The cluster's name, not the channel's, is written.
			String techno = cluster instanceof CanCluster ? "CAN" : "LIN";
			// Integer division of the cluster speed: 500000 gives 500.
			ws.printf(";%1$s;%2$d;%3$s\n", cluster.getShortName(),
					cluster.getSpeed().intValue() / 1000, techno);
		}
	}

	private void exportConnections(PrintWriter ws) {
		ws.println("Connections;Name;Bus_name;ECU_name");
		for (CommunicationConnector cx : connectors) {
			// Each connector row names its cluster and its ECU.
			ws.printf(";%1$s;%2$s;%3$s\n",
					cx.getShortName(),
					cx.getChannel().getCommunicationCluster()
							.getShortName(),
					cx.getEcuInstance().getShortName());
		}
	}

	private void exportFunctions(PrintWriter ws) {
		ws.println("Functions;Name");
		// Every runnable of every collected behaviour is listed by its plain name, even if its
		// component is not mapped to an ECU.
		for (InternalBehavior b : behaviors) {
			for (RunnableEntity r : b.getRunnables()) {
				ws.printf(";%1$s\n", r.getShortName());
			}
		}
	}

	private void exportFunctionMappings(PrintWriter ws) {
		ws.println("Function_Mappings;Name;Function_name;"
				+ "ECU_name;Period;Offset;WCET_ms;priority");
		// One row per runnable of each mapped behaviour. The instance name is "i" plus the
		// runnable name, so it matches the Flows section.
		for (FunctionMapping m : mappings) {
			InternalBehavior b= m.getBehavior();
			if (b != null) {
				for (RunnableEntity r : b.getRunnables()) {
					TimingEvent event= null;
					// The last TimingEvent that starts r sets the period.
					for(RTEEvent evt: b.getEvents()) {
						if (evt instanceof TimingEvent) {
							if (r == evt.getStartOnEvent()) {
								event= (TimingEvent) evt;
							}
						}
					}
					// The period in ms: an event period of 0.01 gives 10.0. With no timing event
					// it is defaultPeriod, 50.0.
					double period= event == null?defaultPeriod:event.getPeriod()*1000.0;
					double wcet= searchWCETTime(r);
					Double offset= getExtension(
							"Offset", r,
							Double.class);
					Integer priority= getExtension(
							"Priority", r,
							Integer.class);
					// The Offset extension is converted to ms, and is 0.0 when absent. The
					// priority defaults to 1 when the Priority extension is missing.
					double d= offset == null? 0.0:offset*1000.0;
					ws.printf(";%1$s;%2$s;%3$s;%4$f;%5$f;%6$f;%7$d\n",
							functionCallName(r), r.getShortName(),
							m.getEcuInst().getShortName(), period, d, wcet, priority == null? 1:priority.intValue());
				}				
			}
		}
	}

	private void exportFlows(PrintWriter ws) {
		ws.println("Flows;Name;Producer_instance_name;"
			+ "Consumer1_instance_name;Consumer2_instance_name");
		
		// The producer cell is empty when the flow has no producer. Consumers follow in as many
		// columns as there are, which may be more than the two in the header.
		for (SimpleFlow fx : flows) {			
			ws.printf(";%1$s;%2$s", fx.getName(), functionCallName(fx.getProducer()));
			for (RunnableEntity co : fx.getConsumers()) {
				ws.printf(";%1$s", functionCallName(co));
			}
			ws.println();
		}
	}

	private void exportSignals(PrintWriter ws) {
		ws.println("Signals;Name;Bit_size;Period;Jitter;"
									+ "deadline;isTrigger;ECU");
		// Row per SystemSignal: length in bits, cycle in ms, a jitter of 0, deadline in ms,
		// isTrigger 0 or 1, and the producing ECU. The cycle and deadline cells are left empty
		// when unknown.
		for (AbstractSignal sig : signals) {
			if (sig instanceof SystemSignal) {
				SystemSignal sysSig= (SystemSignal) sig;
				ws.printf(";%1$s;%2$d;", sig.getShortName(),
						sysSig.getLength());
				Double c= cycles.get(sysSig);
				if (c != null) {
					ws.print(c);
				}
				ws.print(";0;");
				Double d= deadlines.get(sysSig);
				if (d != null) {
					ws.print(d);
				}

				ws.print(";");
				if (triggered.contains(sysSig)) 
					ws.print(1);
				else
					ws.print(0);
				
				// The ECU is the producing ECU of the last flow carrying this signal. The column
				// is omitted when no flow carries it.
				EcuInstance ecu= null;
				for (SimpleFlow fx : flows) {
					if (fx.getSignal() == sig) {
						ecu= fx.getEcuProd();					
					}
				}
				if (ecu != null) {
					ws.printf(";%1$s",
							ecu.getShortName());
				}
				ws.println();
			}
			// A signal group row gives only its name and its size, the sum of its member signals'
			// lengths.
			if (sig instanceof SystemSignalGroup) {
				SystemSignalGroup group = (SystemSignalGroup) sig;
				int sz = 0;
				for (SystemSignal sys : group
						.getSystemSignals()) {
					sz += sys.getLength().intValue();
				}
				ws.printf(";%1$s;%2$d\n", sig.getShortName(), sz);
			}
		}
	}

	private void exportMatrices(PrintWriter ws) {
		ws.println("Matrices;Name;Bus_name;Frame_name;id;DLC;Deadline;ECU;ExcludeFromTimingAnalysis;Period;Offset;Jitter;Number_of_repeat;Debounce_time;Minimal_inter_arrival_time;Maximal_inter_arrival_time");
		
		// The deadline falls back to the cycle, then to the debounce time, when unset.
		for (SimpleFrame f : frames) {
			Double d= f.getDeadline();
			Double cycle= f.getCycle();
			Double dt= f.getDebouncetime();
			if (d == null) {
				if (cycle != null)
					d= cycle;
				else
					d= dt;
			}

			Double offset= f.getOffset();
			EcuInstance ecuProd = f.getEcuProd();
			
			String ecuProdName= ecuProd == null? "":ecuProd.getShortName();
			
			Integer nb= f.getNbBurst();
			// One row per frame. The matrix name is the cluster name plus "_Matrix". A missing
			// burst count is written as 0 and a missing debounce time as 0.0.
			ws.printf(
					";%1$s;%2$s;%3$s;%4$d;%5$d;%6$f;%7$s;%8$d;%9$f;%10$f;%11$f;%12$d;%13$f;%14$f;\n",
					matrixName(f.getChannel()), f.getChannel()
							.getCommunicationCluster()
							.getShortName(), f.getName(),
					f.getFrameId(), f.getDlc(), d, ecuProdName,
					f.isExcludeFromTimingAnalysis() ? 1 : 0, cycle, offset,
							f.getJitter(),
							nb == null ? 0 : nb,
							dt == null ? 0.0 : dt,
							f.getMinDelay());
			
		}
	}

	private void exportSignalMappings(PrintWriter ws) {
		ws.println("Signal_Mappings;Signal_name;Matrix_name;Frame_name;position;Byte_Order");
		
		for (SimpleFrame f : frames) {
			for (SignalMapping sm : f.getSignalMappings()) {
				// MOST_SIGNIFICANT_BYTE_FIRST is written as Motorola, and any other order as
				// Intel.
				ws.printf(";%1$s;%2$s;%3$s;%4$d;%5$s\n", sm
						.getSignal().getShortName(),
						matrixName(f.getChannel()), f.getName(), sm.getPosition(),  
						sm.getOrder() == ByteOrderEnum.MOST_SIGNIFICANT_BYTE_FIRST? "Motorola":"Intel");
			}
		}
		
	}

	private void exportFlowMappings(PrintWriter ws) {
		ws.println("Flow_Mappings;Flow_name;Bus_name/Signal_name;[Gateway_1_name]"
				+ "Bus_name/Signal_name;[Gateway_2_name]Bus_name/Signal_name");
		
		// One row per channel on which the flow's signal is triggered. Only the first
		// Bus_name/Signal_name column is filled. Flows with no data element, such as
		// inter-runnable variables, or with no signal are skipped.
		for (SimpleFlow fx : flows) {
			DataElementPrototype data = fx.getData();
			SystemSignal sig = fx.getSignal();
			if (data != null)
				if (sig != null) {
					ArrayList<PhysicalChannel> fx_channels = fx
							.getChannels();
					if (fx_channels != null) {
						for (PhysicalChannel ch : fx_channels) {
							ws.printf(";%1$s;%2$s/%3$s;\n",
									fx.getName(),
									ch.getCommunicationCluster()
											.getShortName(),
									sig.getShortName());
						}
					}
				}
		}		
	}

	private void exportChains(PrintWriter ws) {
		ws.println("Event_Chains;Name;Deadline;Item 1;Item 2;Item 3");
		ArrayList<ChainEntry> exported= new ArrayList<ChainEntry>();
		// Groups the entries by chain name, in order of first appearance. exported marks the
		// entries already placed so that each name is written once.
		for (int i= 0;i < chainEntries.size();i++) {
			ChainEntry c = chainEntries.get(i);
			if (! exported.contains(c)) {
				exported.add(c);
				ArrayList<ChainEntry> chain= new ArrayList<ChainEntry>();
				chain.add(c);
				for (int j= i+1;j < chainEntries.size();j++) {
					ChainEntry c2 = chainEntries.get(j);
					if (c2.getName().equals(c.getName())) {
						chain.add(c2);
						exported.add(c2);
					}
				}
				ws.printf(";%1$s;", c.getName());
				// The chain deadline is the last non-null deadline in the group, times 1000. For
				// example, 0.05 becomes 50.0.
				Double d= null;
				for (ChainEntry c3 : chain) {
					Double deadline= c3.getDeadline();
					if (deadline != null)
						d= deadline;
				}
				if (d != null) {
					ws.print(d*1000.0);
				}
				// Writes the refs in ascending index order by picking and removing the smallest
				// index each round. For equal indices the entry listed first wins. For example,
				// (C, 2, A) and (C, 1, B, 0.05) give ";C;50.0;B;A".
				for (int n= chain.size();n > 0;n--) {
					int k= 100000;
					ChainEntry cc= null;
					for (ChainEntry chainEntry : chain) {
						int k2= chainEntry.getIndex();
						if (k2 < k) {
							k= k2;
							cc= chainEntry;
						}
					}
					ws.printf(";%1$s", cc.getRef());
					chain.remove(cc);
				}
				ws.println();
			}
		}
	}
	
	//=========================================================================
	//	Object converters
	//=========================================================================

	/**
	 * Retro-create an extracted ECU  
	 * @param ie the ECU to retro-create
	 * @return the build ECU
	 */
	protected SimpleECU getOrCreateECU(EcuInstance ie) {
		// The first call for an ECU records it in both ecuInstances and mapEcus. Later calls
		// return that same SimpleECU.
		SimpleECU simpleEcu;
		if (!ecuInstances.contains(ie)) {
			simpleEcu = new SimpleECU(ie);
			mapEcus.put(ie, simpleEcu);
			ecuInstances.add(ie);
		} else
			simpleEcu = mapEcus.get(ie);
		return simpleEcu;
	}
	
	/**
	 * Retro-create an extracted data flow from an inter-runnable variable
	 * @param irv the inter-runnable variable
	 * @param b the behavior of the runnable containing the irv
	 * @return the created data flow
	 */
	private SimpleFlow getOrCreateFlow(InterRunnableVariable irv, InternalBehavior b) {
		// The flow is named after the variable, has no data element, and is scoped to the ECU
		// where the behaviour's component is mapped.
		SimpleFlow f;
		f= mapIRV.get(irv);
		if (f == null) {
			EcuInstance ecu= searchScope(b.getComponent());
			f= new SimpleFlow(irv.getShortName(), null, ecu);
			mapIRV.put(irv, f);
			flows.add(f);
		}
		return f;
	}
 
	/**
	 * Retro-create an extracted data flow from a data element, a runnable, inter-runnable behavior
	 * and a provided port
	 * @param dep  the data element
	 * @param r the runnable
	 * @param b the behavior of the runnable
	 * @param ppp the provided port of the flow
	 */
	private SimpleFlow getOrCreateFlow(DataElementPrototype dep, RunnableEntity r,
			InternalBehavior b, PPortPrototype ppp) {
		// Besides the shared lookup, this stores the provided port and sets the producing ECU.
		// That ECU comes from the last FunctionMapping whose behaviour is b, or is null when none
		// matches.
		SimpleFlow f= getOrCreateFlow(dep, r, b);
		f.setPPP(ppp);
		EcuInstance ecu= null;
		for (FunctionMapping fm : mappings) {
			if (fm.getBehavior() == b)
				ecu= fm.getEcuInst();
		}
		f.setEcuProd(ecu);
		return f;
	}
	
	/**
	 * Retro-create an extracted data flow from a data element, a runnable, inter-runnable behavior
	 * and a required port
	 */
	private SimpleFlow getOrCreateFlow(DataElementPrototype dep, RunnableEntity r,
			InternalBehavior b, RPortPrototype rpp) {
		// The required port is added only once per flow.
		SimpleFlow f= getOrCreateFlow(dep, r, b);
		if (!f.getRPPs().contains(rpp))
			f.getRPPs().add(rpp);
		return f;
	}
	
	/**
	 * Retro-create an extracted data flow from a data element, a runnable and a behavior
	 */
	private SimpleFlow getOrCreateFlow(DataElementPrototype dep, RunnableEntity r, InternalBehavior b) {
		// Tries the flow stored for this data element first. Next it reuses a flow with the same
		// short name that accepts r as producer. Only then does it create a new flow. Every path
		// updates the scope with b.
		SimpleFlow f= mapDataElementPrototype.get(dep);
		if (f == null) {
			// data producer 
			for (SimpleFlow ff : flows) {
				if (ff.getName().equals(dep.getShortName())) {
					if (ff.acceptProducer(r)) {
						// The flow found by name is stored under dep, so a later lookup for dep
						// finds it directly.
						mapDataElementPrototype.put(dep, ff);
						updateScope(ff, b);
						return ff;
					}
				}
			}
			EcuInstance ecu = searchScope(b.getComponent());
			f= new SimpleFlow(dep.getShortName(), dep, ecu);
			mapDataElementPrototype.put(dep, f);
			flows.add(f);
			updateScope(f, b);
			return f;
			
		} else {		
			updateScope(f, b);
			return f;
		}
	}

	/**
	 * Update the scope of a data flow based on the considered behavior
	 * @param ff the flow
	 * @param b the behavior
	 */
	private void updateScope(SimpleFlow ff, InternalBehavior b) {
		// If the behaviour's ECU equals the flow's current scope, nothing changes. Otherwise the
		// flow's scope becomes the whole system, which marks it as crossing ECUs.
		EcuInstance ecu1= searchScope(b.getComponent());
		if (ff.getScope() == ecu1)
			return;
		ff.setScope(sys);
		return;
	}
	
	//=========================================================================
	//	Search methods
	//=========================================================================

	/**
	 * Search the behavior of an atomic SWC
	 * @param a the atomic component
	 * @return the behavior of the atomic component
	 */
	private InternalBehavior searchBehaviorOf(
			AtomicSoftwareComponentType a) {
		// Gives the first collected behaviour whose component is a, matched by identity, or null.
		for (InternalBehavior beha : behaviors) {
			if (a == beha.getComponent())
				return beha;
		}
		return null;
	}

	/**
	 * Search the WCET associate to a runnable
	 * @param r the runnable
	 * @return the process time based on WCET of the runnable
	 */
	private double searchWCETTime(RunnableEntity r) {
		// The first execution time recorded for the runnable wins and is returned in ms, the
		// model's seconds times 1000. A runnable with no estimate gets 0.
		for (EcuResourceEstimation rest : systemMapping.getResourceEstimations()) {
			ResourceConsumption rrest= rest.getRteResourceEstimation();
			if (rrest != null) {
				for (ExecutionTime ex : rrest.getExecutionTimes()) {
					if (ex.getRunnable()  == r) {
						double wcet= 0.0;
						// Other ExecutionTime kinds leave the value at 0.0 but still end the
						// search.
						if (ex instanceof WorstCaseExecutionTime)
							wcet=((WorstCaseExecutionTime)ex).getMaximalExecutionTime();
						if (ex instanceof MeasuredExecutionTime)
							wcet=((MeasuredExecutionTime)ex).getMaximalExecutionTime();
						if (ex instanceof SimulatedExecutionTime)
							wcet=((SimulatedExecutionTime)ex).getMaximalExecutionTime();
						return wcet*1000.0;
					}
				}
			}
		}
		return 0.0;
	}
	/**
	 * Search all data mappings associated to a data element
	 * @param d the data element
	 * @return the list of data mappings associated to d
	 */
	private ArrayList<SimpleMapping> searchDataMappingsOf(DataElementPrototype d) {
		// Gives every mapping of d, matched by identity. The list is empty when there is none.
		ArrayList<SimpleMapping> list= new ArrayList<SimpleMapping>();
		for (SimpleMapping dm : dataMappings) {
			if (dm.getData() == d) {
				list.add(dm);
			}
		}
		return list;
	}

	/**
	 * Search an extracted data mapping from a data element
	 * @param d a data element
	 * @return the data mapping associated
	 */
	protected SimpleMapping searchDataMappingProducer(DataElementPrototype d) {
		// Gives the first mapping of d that is a provider, matched by identity. Returns null when
		// only required-port mappings exist.
		for (SimpleMapping dm : dataMappings) {
			if (dm.getData() == d) {
				if (dm.isProvider())
					return dm;
			}
		}
		return null;
	}
	
	/**
	 * Search a FunctionMapping associated to a component prototype
	 * @param proto a component prototype
	 * @return the function mapping associated
	 */
	private FunctionMapping searchFunctionMapping(
			ComponentPrototype proto) {
		// Gives the first mapping of the prototype, matched by identity, or null.
		for (FunctionMapping fm : mappings) {
			if (fm.getProto() == proto) {
				return fm;
			}
		}
		return null;
	}

	/**
	 * returns the name of a runnable (with prefix)
	 * @param r
	 */
	private String functionCallName(RunnableEntity r) {
		// Prefixes the name with "i", so "Run1" becomes "iRun1". A null runnable gives an empty
		// string, which leaves an empty producer cell.
		if (r == null)
			return "";
		return "i" + r.getShortName();
	}

	/**
	 * Returns the matrix name of a bus
	 * @param b the bus
	 * @return the name of the matrix associated to the bus
	 */
	private String matrixName(PhysicalChannel b) {
		// For example, a cluster named "CAN1" gives "CAN1_Matrix".
		return b.getCommunicationCluster().getShortName()
				+ "_Matrix";
	}

	/**
	 * Searching a channel from its name
	 * @param busName the name of the bus channel
	 * @return the channel 
	 */
	private PhysicalChannel searchChannel(String busName) {
		// Matches against the cluster's short name, not the channel's. Returns the first CAN or
		// LIN channel found, or null.
		for (PhysicalChannel p : channels) {
			if (p.getCommunicationCluster()
					.getShortName().equals(busName)) {
				return p;
			}			
		}
		return null;
	}
	
	/**
	 * Search an extracted ECU from its name
	 * @param ecuName the name of the extracted ECU
	 * @return the ECU
	 */
	private EcuInstance searchEcu(String ecuName) {
		// Looks only among ECUs collected while reading, and returns the first with that short
		// name.
		for (EcuInstance e : ecuInstances) {
			if (e.getShortName().equals(ecuName)) {
				return e;
			}			
		}
		return null;
	}

	/**
	 * Search the scope associated to an atomic component
	 * @param atom the atomic component
	 * @return the scope associated to the <effect>atom</effect> atomic component
	 */
	private EcuInstance searchScope(AtomicSoftwareComponentType atom) {
		// The scope is the ECU of the first FunctionMapping whose prototype has this type. Returns
		// null when the type is not mapped.
		for (FunctionMapping fm : mappings) {
			if (fm.getProto().getType() == atom) {
				return fm.getEcuInst();
			}
		}
		return null;
	}
	
	/**
	 * Search an extracted EcuInstance communication connector
	 * @param ecuA he EcuInstance
	 * @param pc the physical channel associated to the connector to search
	 * @return the extracted Communication connector associated to the EcuInstance <effect>pc</effect>
	 * physical channel
	 */
	private CommunicationConnector searchComConnector(EcuInstance ecuA,
			PhysicalChannel pc) {
		// Gives null for a null ECU, or when the ECU has no connector on pc.
		if (ecuA == null) return null;
		for (CommunicationConnector cx : ecuA.getConnectors()) {
			if (cx.getChannel() == pc)
				return cx;
		}
		return null;
	}

	private EcuInstance searchFrameProducer(FrameTriggering cft) {
		for (FramePort fp : cft.getFramePorts()) {
			// Returns the ECU of the first OUT frame port that has a connector.
			if (fp.getCommunicationDirection() == communicationDirectionType.OUT) {
				CommunicationConnector cc= fp.getCommunicationConnector();
				if (cc != null)
					return cc.getEcuInstance();
			}
		}
		return null;
	}
	
//=========================================================================
//			Conversion of a new extracted model to AUTOSAR format (mutation)
//=========================================================================
	
//---------------------------------------------------------------------------
// 	Intermediate methods used for mutations and instrumentation	
//---------------------------------------------------------------------------

	private SystemSignal searchSystemSignal(String name) {
		// The list also holds signals added by createAutosarSignal, so a signal created earlier in
		// a conversion is found again by name.
		for (SystemSignal sig : signals) {
			if (sig.getShortName().equals(name)) {
				return sig;
			}
		}
		return null;
	}

	private PrimitiveType getOrCreateAutosarType(ARPackage pack, String primitifTypeName, 
			String typeName, boolean generic, Double minValue, Double maxValue, boolean isSigned, int size) {
		// An element already in the package with the same short name is returned as is. The cast
		// throws ClassCastException if that element is not a PrimitiveType.
		EList<PackageableElement> elements =  pack.getElements();
		
		for (PackageableElement elt : elements) {
			if (elt.getShortName().equals(typeName)) {
				return (PrimitiveType) elt;
			}
		}
		// A boolean type carries no limits.
		if (primitifTypeName.equals("boolean")) {
			BooleanType t= Autosar3xFactory.eINSTANCE.createBooleanType();
			TripailleAutosar.setShortNameLongNameUUID(t,
					typeName);
			elements.add(t);
			return t;
			
		} else if (primitifTypeName.equals("int")) {
			IntegerType t= Autosar3xFactory.eINSTANCE.createIntegerType();
			String upperST= "";
			String lowerST= "";
			// A generic type takes its range from the bit size and signedness. Otherwise it uses
			// minValue and maxValue, which must then be non-null.
			if (generic) {
				if (isSigned) {
					int n= size-1;
					long nn = 1L << n;
					
					upperST= Long.toString(nn-1);
					// Signed range for a size-bit integer. Example: size 8 gives n 7, nn 128, and
					// the range -128 to 127. When n is 63 the shift gives Long.MIN_VALUE, which
					// already carries its minus sign, and nn-1 wraps to Long.MAX_VALUE.
					lowerST= ((n == 63? "":"-"))+Long.toString(nn);
				} else {
					// Unsigned: size 8 gives upper "256" and lower "0".
					upperST= Integer.toString(1<<size);
					lowerST= "0";
				}
				
			} else {
				// The bounds are rounded to whole numbers: 2.6 gives "3" and -1.2 gives "-1".
				lowerST= Long.toString(Math.round(minValue));
				upperST= Long.toString(Math.round(maxValue));
			}
			// Both integer limits are closed intervals holding the string values computed above.
			ARLimit upper= Autosar3xFactory.eINSTANCE.createARLimit();
			upper.setIntervalType(IntervalTypeEnum.CLOSED);
			upper.setValue(upperST);
			t.setUpperLimit(upper);
			ARLimit lower= Autosar3xFactory.eINSTANCE.createARLimit();
			lower.setIntervalType(IntervalTypeEnum.CLOSED);
			lower.setValue(lowerST);
			t.setLowerLimit(lower);
			TripailleAutosar.setShortNameLongNameUUID(t,
					typeName);
			elements.add(t);
			return t;
			
		} else if (primitifTypeName.equals("float")) {
			RealType t= Autosar3xFactory.eINSTANCE.createRealType();
			ARLimit upper= Autosar3xFactory.eINSTANCE.createARLimit();
			ARLimit lower= Autosar3xFactory.eINSTANCE.createARLimit();
			t.setUpperLimit(upper);
			t.setLowerLimit(lower);

			// A generic real type gets infinite limits with no values. Otherwise it gets closed
			// limits from minValue and maxValue.
			if (generic) {
				upper.setIntervalType(IntervalTypeEnum.INFINITE);
				lower.setIntervalType(IntervalTypeEnum.INFINITE);
			} else {
				String lowerST= Double.toString(minValue);
				String upperST= Double.toString(maxValue);
				upper.setIntervalType(IntervalTypeEnum.CLOSED);
				upper.setValue(upperST);
				lower.setIntervalType(IntervalTypeEnum.CLOSED);
				lower.setValue(lowerST);
			}
			
			TripailleAutosar.setShortNameLongNameUUID(t,
					typeName);
			elements.add(t);
			return t;
		}
		// Any other type name creates nothing and returns null.
		return null;
	}

	public void createISignal2IpduMapping(SignalIPdu signalIPdu, Signal sig, ISignal isig, int p) {
		// The mapping always packs most significant byte first, and takes its name from the
		// signal. Setting both the ISignal and the SignalIPdu attaches it to the IPdu at bit
		// position p.
		ISignalToIPduMapping iSig2pdu= Autosar3xFactory.eINSTANCE.createISignalToIPduMapping();
		iSig2pdu.setPackingByteOrder(ByteOrderEnum.MOST_SIGNIFICANT_BYTE_FIRST);
		TripailleAutosar.setShortNameLongNameUUID(iSig2pdu,
				"ism_"+sig.getName());
		iSig2pdu.setSignal(isig);
		iSig2pdu.setSignalIPdu(signalIPdu);
		iSig2pdu.setStartPosition(p);
	}
	
	public void createAndConnectSignalPort(PhysicalChannel pc, String signalName,
									ISignalTriggering ist, communicationDirectionType dir, String ecuName) {
		// Does nothing when the ECU name is not among the collected ECUs. It reuses the ECU's
		// connector on pc, or else creates one named after the channel and the ECU with no
		// controller. A new signal port in the given direction is then added to the triggering.
		EcuInstance ecuA = searchEcu(ecuName);
		if (ecuA != null) {
			CommunicationConnector cx = 
					searchComConnector(ecuA, pc);
			if (cx == null) {
				cx= Autosar3xFactory.eINSTANCE
						.createCommunicationConnector();
				TripailleAutosar.setShortNameLongNameUUID(cx,
						"cc_" + pc.getShortName()	+ "_"	+ ecuName );
				cx.setChannel(pc);
				cx.setEcuInstance(ecuA);
				cx.setCommController(null);
			}
			SignalPort sp= Autosar3xFactory.eINSTANCE.createSignalPort();
			TripailleAutosar.setShortNameLongNameUUID(sp,
					"sp_" + signalName);
			sp.setCommunicationConnector(cx);
			sp.setCommunicationDirection(dir);
			ist.getISignalPorts().add(sp);
		}
		
	}
	
	public ISignalTriggering createAutosarSignal(ARPackage pack, Signal sig, PhysicalChannel pc) {
		// A 1-bit signal gets a boolean type. Any other size gets a generic signed integer type
		// named "t_" plus the signal name, which is reused when that name already exists.
		SystemSignal sysSig= Autosar3xFactory.eINSTANCE.createSystemSignal();
		
		String sigName = sig.getName();
		PrimitiveType t = getOrCreateAutosarType(pack, sig.getSize() == 1 ? "boolean" : "int", "t_" + sigName,
				true, null, null, true, sig.getSize());
		sysSig.setDataType(t);
		sysSig.setInitValue(null);
		sysSig.setLength(sig.getSize());
		TripailleAutosar.setShortNameLongNameUUID(sysSig,
				sigName);
		// Added once named: the type search above reads the short names of the package.
		sysSig.setARPackage(pack);
		// Recorded in signals so that searchSystemSignal and exportSignals see the new signal.
		signals.add(sysSig);
		
		ISignal isig = createISignal(pack, sysSig, sigName);
		// The cycle is passed on unscaled to the new signal triggering.
		Double cycle = sig.getCycle();
		ISignalTriggering ist = createISignalTriggering(cycle, sigName,
				pc, sysSig, isig);

		return ist;
	}

	public ISignal createISignal(ARPackage pack, SystemSignal sysSig, String sigName) {
		// The ISignal is placed in the package and points to its SystemSignal. Its name is "isig_"
		// plus the signal name.
		ISignal isig= Autosar3xFactory.eINSTANCE.createISignal();
		isig.setARPackage(pack);
		isig.setSystemSignal(sysSig);
		TripailleAutosar.setShortNameLongNameUUID(isig,
				"isig_"+sigName);
		return isig;
	}

	public ISignalTriggering createISignalTriggering(double cycle, String signalName, PhysicalChannel pc,
			SystemSignal sysSig, ISignal isig) {
		// The triggering gets a cyclic timing that starts at 0.0 and repeats with the given cycle,
		// stored as passed.
		TimeRangeType tr0= Autosar3xFactory.eINSTANCE.createTimeRangeType();
		tr0.setValue(0.0);
		TimeRangeType trc= Autosar3xFactory.eINSTANCE.createTimeRangeType();
		trc.setValue(cycle);
		CyclicTiming ct= Autosar3xFactory.eINSTANCE.createCyclicTiming();
		ct.setRepeatingTime(trc);
		ct.setStartingTime(tr0);
		ISignalTriggering ist= Autosar3xFactory.eINSTANCE.createISignalTriggering();
		ist.setPhysicalChannel(pc);
		ist.setCyclicTiming(ct);
		ist.setSignal(isig);
		TripailleAutosar.setShortNameLongNameUUID(ist,
				"ist_"+signalName);
		// Registering the triggering here lets newFramesGeneration and
		// mappingFluxSignalRetroCreation find the signal on this channel.
		ArrayList<ISignalTriggering> list = reverseSignal2trigger.get(sysSig);
		if (list==null)
			list = new ArrayList<ISignalTriggering>();
		list.add(ist);
		reverseSignal2trigger.put(sysSig, list);
		return ist;
	}
	
//-------------------------------------------------------------------------
//	Autosar conversions for instrumentation
//-------------------------------------------------------------------------
	
	public void toAutosarLinInit(HashMap<PhysicalChannel, LinScheduleTable> tables, HashMap<LinScheduleTable, Integer> tableIndexes) {
		// For each LIN channel, keeps the first RUN_CONTINUOUS schedule table of its cluster. If
		// there is none, it creates an empty table named "sched_" plus the channel name.
		for (PhysicalChannel p : channels) {
			CommunicationCluster cluster = p.getCommunicationCluster();
			if (cluster instanceof LinCluster) {
				LinCluster linCluster= (LinCluster) cluster;
				for (LinScheduleTable sct: linCluster.getScheduleTables()) {
					if (sct.getRunMode() == RunMode.RUN_CONTINUOUS) {
						if (tables.get(p) == null) {
							tables.put(p, sct);
						}
					}
				}
				if (tables.get(p) == null) {
					LinScheduleTable sct = Autosar3xFactory.eINSTANCE.createLinScheduleTable();
					sct.setLinCluster(linCluster);
					TripailleAutosar.setShortNameLongNameUUID(sct, "sched_"+p.getShortName());
					tables.put(p, sct);
				}
			}
		}

		// Stores, per table, the highest position used by the channel's frames, or -1 when none is
		// used. newFramesGeneration appends new LIN frames after that position.
		for (PhysicalChannel p : channels) {
			LinScheduleTable sct= tables.get(p);
			if (sct != null) {
				Integer i= -1;			
				for (FrameTriggering ft: p.getFrameTriggerings()) {
					// Only LIN channels have a table here, so every frame triggering reached is
					// cast as LIN.
					LinFrameTriggering lft= (LinFrameTriggering) ft;
					for (RelativelyScheduledTiming rst : lft.getRelativelyScheduledTimings()) {
						i= Math.max(i, rst.getPositionInTable());
					}
				}
				tableIndexes.put(sct, i);
			}
		}
	}
	
	public void existingFramesCompletion(FrameBuilder reader, ARPackage pack, ArrayList<embedded.system.kernel.m2.Frame> completedFrames, ArrayList<Signal> insertedSignals) {
		// update of extracted frames
		for (embedded.system.kernel.m2.Frame f : completedFrames) {	   // complete a frame with additional signals
			// The bus is found by cluster name and the frame by channel and name. Its IPdu is then
			// recovered by scanning the IPdu-to-frame map for that frame.
			Bus b= f.getBus();
			String busName= b.getName();
			PhysicalChannel pc= searchChannel(busName);
			IPdu ipdu= null;
			for (SimpleFrame ff : frames) {
				// The search for the matching IPdu keeps the last IPdu mapped to the frame.
				// updateAutosarFrame is called for the matching frame only.
				if ((ff.getChannel() == pc) && (ff.getName().equals(f.getName()))) { 
					Set<Map.Entry<IPdu, SimpleFrame>> set= mappingIPduFrame.entrySet();
					for (Map.Entry<IPdu, SimpleFrame> entry : set) {
						if (entry.getValue() == ff) {
							ipdu= entry.getKey();
						}
					}
					updateAutosarFrame(ff, f);
				}
			}
			// A frame with no IPdu gets no new signals. Each inserted signal gets an AUTOSAR
			// signal, a mapping into that IPdu at its position in f, and its ports.
			if (ipdu != null) {
				for (Signal s : f.getSignals()) {
					if (insertedSignals.contains(s)) {
						ISignalTriggering ist= createAutosarSignal(pack, s, pc);
						ISignal isig= ist.getSignal();
						createISignal2IpduMapping((SignalIPdu)ipdu, s, isig, s.getPosition(f));
						createSignalPorts(reader, f, pc, s, ist);
					}
				}
			}
		}
	}

	/**
	 * Update an extracted frame when a signal is added
	 * @param ff the extracted frame which will be updated
	 * @param f the frame containing the added signal
	 */
	protected void updateAutosarFrame(SimpleFrame ff, embedded.system.kernel.m2.Frame f) {
		// CAN frames get both a new identifier and a new length. LIN frames get only a new length.
		CanFrameTriggering cft= ff.getCanFrameriggering();
		if (cft != null) {
			cft.setIdentifier(f.getFrameId());
			cft.getFrame().setFrameLength(f.getDlc());
		}
		LinFrameTriggering lft= ff.getLinFrameriggering();
		if (lft != null) {
			lft.getFrame().setFrameLength(f.getDlc());
		}
	}

	/**
	 * Convert the new set of frames, the set of added signals and the set of updated frames to an AUTOSAR model
	 * @param reader  the new set of frames with the new signals
	 * @param pack the AUTOSAR package where new objects are added
	 * @param newFrames the frames to add
	 * @param completedFrames the frames to update
	 * @param insertedSignals the signals which are not inserted in the AUTOSAR model yet
	 * @param unaffectedSignals the signal which must not be added to a frame (but which must be added to the AUTOSAR model)
	 * @param channelName the name of the channel the new extracted frames are added (prior to bus conversion)
	 */
	public void toAutosar(FrameBuilder reader, ARPackage pack,
			ArrayList<embedded.system.kernel.m2.Frame> newFrames,
			ArrayList<embedded.system.kernel.m2.Frame> completedFrames,
			ArrayList<Signal> insertedSignals,
			ArrayList<Signal> unaffectedSignals, String channelName) {
		
		// creation or extraction of lin schedule tables
		
		HashMap<PhysicalChannel, LinScheduleTable> tables= new HashMap<PhysicalChannel, LinScheduleTable>();
		// The LIN tables must exist before newFramesGeneration, which appends to them.
		HashMap<LinScheduleTable, Integer> tableIndexes= new HashMap<LinScheduleTable, Integer>();
		toAutosarLinInit(tables, tableIndexes);

		// creation of newly added signals
		PhysicalChannel pc = searchChannel(channelName);
		// Signals that are not placed in any frame are created on the channel named by
		// channelName.
		for (Signal s : unaffectedSignals) {
			createAutosarSignal(pack, s, pc);
		}
		
		// insertion of new signals in the new AUTOSAR model
		existingFramesCompletion(reader, pack, completedFrames, insertedSignals);

		// generation of the new frames into the AUTOSAR model
		newFramesGeneration(reader, pack, newFrames, tables, tableIndexes);
	}

	public void newFramesGeneration(FrameBuilder reader, ARPackage pack, ArrayList<embedded.system.kernel.m2.Frame> newFrames,
			HashMap<PhysicalChannel, LinScheduleTable> tables, HashMap<LinScheduleTable, Integer> tableIndexes) {
		// For each new frame it creates the AUTOSAR frame and its CAN or LIN triggering. It then
		// splits the frame into SignalIPdus, each with a triggering, a cyclic timing, a mapping of
		// every frame signal, and ports for the sender and the receivers.
		for (embedded.system.kernel.m2.Frame f : newFrames) {
			String frameName= f.getName();
			Bus b= f.getBus();
			String busName= b.getName();
			PhysicalChannel pc= searchChannel(busName);
			
			// creation of a new frame in the AUTOSAR model
			
			Frame fa= Autosar3xFactory.eINSTANCE.createFrame();
			fa.setARPackage(pack);
			fa.setFrameLength(f.getDlc());
			TripailleAutosar.setShortNameLongNameUUID(fa,
					frameName);
			
			// creation of the frame triggering
			
			FrameTriggering frameTrigger= null;
			
			if (b.isCan()) {
				CanFrameTriggering triggerCan= Autosar3xFactory.eINSTANCE.createCanFrameTriggering();
				int n= f.getFrameId();
				triggerCan.setIdentifier(n);
				// Uses the standard or extended CAN identifier format, depending on the bus.
				if (! b.isExtended()) {
					triggerCan.setCanAddressingMode(CanAdressingModeType.STANDARD);
				} else {
					triggerCan.setCanAddressingMode(CanAdressingModeType.EXTENDED);
				}
				TripailleAutosar.setShortNameLongNameUUID(triggerCan,
						"cft_"+frameName);
				triggerCan.setPhysicalChannel(pc);
				triggerCan.setFrame(fa);
				frameTrigger= triggerCan;
				
			} else {
				LinFrameTriggering triggerLin= Autosar3xFactory.eINSTANCE.createLinFrameTriggering();
				triggerLin.setChecksumType(LinChecksumType.CLASSIC);
				triggerLin.setIdentifier(f.getFrameId());
				TripailleAutosar.setShortNameLongNameUUID(triggerLin,
						"lft_"+frameName);
				triggerLin.setPhysicalChannel(pc);
				triggerLin.setFrame(fa);
				frameTrigger= triggerLin;
				
				// update of the scheduling table
				
				RelativelyScheduledTiming rst= Autosar3xFactory.eINSTANCE.createRelativelyScheduledTiming();
				rst.setLinFrameTriggering(triggerLin);
				LinScheduleTable sched= tables.get(pc);
				// Each new LIN frame takes the next free position of its channel's table. This
				// needs the table and index set up by toAutosarLinInit.
				int i= tableIndexes.get(sched);
				i += 1;
				tableIndexes.put(sched, i);
				// The delay is rounded up to a multiple of 0.005. For example, max bits 100 and
				// speed 20 give 1.4*100/20 = 7, 7/5 = 1.4, ceil 2, and a delay of 0.01.
				double d= Math.ceil(1.4*(embedded.system.kernel.m2.Frame.getMaxBits(b, 0, f.getDlc()))/b.getSpeed()/5.0)*0.005;
				rst.setDelay(d);
				rst.setPositionInTable(i);
				rst.setScheduleTable(sched);
			}
			
			// creation of pdu-to-frame mappings, ipdus, ipdu triggerings, ipdu timmings, spdu ports, frame ports
			
			int dlc= f.getDlc();
			int pos = 0;
			String postfixroot= null;
			int posIncr;
			int index= 0;
			// A frame of up to 8 bytes is one IPdu with no name suffix. A longer frame is cut into
			// 7-byte IPdus named "_0", "_1" and so on. A dlc of 20 gives starts 0, 7 and 14 with
			// lengths 56, 56 and 48 bits.
			if (dlc <= 8) 
				posIncr= dlc;
			else {
				postfixroot= "_";
				posIncr= 7;
			}
			
			while(pos < dlc) {
				String postfix = (postfixroot == null? "":postfixroot+index);
			PduToFrameMapping pduFrameMapping= Autosar3xFactory.eINSTANCE.createPduToFrameMapping();
			TripailleAutosar.setShortNameLongNameUUID(pduFrameMapping,
					"pfm_"+frameName+postfix);
			pduFrameMapping.setStartPosition(pos);
			// PDUs are packed into the frame with the most significant byte last.
			pduFrameMapping.setPackingByteOrder(ByteOrderEnum.MOST_SIGNIFICANT_BYTE_LAST);
			fa.getPduToFrameMappings().add(pduFrameMapping);
			
			IPduTriggering ipduTrigger= Autosar3xFactory.eINSTANCE.createIPduTriggering();
			TripailleAutosar.setShortNameLongNameUUID(ipduTrigger,
					"ipt_"+frameName+postfix);
			ipduTrigger.setPhysicalChannel(pc);
			SignalIPdu signalIPdu= Autosar3xFactory.eINSTANCE.createSignalIPdu();
			TripailleAutosar.setShortNameLongNameUUID(signalIPdu,
					"ipdu_"+frameName+postfix);
			signalIPdu.setARPackage(pack);
			int h= Math.min(dlc-pos, posIncr);
			signalIPdu.setLength(h*8);
			
			// Every signal of the frame is mapped into the IPdu of this pass. A signal missing
			// from the model is created on the first pass, and later passes find it by name.
			for (Signal sig : f.getSignals()) {
				SystemSignal sysSig= searchSystemSignal(sig.getName());
				ISignal isig= null;
			
				if (sysSig==null) {
					ISignalTriggering ist= createAutosarSignal(pack, sig, pc);
					isig= ist.getSignal();
					sysSig = (SystemSignal) isig.getSystemSignal();
					createSignalPorts(reader, f, pc, sig, ist);
				} else {
					// For an existing signal, the ISignal comes from its last triggering on this
					// channel. It stays null if there is none.
					ArrayList<ISignalTriggering> list = reverseSignal2trigger.get(sysSig);
					if (list != null) {
						for (ISignalTriggering ist : list) {
							if (ist.getPhysicalChannel() == pc) {
								isig= ist.getSignal();
							}					
						}
					}
				}
				int p= sig.getPosition(f);
				createISignal2IpduMapping(signalIPdu, sig, isig, p);
			}
			ipduTrigger.setIPdu(signalIPdu);
			pduFrameMapping.setPdu(signalIPdu);
			
			// The IPdu repeats with the frame's period as given and starts at 0.0.
			IPduTiming ipduTimming= Autosar3xFactory.eINSTANCE.createIPduTiming();
			ipduTimming.setSignalIPdu(signalIPdu);
			ipduTimming.setIPduTriggering(ipduTrigger);
			CyclicTiming ct= Autosar3xFactory.eINSTANCE.createCyclicTiming();
			ct.setIPduTiming(ipduTimming);
			TimeRangeType trt= Autosar3xFactory.eINSTANCE.createTimeRangeType();
			trt.setValue(f.getPeriod());
			ct.setRepeatingTime(trt);
			TimeRangeType trt2= Autosar3xFactory.eINSTANCE.createTimeRangeType();
			trt2.setValue(0.0);
			ct.setStartingTime(trt2);
			// The sending ECU is matched by name. When it has a connector on this channel, it gets
			// an OUT IPdu port and an OUT frame port for this pass.
			ECU ecu= f.getEcu();
			EcuInstance ecuA= searchEcu(ecu.getName());
			CommunicationConnector cx= searchComConnector(ecuA, pc);
			if (cx!=null) {
				IPduPort iPduPort= Autosar3xFactory.eINSTANCE.createIPduPort();
				TripailleAutosar.setShortNameLongNameUUID(iPduPort,
						"ipp_out_"+frameName+postfix);
				iPduPort.setCommunicationDirection(communicationDirectionType.OUT);
				iPduPort.setCommunicationConnector(cx);
				ipduTrigger.getIPduPorts().add(iPduPort);
				
				FramePort fp= Autosar3xFactory.eINSTANCE.createFramePort();
				TripailleAutosar.setShortNameLongNameUUID(fp,
						"fp_out_"+frameName+postfix);
				fp.setCommunicationConnector(cx);
				fp.setCommunicationDirection(communicationDirectionType.OUT);
				frameTrigger.getFramePorts().add(fp);
			}
			
			// Receivers are the distinct ECUs that have an IN signal port on this channel for any
			// signal of the frame.
			ArrayList<EcuInstance> cons= new ArrayList<EcuInstance>();
			for (Signal sig : f.getSignals()) {
				SystemSignal sysSig= searchSystemSignal(sig.getName());
				ArrayList<ISignalTriggering> list = reverseSignal2trigger.get(sysSig);
				if (list != null) {
					for (ISignalTriggering ist : list) {
						for(SignalPort sp : ist.getISignalPorts()) {
							CommunicationConnector cc= sp.getCommunicationConnector();
							if ((cc != null) && (cc.getChannel() == pc) &&
							 	(sp.getCommunicationDirection() == communicationDirectionType.IN)) {
								EcuInstance inst= cc.getEcuInstance();
								if (! cons.contains(inst)) {
									cons.add(inst);
								}
							}
						}
					}
				}
			}
			for (EcuInstance ecuInstance :cons) {
				CommunicationConnector cx2= searchComConnector(ecuInstance, pc);
				IPduPort iPduPort2= Autosar3xFactory.eINSTANCE.createIPduPort();
				TripailleAutosar.setShortNameLongNameUUID(iPduPort2,
						"ipp_in_"+frameName+postfix);
				iPduPort2.setCommunicationDirection(communicationDirectionType.IN);
				iPduPort2.setCommunicationConnector(cx2);
				ipduTrigger.getIPduPorts().add(iPduPort2);
				// A receiver's IN frame port is created only on the first pass, so each receiver
				// gets one frame port however many IPdus there are.
				if (pos == 0) {
					FramePort fp2= Autosar3xFactory.eINSTANCE.createFramePort();
					TripailleAutosar.setShortNameLongNameUUID(fp2,
							"fp_in_"+frameName);
					fp2.setCommunicationDirection(communicationDirectionType.IN);
					fp2.setCommunicationConnector(cx2);
					frameTrigger.getFramePorts().add(fp2);
				}
			}
			
			// Moves to the next 7-byte chunk, or ends the loop when dlc is 8 or less.
			pos += posIncr;
			index++;
			}
		}
	}
	
	public void createSignalPorts(FrameBuilder reader, embedded.system.kernel.m2.Frame f,
									PhysicalChannel pc, Signal s, ISignalTriggering ist) {
		// The frame's ECU gets an OUT port. Each consumer ECU of the flow allocated to s gets an
		// IN port; when several allocations match, the last one wins. With no allocation, only the
		// OUT port is made.
		ECU ecu = f.getEcu();
		String ecuName= ecu.getName();
		createAndConnectSignalPort(pc, s.getName(),
				ist, communicationDirectionType.OUT, ecuName);

		Flow fx = null;
		for (Allocation alloc : reader.getAllocations()) {
			if (alloc.getSignal() == s) {
				fx = alloc.getFlow();
			}
		}
		if (fx !=null) {
			for (FunctionCall fc : fx.getConsumers()) {
				ECU ecu2 = fc.getEcu();
				createAndConnectSignalPort(pc, s.getName(),	ist, communicationDirectionType.IN, ecu2.getName());
			}
		}
	}

//--------------------------------------------------------------------------------
//	AUTOSAR model reverse engineering
//--------------------------------------------------------------------------------
	
	/**
	 * Analyze an AUTOSAR model an extract all information required to perform
	 * timing analyses 
	 * @param pack the AUTOSAR package to analyze
	 * @return true if the package is correctly processed, else returns false
	 */
	public boolean fromAutosarModel(ARPackage pack) {
		// Reads every nested package and then runs the derivation steps in order. Behaviours need
		// the mappings, flows need the behaviours, flow channels need the signal triggerings from
		// the matrices, and chains need the channels.
		boolean res= true;
		List<ARPackage> all = ARPackageUtil.getAllPackages(pack);
		for (ARPackage p : all) {
			// fromAutosar always returns true, so the short-circuit never skips a package.
			res= res && fromAutosar(p);
	 	}
		mappingFunctionEcuPostCreation();
		dataFlowsRetroCreation();
		matriceRetroCreation();
		mappingFluxSignalRetroCreation();
		chainRetroCreation();
		
		// The steps above have already run when the missing System is detected. The error dialog
		// runs on the UI thread through syncExec, and the call waits until it is closed.
		if (sys == null) {
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					MessageDialog.openError(
						      new Shell(Display.getDefault()),
						      "Autosar Model Analysis",
						      "No SW mapping!");
				}
			});
			return false;
		}
		return res;
	}
	
	/**
	 * Parameter extraction from extensions
	 * 
	 * @param property
	 *            the extension identifier
	 * @param ident
	 *            the identifiable that contains the extension
	 * @param key
	 *            the checked class of the extension value
	 * @return the value of the extension in the framework, or null if the
	 *         extension is not set
	 */
	public <T> T getExtension(String property, Identifiable ident,
			Class<T> key) {
		// Gives null when the extension is absent. Throws ClassCastException when the stored value
		// is not of the requested class.
		return key.cast(ident.getExtensions().get(property));
	}
	
}
