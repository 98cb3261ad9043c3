/*
 * A replica publish request naming the ReplicaUDDIEntity to be promoted to master. It is
 * serialised as an upgrade_to_master element wrapping a replica_uddi_entity element. As in
 * JoinReplicaService, the nested entity is marshalled and unmarshalled by ReplicaUDDIEntity, so
 * its layout is defined there.
 */
package allevo.w3c.uddi.replication.datatype.request;

import org.apache.juddi.datatype.RegistryObject;
import org.w3c.dom.Element;

import allevo.w3c.uddi.replication.datatype.AbstractReplicaObject;
import allevo.w3c.uddi.replication.datatype.ReplicaUDDIEntity;

public class UpgradeToMaster extends AbstractReplicaObject implements IReplicaPublish {
  
  public static final String TAG_NAME  = "upgrade_to_master";

  private ReplicaUDDIEntity replicaUddiEntity;

  public UpgradeToMaster() {
    //do nothing
  }

  public UpgradeToMaster( ReplicaUDDIEntity replicaUddiEntity) {
    this.replicaUddiEntity = replicaUddiEntity;
  }

  public ReplicaUDDIEntity getReplicaUddiEntity() {
    return replicaUddiEntity;
  }
  
  /**
   * append(Object) prints a null entity as "null"; otherwise it uses the entity's toString, which
   * shows only the URLs.
   */
  public String toString(){
    StringBuffer buf = new StringBuffer();
    buf.append("Promoting UDDI entity ").append(replicaUddiEntity).append(" to be Master UDDI.");
    return buf.toString();
  }

  public void setReplicaUddiEntity( ReplicaUDDIEntity replicaUddiEntity) {
    this.replicaUddiEntity = replicaUddiEntity;
  }

  /**
   * Reads the first replica_uddi_entity descendant. If it is absent, ReplicaUDDIEntity.unmarshal
   * receives null and throws ReplicaUDDIException. Any other outer tag gives null.
   */
  public RegistryObject unmarshal(Element elem) {
    if (elem.getTagName().equals(TAG_NAME)) {
      Element e = (Element)elem.getElementsByTagName(ReplicaUDDIEntity.TAG_NAME).item(0);
       ReplicaUDDIEntity temp = ( ReplicaUDDIEntity)new ReplicaUDDIEntity().unmarshal(e);
      return new UpgradeToMaster(temp);
    }
    return null;
  }

  /**
   * Returns the upgrade_to_master wrapper, appended under parent or made the root of a new
   * document. The entity is nested inside it, and a null entity leaves the wrapper empty.
   */
  public Element marshal(RegistryObject obj, Element parent) {
    if (obj instanceof UpgradeToMaster) {
      Element elem = null;
      if (parent == null) {
        elem = AbstractReplicaObject.createRootElement(TAG_NAME);
      } else {
        elem = parent.getOwnerDocument().createElement(TAG_NAME);
        parent.appendChild(elem);
      }
      UpgradeToMaster upgrade = (UpgradeToMaster)obj;
      ReplicaUDDIEntity temp = new ReplicaUDDIEntity();
      temp.marshal(upgrade.getReplicaUddiEntity(), elem);
      return elem;
    }
    return null;
  }
  
  /**
   * Demo: builds a request, writes it to a fixed path, then unmarshals the element and prints it.
   */
  public static void main(String[] args) {
    ReplicaUDDIEntity uddiEntity1 = new ReplicaUDDIEntity(1, "name1","inquriy", "publish", "desc"); 
    UpgradeToMaster upgrade = new UpgradeToMaster(uddiEntity1);
    Element e = upgrade.marshal(upgrade, null);
    AbstractReplicaObject.serialize(e.getOwnerDocument(), "d:/test.xml");
    System.out.println(upgrade.unmarshal(e));
  }
  
}
