/*
 * Stand-in for the replicated UDDI registry server: one node of it, run in its own JVM.
 * UDDI v2 requests go to jUDDI's local registry (data in an in-memory Derby database);
 * the replica messages (get_slave_list, join_replica_service, upgrade_to_master) are
 * answered here.
 */
package replica.registry;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.juddi.registry.local.InquiryService;
import org.apache.juddi.registry.local.PublishService;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class RegistryNode implements HttpHandler {

    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String UDDI_NS = "urn:uddi-org:api_v2";
    static final String REPLICA_NS = "urn:uddi_v2-allevo:replica";

    /** jUDDI's local service reports an error as text ending in these fields. */
    static final Pattern ERROR = Pattern.compile("errno=(\\d*), errCode=([^,]*), errText=(.*)", Pattern.DOTALL);

    /** This node's slaves, each {id, name, inquiry URL, publish URL, description}. */
    private final List<String[]> slaves = new ArrayList<String[]>();

    private final InquiryService inquiry = new InquiryService();
    private final PublishService publish = new PublishService();
    private final int port;

    RegistryNode(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        RegistryNode node = new RegistryNode(port);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/juddi/inquiry", node);
        server.createContext("/juddi/publish", node);
        server.start();
        System.out.println("Registry node listening on port " + port);
    }

    public synchronized void handle(HttpExchange exchange) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            Element uddi = firstElement(request.getDocumentElement().getElementsByTagNameNS(SOAP_NS, "Body").item(0));

            Document answer = factory.newDocumentBuilder().newDocument();
            Element envelope = answer.createElementNS(SOAP_NS, "soapenv:Envelope");
            answer.appendChild(envelope);
            Element answerBody = answer.createElementNS(SOAP_NS, "soapenv:Body");
            envelope.appendChild(answerBody);

            int status = 200;
            try {
                answerBody.appendChild(answer.importNode(answer(uddi, exchange.getRequestURI().getPath().endsWith("inquiry")), true));
            } catch (Exception e) {
                status = 500;
                answerBody.appendChild(fault(answer, e));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(answer), new StreamResult(out));
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, out.size());
            OutputStream os = exchange.getResponseBody();
            out.writeTo(os);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    private Element answer(Element uddi, boolean isInquiry) throws Exception {
        String name = uddi.getLocalName();
        if (name.equals("get_slave_list")) {
            return slaveList(slaves, null);
        }
        if (name.equals("join_replica_service")) {
            String[] joining = entity(uddi);
            if (find(joining) == null) {
                int id = 0;
                for (String[] slave : slaves) {
                    id = Math.max(id, Integer.parseInt(slave[0]));
                }
                joining[0] = "" + (id + 1);
                slaves.add(joining);
            }
            return slaveList(slaves, null);
        }
        if (name.equals("upgrade_to_master")) {
            System.out.println("Registry node on port " + port + " is now the master");
            return slaveList(slaves, find(entity(uddi)));
        }
        Node response = isInquiry ? inquiry.inquire(uddi) : publish.publish(uddi);
        return response instanceof Document ? ((Document) response).getDocumentElement() : (Element) response;
    }

    private String[] find(String[] entity) {
        for (String[] slave : slaves) {
            if (slave[2].equalsIgnoreCase(entity[2]) && slave[3].equalsIgnoreCase(entity[3])) {
                return slave;
            }
        }
        return null;
    }

    /** Reads the replica_uddi_entity that a request carries. */
    private static String[] entity(Element request) {
        Element e = (Element) request.getElementsByTagNameNS("*", "replica_uddi_entity").item(0);
        return new String[] {e.getAttribute("replica_uddi_id"), e.getAttribute("name"),
            text(e, "inquiry_URL"), text(e, "publish_URL"), text(e, "description")};
    }

    private static String text(Element e, String tag) {
        Node n = e.getElementsByTagNameNS("*", tag).item(0);
        return n == null ? null : n.getTextContent();
    }

    private static Element slaveList(List<String[]> slaves, String[] leaveOut) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element list = doc.createElementNS(REPLICA_NS, "replica_uddi_list");
        doc.appendChild(list);
        for (String[] slave : slaves) {
            if (slave == leaveOut) {
                continue;
            }
            Element e = doc.createElementNS(REPLICA_NS, "replica_uddi_entity");
            e.setAttribute("replica_uddi_id", slave[0]);
            e.setAttribute("name", slave[1]);
            String[] tags = {"inquiry_URL", "publish_URL", "description"};
            for (int i = 0; i < tags.length; i++) {
                if (slave[i + 2] != null) {
                    Element child = doc.createElementNS(REPLICA_NS, tags[i]);
                    child.setTextContent(slave[i + 2]);
                    e.appendChild(child);
                }
            }
            list.appendChild(e);
        }
        return list;
    }

    /** A SOAP Fault whose detail holds the dispositionReport of jUDDI's error. */
    private static Element fault(Document doc, Exception error) {
        String message = String.valueOf(error.getMessage());
        Matcher m = ERROR.matcher(message);
        String errno = "10500", errCode = "E_fatalError", errText = message;
        if (m.find()) {
            errno = m.group(1);
            errCode = m.group(2);
            errText = m.group(3);
        }
        Element fault = doc.createElementNS(SOAP_NS, "soapenv:Fault");
        addText(doc, fault, "faultcode", "soapenv:Client");
        addText(doc, fault, "faultstring", "Client Error");
        Element detail = addText(doc, fault, "detail", null);
        Element report = doc.createElementNS(UDDI_NS, "dispositionReport");
        report.setAttribute("generic", "2.0");
        report.setAttribute("operator", "Apache.org");
        detail.appendChild(report);
        Element result = doc.createElementNS(UDDI_NS, "result");
        result.setAttribute("errno", errno);
        report.appendChild(result);
        Element errInfo = doc.createElementNS(UDDI_NS, "errInfo");
        errInfo.setAttribute("errCode", errCode);
        errInfo.setTextContent(errText);
        result.appendChild(errInfo);
        return fault;
    }

    private static Element addText(Document doc, Element parent, String tag, String text) {
        Element e = doc.createElement(tag);
        if (text != null) {
            e.setTextContent(text);
        }
        parent.appendChild(e);
        return e;
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }
}
