package org.apache.juddi.handler;

import org.apache.juddi.datatype.RegistryObject;
import org.w3c.dom.Element;

/**
 * Interface that defines the methods for all handler classes. All handler
 * classes dictate how xml gets marshalled to a uddi4j element and vice versa.
 */
public interface IHandler {

	public Element marshal(RegistryObject registry, Element newElement);

	/**
	 * Inverse of marshal: rebuilds a RegistryObject from the contents of the given element.
	 */
	public RegistryObject unmarshal(Element element);
}
