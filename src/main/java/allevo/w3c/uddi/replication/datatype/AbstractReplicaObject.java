/*
 * Shared base for replica messages that are both jUDDI registry objects and handlers, giving them
 * static DOM helpers. createRootElement builds an empty document through getDocument and makes the
 * named element its root, tagged with the replica namespace. Subclasses' marshal methods start
 * from that root when they have no parent element. During unmarshal, getNodeValue reads back the
 * text of a child element, and serialize writes a finished document to a file.
 */
package allevo.w3c.uddi.replication.datatype;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.juddi.handler.AbstractHandler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import allevo.w3c.uddi.replication.exception.ReplicaUDDIException;
import allevo.w3c.uddi.util.DOMSerializer;

public abstract class AbstractReplicaObject extends AbstractHandler implements
		IReplicaObject, IReplicaHandler {
  
  public static final String DEFAULT_NAME_SPACE_TAG = "xmlns";
  
  public static final String DEFAULT_NAME_SPACE = "urn:uddi_v2-allevo:replica";  
	/**
	 * Each call starts a new Document, so the returned element is that document's root. The
	 * factory is not namespace-aware, so the xmlns value is stored as an ordinary attribute. Any
	 * failure surfaces as ReplicaUDDIException.
	 */
	public static Element createRootElement(String elementName) {
		try{
			Document doc = getDocument();
		
			Element uddi = doc.createElement(elementName);
      uddi.setAttribute(DEFAULT_NAME_SPACE_TAG, DEFAULT_NAME_SPACE);
		
			doc.appendChild(uddi);
		
			return uddi;
		} catch (Exception e) {
			throw new ReplicaUDDIException("Error occured while creating root element.", e);
		}
	}
  
  public static Document getDocument() throws ParserConfigurationException{
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(false);
    DocumentBuilder db = factory.newDocumentBuilder(); //get a document builder from the factory
    Document doc = db.newDocument();
    return doc;
  }
  
  /**
   * Searches all descendants, not only direct children, and reads the first match's first child
   * node; for <inquiry_URL>a</inquiry_URL> that text node gives "a". Returns null when no such
   * element exists or it has no content.
   */
  public static String getNodeValue(Element element, String tagName){
    NodeList list = element.getElementsByTagName(tagName);
    if(list.getLength() > 0 && list.item(0).hasChildNodes()){
      return list.item(0).getChildNodes().item(0).getNodeValue();
    }
    return null;
  }
  
  /**
   * A failure to write the file is rethrown as ReplicaUDDIException.
   */
  public static void serialize(Document doc, String fileName){
    try{
    DOMSerializer serializer = new DOMSerializer();
    File file = new File(fileName);
    serializer.serialize(doc, file);
    } catch(Exception e){
      throw new ReplicaUDDIException("Error occured while writing " + fileName + ".", e);
    }
  }
  
  /**
   * Demo: writes an empty replicas root document to a fixed path, printing any failure.
   */
  public static void main(String[] args){
    try{
    Element root = AbstractReplicaObject.createRootElement("replicas");
    DOMSerializer serializer = new DOMSerializer();
    File file = new File("d:/test.xml");
    serializer.serialize(root.getOwnerDocument(), file);
    } catch(Exception e){
      e.printStackTrace();
    }
  }

}
