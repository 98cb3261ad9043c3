/*
 * Exercises a UDDI registry through the proxy returned by ReplicaUDDIProxy.getInstance(): it finds
 * businesses, services, tModels and bindings, publishes businesses, services and bindings, and
 * times a random mix of calls. Publishing methods first fetch an authentication token through
 * getAuthToken, which caches it in a static field, so every instance reuses the first token
 * obtained. findService prints each match and loads its service detail through getServiceDetail to
 * list categories and binding access points. main runs testCase, which makes 1000 timed calls and
 * reports their mean duration.
 */
package allevo.w3c.uddi.test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import org.uddi4j.client.UDDIProxy;
import org.uddi4j.datatype.Name;
import org.uddi4j.datatype.binding.AccessPoint;
import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.binding.BindingTemplates;
import org.uddi4j.datatype.binding.TModelInstanceDetails;
import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.datatype.service.BusinessServices;
import org.uddi4j.response.AuthToken;
import org.uddi4j.response.BindingDetail;
import org.uddi4j.response.BusinessDetail;
import org.uddi4j.response.BusinessInfo;
import org.uddi4j.response.BusinessList;
import org.uddi4j.response.ServiceDetail;
import org.uddi4j.response.ServiceInfo;
import org.uddi4j.response.ServiceInfos;
import org.uddi4j.response.ServiceList;
import org.uddi4j.response.TModelInfo;
import org.uddi4j.response.TModelInfos;
import org.uddi4j.response.TModelList;
import org.uddi4j.util.CategoryBag;
import org.uddi4j.util.FindQualifier;
import org.uddi4j.util.FindQualifiers;
import org.uddi4j.util.KeyedReference;
import org.uddi4j.util.TModelBag;

import allevo.w3c.uddi.replication.client.ReplicaUDDIProxy;
import allevo.w3c.uddi.replication.datatype.ReplicaUDDIEntity;
import allevo.w3c.uddi.util.PropertyLoader;
import allevo.w3c.uddi.util.Synchronization;

/**
 * UDDI4JTest
 */
public class UDDI4JTest {

	/**
	 * The default constructor passes INQUIRY_URL and PUBLISH_URL, and getProxy falls back to them
	 * when proxy is null.
	 */
	private static final String INQUIRY_URL = "http://registry.example/juddi/inquiry";
	private static final String DUPLICATE_INQUIRY_URL = "http://replica.example:8888/juddi/inquiry";
	private static final String DUPLICATE_PUBLISH_URL = "http://replica.example:8888/juddi/publish";
	private static final String PUBLISH_URL = "http://registry.example/juddi/publish";

	private UDDIProxy proxy;

	/**
	 * Static, so the token obtained by one instance is shared by every UDDI4JTest; it is only
	 * requested again while it is still null.
	 */
	private static AuthToken authToken;

	public UDDI4JTest() throws MalformedURLException {
		this(INQUIRY_URL, PUBLISH_URL);
	}

	/**
	 * @param inquiryUrl
	 * @param publishUrl
	 */
	public UDDI4JTest(String inquiryUrl, String publishUrl)
			throws MalformedURLException {
		// Every later registry call goes through the instance returned by
		// ReplicaUDDIProxy.getInstance().
		proxy = ReplicaUDDIProxy.getInstance();
	}

	/** Creates UDDIProxy */
	public UDDIProxy createProxy(String inquiryUrl, String publishUrl)
			throws MalformedURLException {
		return new UDDIProxy(new URL(inquiryUrl), new URL(publishUrl));
	}
	
	/** Get UddiProxy */
	public UDDIProxy getProxy() throws MalformedURLException {
		// A direct UDDIProxy on the default URLs is built only when proxy is null; it is not
		// stored, so each such call builds another.
		if (proxy != null)
			return proxy;
		else
			return createProxy(INQUIRY_URL, PUBLISH_URL);
	}

	/**
	 * Has an effect only when proxy is a ReplicaUDDIProxy; with any other proxy the entity is
	 * ignored.
	 */
	public void joinReplicas (ReplicaUDDIEntity uddi){
		 if (proxy instanceof ReplicaUDDIProxy){
		     ((ReplicaUDDIProxy)proxy).joinReplicaService(uddi);
		 }
	}
	public BusinessList findBusiness() throws Exception {
		Vector names = new Vector();
		names.addElement(new Name("Fault Tolerant Stock Quote"));
		CategoryBag cb = new CategoryBag();
		// Searches by the single name with an empty category bag and asks for at most 5 results,
		// passing no further criteria.
		BusinessList bl = proxy.find_business(names, null, null, cb, null,
				null, 5);
		return bl;
	}

