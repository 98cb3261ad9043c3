/*
 * Represents a request naming one replica UDDI entity to become master, and converts it to and
 * from a promote_to_master XML element. marshal writes that element, either as a new document root
 * or under a given parent, and delegates the entity's XML to ReplicaUDDIEntity. unmarshal reads
 * the first nested entity element back into a new request.
 */
package allevo.w3c.uddi.replication.datatype.request;

import org.apache.juddi.datatype.RegistryObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import allevo.w3c.uddi.replication.datatype.AbstractReplicaObject;
import allevo.w3c.uddi.replication.datatype.ReplicaUDDIEntity;

/**
* This is real request to promote some UDDI as new Master.
*/

public class PromoteToMaster extends AbstractReplicaObject implements IReplicaPublish {
	public static final String TAG_NAME = "promote_to_master";
	/**
	 * Holds the entity named for promotion; the no-argument constructor leaves it null.
	 */
	private ReplicaUDDIEntity replicaUddiEntity;
	public PromoteToMaster(){};
	public PromoteToMaster(ReplicaUDDIEntity replicaUddiEntity) {
		super();
		this.replicaUddiEntity = replicaUddiEntity;
	}
	public ReplicaUDDIEntity getReplicaUddiEntity() {
		return this.replicaUddiEntity;
	}
	public String toString() {
		return "Promoting UDDI entity "+ this.replicaUddiEntity+" to be Master UDDI.";				
	}
	public void setReplicaUddiEntity(ReplicaUDDIEntity replicaUddiEntity) {
		this.replicaUddiEntity = replicaUddiEntity;
	}
	
	/**
	 * Returns null when the tag differs. Only the first nested entity element is read. If there is
	 * none, item(0) yields null and that null is passed to ReplicaUDDIEntity.unmarshal.
	 */
	public RegistryObject unmarshal(Element aElement) {
		if (aElement.getTagName().equals(TAG_NAME)) {
			NodeList nodelist = aElement.getElementsByTagName(ReplicaUDDIEntity.TAG_NAME);
			ReplicaUDDIEntity replicaUddiEnt =
									(ReplicaUDDIEntity) (new ReplicaUDDIEntity()).unmarshal((Element) nodelist.item(0));
				return new PromoteToMaster(replicaUddiEnt);
		}	
		return null;
	}
	
	/**
	 * Any other type of aData gives null. Without a parent a new root element is created;
	 * otherwise the element is made in the parent's document and appended, and the entity is
	 * nested inside it.
	 */
	public Element marshal(RegistryObject aData, Element aParent) {
        if (aData instanceof PromoteToMaster) {
            Element mainElement = null;
            if (aParent == null) {
                mainElement = createRootElement(TAG_NAME);
            } else {
                mainElement = aParent.getOwnerDocument().createElement(TAG_NAME);
                aParent.appendChild(mainElement);
            }
            PromoteToMaster obj = (PromoteToMaster) aData;
            new ReplicaUDDIEntity().marshal(obj.getReplicaUddiEntity(), mainElement);               
            return mainElement;
        }
        return null;
	}
	
	/**
	 * Marshals a sample request as a root, writes its document to a file, then unmarshals the same
	 * element and prints the result.
	 */
	public static void main(String[] args) {
		ReplicaUDDIEntity replicaentity = new ReplicaUDDIEntity(1,"name1","inquriy", "publish","desc");
		PromoteToMaster pm = new PromoteToMaster(replicaentity);
		Element element = pm.marshal(pm, null);
		JoinReplicaService.serialize(element.getOwnerDocument(), "d:/test.xml");
		System.out.println(pm.unmarshal(element));
	}

}
