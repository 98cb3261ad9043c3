/*
 * Marker interface giving jUDDI registry objects a replica-specific type.
 */
package allevo.w3c.uddi.replication.datatype;

import org.apache.juddi.datatype.RegistryObject;

public interface IReplicaObject extends RegistryObject {

}