	public Vector findService(String serviceName) throws Exception {
		Vector names = new Vector();
		names.addElement(new Name(serviceName));
		CategoryBag cb = new CategoryBag();
		// Together these qualifiers restrict matches to names equal to serviceName, letter case
		// included.
		FindQualifiers fq = new FindQualifiers();
		fq.add(new FindQualifier("exactNameMatch"));
		fq.add(new FindQualifier("caseSensitiveMatch"));
		ServiceList sl = proxy.find_service(null, names, cb, null, fq, 5);
		// The returned vector holds the ServiceInfo objects found, in the registry's order, after
		// each one has been printed with its details.
		ServiceInfos serviceInfos = sl.getServiceInfos();
		Vector vServiceInfos = serviceInfos.getServiceInfoVector();
		System.out.println("There are " + vServiceInfos.size()
				+ " services found: ");
		for (int i = 0; i < vServiceInfos.size(); i++) {
			System.out.println("" + (i + 1) + ":");
			ServiceInfo serviceInfo = (ServiceInfo) vServiceInfos.get(i);

			Vector vName = serviceInfo.getNameVector();
			System.out.println(vName);
			System.out.println("Service Name: "
					+ serviceInfo.getDefaultNameString());
			System.out.println("Business Key: "
					+ serviceInfo.getBusinessKey());
			System.out.println("Service Key: "
					+ serviceInfo.getServiceKey());

			// One extra get_serviceDetail round trip per match, so the number of registry calls
			// grows with the number of services found.
			Vector vetServiceDetail = getServiceDetail(serviceInfo
					.getServiceKey());
			for (int j = 0; j < vetServiceDetail.size(); j++) {
				BusinessService bs = (BusinessService) vetServiceDetail
						.elementAt(j);
				if (bs.getCategoryBag() != null)
					System.out.println("Category: "
							+ bs.getCategoryBag()
									.getKeyedReferenceVector().toString());
				// A service may come back without bindingTemplates.
				if (bs.getBindingTemplates() == null)
					continue;
				Vector bindVector = bs.getBindingTemplates()
						.getBindingTemplateVector();
				for (int k = 0; k < bindVector.size(); k++) {
					BindingTemplate binding = (BindingTemplate) bindVector
							.elementAt(k);
					System.out.println("BindingKey:"
							+ binding.getBindingKey());
					System.out.println("BindingTemplate:"
							+ binding.getAccessPoint()
									.getText());
					System.out.println("AccessPoint:"
							+ binding.getAccessPoint()
									.getText());

				}

			}
		}
		return vServiceInfos;
	}

	public Vector getServiceDetail(String key) throws Exception {

		// findService walks the BusinessService objects returned here for their categories and
		// binding templates.
		ServiceDetail serviceDetail = proxy.get_serviceDetail(key);

		return serviceDetail.getBusinessServiceVector();
	}

	public void findTModel(String nameString) throws Exception {

		FindQualifiers fqs = new FindQualifiers();
		FindQualifier fq1 = new FindQualifier("test_qualifier");
		FindQualifier fq2 = new FindQualifier("qualifier");
		fqs.add(fq1);
		fqs.add(fq2);
		CategoryBag cb = new CategoryBag();
		KeyedReference kf1 = new KeyedReference(null,
				"bridge", null);
		cb.add(kf1);

		// Searches by nameString alone with a limit of 5 results, then prints the operator and
		// each tModel's key and name.
		TModelList tModelList = proxy.find_tModel(nameString, null,
				null, null, 5);
		System.out.println("Operator:" + tModelList.getOperator());
		TModelInfos tModelInfos = tModelList.getTModelInfos();
		Vector tModelInfoVector = tModelInfos.getTModelInfoVector();
		System.out.println("There are "
				+ tModelInfoVector.size() + " tModels found: ");
		for (int i = 0; i < tModelInfoVector.size(); i++) {
			System.out.println("" + (i + 1) + ":");
			TModelInfo tModelInfo = (TModelInfo) tModelInfoVector
					.get(i);
			System.out.println("TModel Name String: "
					+ tModelInfo.getNameString());
			System.out.println("TModel Key: "
					+ tModelInfo.getTModelKey());
			System.out.println("TModel Name Lang: "
					+ tModelInfo.getName().getLang());
			System.out.println("TModel Name Text: "
					+ tModelInfo.getName().getText()
					+ "\n");
		}

	}

