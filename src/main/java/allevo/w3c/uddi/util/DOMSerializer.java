/*
 * Writes a DOM Document to a file through the JAXP identity transformer, with indentation turned
 * on.
 */
package allevo.w3c.uddi.util;

import java.io.File;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Writes a DOM document to a file as indented XML.
 */
public class DOMSerializer {

    public void serialize(Document doc, File file) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // Without this property the identity transformer adds no line breaks or indentation of its
        // own.
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(doc), new StreamResult(file));
    }
}
