/*
 * Keeps a duplicate-free vector of ReplicaUDDIEntity objects, sorted by their natural ordering,
 * and converts it to and from a replica_uddi_list DOM element. Every insertion, including those
 * made while unmarshalling, goes through addReplicaUDDIEntity, which keeps that order; marshal
 * lets each entry write its own XML under the list element.
 */
package allevo.w3c.uddi.replication.datatype.response;

import java.util.Collections;
import java.util.Vector;

import org.apache.juddi.datatype.RegistryObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import allevo.w3c.uddi.replication.datatype.AbstractReplicaObject;
import allevo.w3c.uddi.replication.datatype.ReplicaUDDIEntity;
import allevo.w3c.uddi.replication.exception.ReplicaUDDIException;

/**
 * ReplicaUDDIList represents a list of ReplicaUDDI entities
 */
public class ReplicaUDDIList extends AbstractReplicaObject {

	public static final String TAG_NAME = "replica_uddi_list";
	
	/**
	 * Never null, because setReplicas ignores null; a vector passed there is kept as given,
	 * neither sorted nor checked for duplicates.
	 */
	private Vector replicas = new Vector();
	
	public Vector getReplicas() { return replicas; } 
	public void setReplicas(Vector r) { 
		if (r!=null){
			this.replicas = r; 
		}
	}
	
	public void addReplicaUDDIEntity(ReplicaUDDIEntity rue){
		if (rue!=null){
			// indexOf compares with equals, so an entity equal to one already held is skipped;
			// sorting after each insert needs ReplicaUDDIEntity to be Comparable, otherwise
			// Collections.sort throws ClassCastException.
			if (replicas.indexOf(rue)<0){
				replicas.addElement(rue);
				Collections.sort(replicas);
			}
		}
		
	}
	
	public RegistryObject unmarshal(Element element){
		if(element!=null && element.getTagName().equals(TAG_NAME)){
			// getElementsByTagName matches entity elements at any depth below this element, not
			// only direct children; the example instance only serves to call unmarshal on each
			// match.
			NodeList list = element.getElementsByTagName(ReplicaUDDIEntity.TAG_NAME);
			ReplicaUDDIList replicaList = new ReplicaUDDIList();
			ReplicaUDDIEntity example = new ReplicaUDDIEntity();
			for (int i = 0; i < list.getLength(); i++) {
				replicaList.addReplicaUDDIEntity(
						(ReplicaUDDIEntity)example.unmarshal((Element)list.item(i)) );
			}
			return replicaList;
		}else{
			throw new ReplicaUDDIException("Invalid DOM element.");
		}
	}
	
	public Element marshal(RegistryObject object, Element root){
		
		// Returns null for anything that is not a ReplicaUDDIList; it writes the replicas of the
		// list passed in, not of this instance.
		if( (object instanceof ReplicaUDDIList)){
			
			Document doc = null;
			Element element = null;
			if (root==null){
				// Create the new XML document
				element = createRootElement(ReplicaUDDIList.TAG_NAME);
			}else{
				doc = root.getOwnerDocument();
				element = doc.createElement(TAG_NAME);
				root.appendChild(element);
			}

			ReplicaUDDIList replicaList = (ReplicaUDDIList) object;
			Vector replicaVector = replicaList.getReplicas();
			for (int i = 0; i < replicaVector.size(); i++) {
				AbstractReplicaObject replica = (AbstractReplicaObject) replicaVector.elementAt(i);
				replica.marshal(replica, element);
			}
	    			
			return element;
		}else{
			return null;
		}				
	}
	
	public String toString(){
		// With 2 entries the header reads "There are 2 replicas:", with 1 it reads "There is 1
		// replica:".
		boolean plural = (replicas.size()>1);
		String outline="There "+(plural?"are ":"is ")+replicas.size()+
			" replica"+(replicas.size()>1?"s":"")+
			":\n";
		for (int i=0;i<replicas.size();i++){
			outline+= replicas.elementAt(i)+ "\n";
		}
		return outline;
	}
	
	public static void main(String args[]){
		try{
			ReplicaUDDIEntity rue1 = new ReplicaUDDIEntity(
					1,					
					"name1" ,
					"inquiryURL1" ,
					"publishURL1",
					"description1");
			ReplicaUDDIList list = new ReplicaUDDIList();
			list.addReplicaUDDIEntity(rue1);
			list.addReplicaUDDIEntity(new ReplicaUDDIEntity(
					2,					
					"name2" ,
					"inquiryURL2" ,
					"publishURL2",
					"description2"));
			// Round trip: marshalling with no parent element builds a standalone element, which
			// unmarshal turns back into a new list.
			Element root = list.marshal(list, null);
			ReplicaUDDIList newList = (ReplicaUDDIList) list.unmarshal(root);
			System.out.println(newList);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

}