	public AuthToken getAuthToken() throws Exception {
		// The registry is asked for a token with PropertyLoader's user name and password only on
		// the first call; later calls print and return the cached one.
		if (authToken == null) {
			authToken = proxy.get_authToken(PropertyLoader.getUserName(), PropertyLoader.getPassword());
		}
		System.out.println("AuthToken:"
				+ authToken.getAuthInfoString());
		return authToken;
	}

	public Vector saveBinding(BindingTemplate bindingSet) throws Exception {

		AuthToken authToken = getAuthToken();

		Vector bindingTemplates = new Vector();
		TModelInstanceDetails tModelInstanceDetails = new TModelInstanceDetails();
		// With no template given, a default one is built with fixed binding and service keys and
		// an HTTP access point; testCase relies on this by passing null.
		if (bindingSet == null) {
			bindingSet = new BindingTemplate("FB7532F0-E49D-11D8-B117-AEFBFF2EF5D5",
					tModelInstanceDetails, new AccessPoint(
							"http://bridge-host.example:8080/allevo/YahooBridge/bridge?WSDL", "http"));
			bindingSet.setServiceKey("94929A60-D380-11D8-9A60-8609FEE88112");
		}
		// save_binding takes a vector, so the single template is wrapped; the returned detail
		// lists the templates as the registry stored them.
		bindingTemplates.add(bindingSet);

		BindingDetail bindingDetail = proxy.save_binding(authToken
				.getAuthInfoString(), bindingTemplates);

		return bindingDetail.getBindingTemplateVector();
	}

	public void saveBusiness() throws Exception {
		AuthToken authToken = getAuthToken();
		Vector businessEntities = new Vector();
		
		// business to be saved
		BusinessEntity businessEntity = new BusinessEntity(
				"14CE6EB0-CF86-11D8-AEB0-963603F4C114",
				"Fault Tolerant Stock Quote System");
		
		businessEntity.setAuthorizedName("Fault Tolerant Stock Quote System");
		businessEntities.addElement(businessEntity);

		// The business carries two services, and only the second, Comparator, receives a binding
		// template below.
		BusinessServices bsv = new BusinessServices();
		BusinessService bs1 = new BusinessService(
				"94929A60-D380-11D8-9A60-8609FEE88112");
		bs1.setDefaultName(new Name("Bridge"));
		bsv.add(bs1);
		BusinessService bs2 = new BusinessService(
				"CCC5FE50-D721-11D8-B2D9-F5338D168F43");
		bs2.setDefaultName(new Name("Comparator"));
		bsv.add(bs2);
		
		businessEntity.setBusinessServices(bsv);

		// Binding Templates
		BindingTemplates bt = new BindingTemplates();
		TModelInstanceDetails tModelInstanceDetails = new TModelInstanceDetails();
		BindingTemplate bt2 = new BindingTemplate("", tModelInstanceDetails,
				new AccessPoint("http://registry.example/uddi_inquiry/inquiry", "http"));
		
		bt.add(bt2);
		bs2.setBindingTemplates(bt);

		// A single save_business call sends the entity together with its nested services and
		// binding.
		BusinessDetail businessDetail = proxy.save_business(authToken
				.getAuthInfoString(), businessEntities);
		System.out.println(businessDetail.getBusinessEntityVector());
	}

	public void saveService() throws Exception {

		AuthToken authToken = getAuthToken();

		Vector services = new Vector();

		// The empty service key and the fixed business key are sent as given in one save_service
		// call.
		BusinessService bs1 = new BusinessService("");
		bs1.setBusinessKey("6D5EEA50-E269-11D8-AA50-837AD304DC16");
		bs1.setDefaultName(new Name("Replication Test Service"));

		services.addElement(bs1);

		ServiceDetail serviceDetail = proxy.save_service(authToken
				.getAuthInfoString(), services);
		System.out.println(serviceDetail.getBusinessServiceVector());
	}

	public void findBinding(String serviceKey) throws Exception {
		// Searches the bindings of serviceKey with no qualifiers or tModels and a limit of 5; a
		// template without an access point prints only its key.
		BindingDetail bindingDetail = proxy.find_binding(new FindQualifiers(),
				serviceKey, new TModelBag(), 5);
		System.out.println("There are "
				+ bindingDetail.getBindingTemplateVector().size()
				+ " bindingTemplate found.");
		Vector bindingTemplateVector = bindingDetail
				.getBindingTemplateVector();
		for (int i = 0; i < bindingTemplateVector.size(); i++) {
			BindingTemplate bindingTemplate = (BindingTemplate) bindingTemplateVector
					.get(i);
			System.out.println("Binding Key:"
					+ bindingTemplate.getBindingKey());
			AccessPoint ap = bindingTemplate.getAccessPoint();
			if (ap != null) {
				System.out.println("AccessPoint:" + ap.getText());
			}
		}

	}

