// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.swcomponent.swcinternalbehavior;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataWriteAccess;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class RunnableEntity extends Identifiable {
  private final EList<InterRunnableVariable> writtenVariables = new BasicEList<InterRunnableVariable>();
  private final EList<InterRunnableVariable> readVariables = new BasicEList<InterRunnableVariable>();
  private final EList<DataSendPoint> dataSendPoints = new BasicEList<DataSendPoint>();
  private final EList<DataReceivePoint> dataReceivePoints = new BasicEList<DataReceivePoint>();
  private final EList<DataWriteAccess> dataWriteAccess = new BasicEList<DataWriteAccess>();
  private final EList<DataReadAccess> dataReadAccess = new BasicEList<DataReadAccess>();

  /** The live list: callers add to it directly. */
  public EList<InterRunnableVariable> getWrittenVariables() {
    return writtenVariables;
  }

  /** The live list: callers add to it directly. */
  public EList<InterRunnableVariable> getReadVariables() {
    return readVariables;
  }

  /** The live list: callers add to it directly. */
  public EList<DataSendPoint> getDataSendPoints() {
    return dataSendPoints;
  }

  /** The live list: callers add to it directly. */
  public EList<DataReceivePoint> getDataReceivePoints() {
    return dataReceivePoints;
  }

  /** The live list: callers add to it directly. */
  public EList<DataWriteAccess> getDataWriteAccess() {
    return dataWriteAccess;
  }

  /** The live list: callers add to it directly. */
  public EList<DataReadAccess> getDataReadAccess() {
    return dataReadAccess;
  }
}
