/*
 * Empty marker interface implemented by the join and upgrade requests.
 */
package allevo.w3c.uddi.replication.datatype.request;

public interface IReplicaPublish {

}
