/*
 * A replica inquiry with no data that asks for the list of slave nodes; its XML form is a bare
 * get_slave_list element.
 */
package allevo.w3c.uddi.replication.datatype.request;

import org.apache.juddi.datatype.RegistryObject;
import org.w3c.dom.Element;

import allevo.w3c.uddi.replication.datatype.AbstractReplicaObject;

public class GetSlaveList extends AbstractReplicaObject implements IReplicaInquiry{
	public static final String TAG_NAME = "get_slave_list";

  public GetSlaveList(){
    //do nothing
  }
  
  /**
   * Returns a new empty request when the tag matches, and null otherwise.
   */
  public RegistryObject unmarshal(Element elem) {
    if (elem.getTagName().equals(TAG_NAME)) {
      return new GetSlaveList();
    }
    return null;
  }

  /**
   * The cast makes any non-GetSlaveList argument throw ClassCastException. The result is the root
   * of a new document, whatever parent is passed.
   */
  public Element marshal(RegistryObject obj, Element parent) {
    GetSlaveList req = (GetSlaveList)obj;
		return createRootElement(TAG_NAME);
  }
  
  public static void main(String[] args){
    GetSlaveList get = new GetSlaveList();
    Element e = get.marshal(get,null);
    serialize(e.getOwnerDocument(), "d:/list.xml");
    System.out.println(get.unmarshal(e));
  }


}
