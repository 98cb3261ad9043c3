/*
 * Describes one replica registry node (numeric id, name, inquiry and publish URLs, description)
 * and converts it to and from a replica_uddi_entity DOM element. marshal writes the id and name as
 * attributes and the URLs and description as child elements. unmarshal reads the same layout back
 * through getNodeValue. compareTo orders entities by id, while equals and hashCode look only at
 * the two URLs and ignore case. JoinReplicaService and UpgradeToMaster embed this element in their
 * requests.
 */
package allevo.w3c.uddi.replication.datatype;

import java.io.File;
import java.util.Locale;

import org.apache.juddi.datatype.RegistryObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import allevo.w3c.uddi.replication.exception.ReplicaUDDIException;
import allevo.w3c.uddi.util.DOMSerializer;

public class ReplicaUDDIEntity extends AbstractReplicaObject  implements Comparable{
	public static final String TAG_NAME = "replica_uddi_entity";

    private static final String UDDI_KEY_TAG = "replica_uddi_id";

    private static final String NAME_TAG = "name";

    private static final String INQUIRY_URL_TAG = "inquiry_URL";

    private static final String PUBLISH_URL_TAG = "publish_URL";

    private static final String DESCRIPTION_TAG = "description";

	private int uddiID;

	private String name;

	private String inquiryURL;

	private String publishURL;

	private String description;

	public ReplicaUDDIEntity() {
		//do nothing
	}

	/**
	 * Entities built without an id get -1; the no-argument constructor leaves the id at 0.
	 */
	public ReplicaUDDIEntity(String name, String inquiryURL, String publishURL,
                           String description) {
		this(-1, name, inquiryURL, publishURL, description);
	}

  public ReplicaUDDIEntity(int uddiID, String name, String inquiryURL, String publishURL, String description) {
    this.uddiID = uddiID;
    this.name = name;
    this.inquiryURL = inquiryURL;
    this.publishURL = publishURL;
    this.description = description;
  }

  public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getInquiryURL() {
		return inquiryURL;
	}

	public void setInquiryURL(String inquiryURL) {
		this.inquiryURL = inquiryURL;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPublishURL() {
		return publishURL;
	}

	public void setPublishURL(String publishURL) {
		this.publishURL = publishURL;
	}

	public int getUddiID() {
		return uddiID;
	}

	public void setUddiKey(int uddiID) {
		this.uddiID = uddiID;
	}

	/**
	 * Shows only the two URLs, the same fields that equals compares.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("InquiryURL: ").append(getInquiryURL()).append("\n");
		buf.append("PublishURL: ").append(getPublishURL()).append("\n");
		return buf.toString();
	}

	/**
	 * Orders by id ascending: ids 3 and 5 give -2. Any other type throws ReplicaUDDIException.
	 */
	public int compareTo(Object obj) {
		if (obj instanceof ReplicaUDDIEntity) {
			ReplicaUDDIEntity uddi = (ReplicaUDDIEntity) obj;
			return getUddiID() - uddi.getUddiID();

		}
		throw new ReplicaUDDIException("Wrong datatype!");
	}

  /**
   * Accepts only a replica_uddi_entity element. The id attribute must parse as an int, or
   * Integer.parseInt throws NumberFormatException. A missing name attribute reads as an empty
   * string, while a missing description element reads as null.
   */
  public RegistryObject unmarshal(Element elem) {
    if (elem == null || !elem.getTagName().equals(TAG_NAME))
      throw new ReplicaUDDIException("Invalid DOM element.");

    int uddiID = Integer.parseInt(elem.getAttribute(UDDI_KEY_TAG));

    String name = elem.getAttribute(NAME_TAG);

    String inquiryURL = getNodeValue(elem, INQUIRY_URL_TAG);

    String publishURL = getNodeValue(elem, PUBLISH_URL_TAG);

    String description = getNodeValue(elem, DESCRIPTION_TAG);

    return new  ReplicaUDDIEntity(uddiID, name, inquiryURL, publishURL, description );
  }

  /**
   * With no parent, the entity becomes the root of a new document; otherwise it is appended under
   * parent in parent's document. Objects of other types give null.
   */
  public Element marshal(RegistryObject obj, Element parent) {

    if (obj instanceof  ReplicaUDDIEntity) {
       ReplicaUDDIEntity uddi = ( ReplicaUDDIEntity) obj;
      Element elem = null;
      if (parent == null) {
        elem = AbstractReplicaObject.createRootElement(TAG_NAME);
      } else {
        elem = parent.getOwnerDocument().createElement(TAG_NAME);
        parent.appendChild(elem);
      }

      Document doc = elem.getOwnerDocument();

      // The id is written as text, so 1 becomes "1" for unmarshal to parse back.
      elem.setAttribute(UDDI_KEY_TAG, ""+uddi.getUddiID());

      if (uddi.getName() != null) {
        elem.setAttribute(NAME_TAG, uddi.getName());
      }

      // inquiry URL

      Element inElement = doc.createElement(INQUIRY_URL_TAG);
      inElement.appendChild(doc.createTextNode(uddi.getInquiryURL()));
      elem.appendChild(inElement);

      // publish URL

      Element puElement = doc.createElement(PUBLISH_URL_TAG);
      puElement.appendChild(doc.createTextNode(uddi.getPublishURL()));
      elem.appendChild(puElement);

      // Description is optional: it is omitted when null, which unmarshal reads back as null.
      if (uddi.getDescription() != null) {
        // description

        Element desElement = doc.createElement(DESCRIPTION_TAG);
        desElement.appendChild(doc.createTextNode(uddi.getDescription()));
        elem.appendChild(desElement);
      }

      if (parent != null)
        parent.appendChild(elem);
      return elem;
    }
    return null;

  }
  
  /**
   * Two entities with different ids, names or descriptions are still equal when both URLs match
   * ignoring case.
   */
  public boolean equals(Object obj){
    if(obj instanceof  ReplicaUDDIEntity){
       ReplicaUDDIEntity otherUDDI = ( ReplicaUDDIEntity)obj;
      return getInquiryURL().equalsIgnoreCase(otherUDDI.getInquiryURL()) &&
          getPublishURL().equalsIgnoreCase(otherUDDI.getPublishURL());
    }
    return false;
  }

  /**
   * Consistent with equals: built from the two URLs, each folded to one case.
   */
  public int hashCode(){
    return getInquiryURL().toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode() * 31
        + getPublishURL().toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
  }
  
  /**
   * Demo: marshals an entity under a replicas root, writes it to a fixed path, then unmarshals the
   * element and prints it.
   */
  public static void main(String[] args) {
    try{
    ReplicaUDDIEntity entity = new ReplicaUDDIEntity(1, "name1", "inquiryURL1", "publishURL1", "description1");
    Element e = entity.marshal(entity,AbstractReplicaObject.createRootElement("replicas"));

    DOMSerializer serializer = new DOMSerializer();
    File file = new File("d:/test.xml");
    serializer.serialize(e.getOwnerDocument(), file);
    System.out.println(entity.unmarshal(e));
    } catch(Exception ex){
      ex.printStackTrace();
    }
  }
	

  
}
