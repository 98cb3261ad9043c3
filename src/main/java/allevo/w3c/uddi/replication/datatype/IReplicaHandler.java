/*
 * Marker interface giving the jUDDI handler contract a replica-specific type.
 */
package allevo.w3c.uddi.replication.datatype;

import org.apache.juddi.handler.IHandler;

public interface IReplicaHandler extends IHandler{

}
