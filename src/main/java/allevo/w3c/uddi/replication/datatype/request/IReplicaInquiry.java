/*
 * Marker interface giving jUDDI inquiries a replica-specific type.
 */
package allevo.w3c.uddi.replication.datatype.request;

import org.apache.juddi.datatype.request.Inquiry;

public interface IReplicaInquiry extends Inquiry {

}