	/**
	 * Takes the first business found by findBusiness, fetches its full detail and saves the same
	 * entities back with save_business; nothing happens when the search yields no business infos.
	 */
	public void duplicate() throws Exception {
		BusinessList bl = findBusiness();
		if ((null != bl) && (null != bl.getBusinessInfos())
				&& (bl.getBusinessInfos().getBusinessInfoVector() != null)) {
			Vector businesses = bl.getBusinessInfos().getBusinessInfoVector();

			if (businesses.size() > 0) {
				BusinessInfo bi = (BusinessInfo) businesses.elementAt(0);
				BusinessDetail businessDetail = proxy.get_businessDetail(bi
						.getBusinessKey());
				BusinessDetail businessDetail1 = proxy.save_business(
						getAuthToken().getAuthInfoString(), businessDetail
								.getBusinessEntityVector());
				System.out.println(businessDetail1.getBusinessEntityVector());
			}
		}

	}

	public void deleteBusiness(String businessKey) throws Exception {
		AuthToken authToken = getAuthToken();
		proxy.delete_business(authToken.getAuthInfoString(), businessKey);
	}

	public void testCase() throws Exception {
		int attempts = 1000;
		long avgTimeTaken = 0;
		long totalTimeTaken = 0;

		long timeTaken[] = new long[attempts];
		for (int i = 0; i < attempts; i++) {
			// Math.random()*10 truncated gives 0 to 9 with equal chance: 0.27 becomes 2.7 and then
			// 2, which runs findService; 1 runs findBusiness, and the other eight values run
			// saveBinding, about 80 percent of attempts.
			int chance = (int) (Math.random() * 10);
			System.out
					.println("chance:" + chance + " for No." + (i + 1) + " tempt.");
			String process = null;
			long begin = System.currentTimeMillis();
			switch (chance) {
			case 1: {
				findBusiness();
				process = "findBusiness";
				break;
			}
			case 2: {
				findService("bridge");
				process = "findService";
				break;
			}
			default: {
				saveBinding(null);
				process = "saveBinding";
				break;
			}
			}
			// Wall-clock milliseconds, including the printing done inside the called method.
			long taken = System.currentTimeMillis() - begin;
			System.out.println("Time taken: " + taken + " for process: " + process);

			timeTaken[i] = taken;

			// The arithmetic mean of the samples so far. For example, 100, 200 and 400 ms give
			// 100, then 150, then 233.
			totalTimeTaken += taken;
			avgTimeTaken = totalTimeTaken / (i + 1);
		}
		System.out.println();
		System.out.println("*******************************");
		System.out.println("**Average Time: " + avgTimeTaken + "**");
		System.out.println("*******************************");
	}

	/**
	 * Fetches a fixed public page and prints its URL, its path part and every line of the
	 * response; any failure is printed, not thrown.
	 */
	public void httpTest() {
		try {
			URL url = new URL("http://www.msn.com");
			URLConnection conn = url.openConnection();
			System.out.println(url);
			System.out.println(url.getFile());
			conn.setDoOutput(true);
			BufferedReader br = new BufferedReader(new InputStreamReader(conn
					.getInputStream()));
			String line;
			while ((line = br.readLine()) != null) {
				System.out.println(line);
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs only testCase against the default endpoints; any exception ends the run with a stack
	 * trace.
	 */
	public static void main(String[] args) {
		try {
			new UDDI4JTest().testCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Starts the given number of threads, each named by its index and calling findService for
	 * "bridge"; the method returns without waiting for them.
	 */
	public void testMutilThreads(){
		int threads = 1;
		String serviceName = "bridge";
		try{
			Synchronization s = new Synchronization(threads);
			for (int i=0;i<threads;i++){
				new Thread(new UDDIThread(null,serviceName),
			"UDDI Request " + i).start();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * An inner, non-static class, so run calls findService on the enclosing UDDI4JTest and shares
	 * its proxy and cached token.
	 */
	private class UDDIThread implements Runnable{
		Synchronization synchronization;
		String serviceName;
		
		public UDDIThread(Synchronization s,String serviceName){
			this.synchronization = s;
			this.serviceName = serviceName;
		}
		public void run() {
			
			try{
				// When a Synchronization is given, waitForRest is called before the request; with
				// null the request starts at once.
				if (synchronization!=null){
					synchronization.waitForRest();
				}
				
				findService(serviceName);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
}
