/*
 * A replica publish request carrying the ReplicaUDDIEntity that wants to join. It is serialised as
 * a join_replica_service element wrapping a replica_uddi_entity element. marshal and unmarshal
 * hand the nested entity to ReplicaUDDIEntity, so the inner layout is defined there.
 */
package allevo.w3c.uddi.replication.datatype.request;

import org.apache.juddi.datatype.RegistryObject;
import org.w3c.dom.Element;

import allevo.w3c.uddi.replication.datatype.AbstractReplicaObject;
import allevo.w3c.uddi.replication.datatype.ReplicaUDDIEntity;

public class JoinReplicaService extends AbstractReplicaObject implements
                                                              IReplicaPublish {
  public static final String TAG_NAME = "join_replica_service";

  private ReplicaUDDIEntity replicaUddiEntity;

  public JoinReplicaService() {
    //do nothing
  }

  public JoinReplicaService( ReplicaUDDIEntity replicaUddiEntity) {
    this.replicaUddiEntity = replicaUddiEntity;
  }

  public  ReplicaUDDIEntity getReplicaUddiEntity() {
    return replicaUddiEntity;
  }

  public void setReplicaUddiEntity( ReplicaUDDIEntity replicaUddiEntity) {
    this.replicaUddiEntity = replicaUddiEntity;
  }

  public String toString(){
    StringBuffer buf = new StringBuffer();
    buf.append("Joining UDDI:").append(replicaUddiEntity.toString());
    return buf.toString();
  }

  /**
   * Takes the first replica_uddi_entity descendant. If there is none, null is passed on and
   * ReplicaUDDIEntity throws ReplicaUDDIException. A different outer tag gives null.
   */
  public RegistryObject unmarshal(Element elem) {
    if (elem.getTagName().equals(TAG_NAME)) {
      Element e = (Element)elem.getElementsByTagName(ReplicaUDDIEntity.TAG_NAME).item(0);
      ReplicaUDDIEntity temp = ( ReplicaUDDIEntity)new ReplicaUDDIEntity().unmarshal(e);
      return new JoinReplicaService(temp);
    }
    return null;
  }

  /**
   * Places the wrapper under parent, or makes it the root of a new document; a fresh
   * ReplicaUDDIEntity serves only as the marshaller. A null entity leaves the wrapper empty,
   * because the inner marshal returns null for it.
   */
  public Element marshal(RegistryObject obj, Element parent) {
    if (obj instanceof JoinReplicaService) {
      Element elem = null;
      if (parent == null) {
        elem = AbstractReplicaObject.createRootElement(TAG_NAME);
      } else {
        elem = parent.getOwnerDocument().createElement(TAG_NAME);
        parent.appendChild(elem);
      }
      JoinReplicaService join = (JoinReplicaService)obj;
      ReplicaUDDIEntity temp = new ReplicaUDDIEntity();
      temp.marshal(join.getReplicaUddiEntity(), elem);
      return elem;
    }
    return null;
  }

  /**
   * Demo: builds a request, writes it to a fixed path, then unmarshals the element and prints it.
   */
  public static void main(String[] args) {
     ReplicaUDDIEntity uddiEntity1 = new ReplicaUDDIEntity(1, "name1","inquriy", "publish", "desc"); 
    JoinReplicaService join = new JoinReplicaService(uddiEntity1);
    Element e = join.marshal(join, null);
    AbstractReplicaObject.serialize(e.getOwnerDocument(), "d:/test.xml");
    System.out.println(join.unmarshal(e));
  }
}
