// Stand-in for the vendor's AUTOSAR 3.x metamodel: plain Java, only what the layer calls.
package autosar3x.system.fibex.fibex4can.cantopology;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;

public class CanCluster extends CommunicationCluster {
}
