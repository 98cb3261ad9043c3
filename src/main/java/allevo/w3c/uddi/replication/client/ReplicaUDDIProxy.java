package allevo.w3c.uddi.replication.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import org.uddi4j.UDDIElement;
import org.uddi4j.UDDIException;
import org.uddi4j.client.UDDIProxy;
import org.uddi4j.datatype.assertion.PublisherAssertion;
import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.response.AssertionStatusReport;
import org.uddi4j.response.AuthToken;
import org.uddi4j.response.BindingDetail;
import org.uddi4j.response.BusinessDetail;
import org.uddi4j.response.BusinessDetailExt;
import org.uddi4j.response.BusinessList;
import org.uddi4j.response.CompletionStatus;
import org.uddi4j.response.DispositionReport;
import org.uddi4j.response.PublisherAssertions;
import org.uddi4j.response.RegisteredInfo;
import org.uddi4j.response.RelatedBusinessesList;
import org.uddi4j.response.ServiceDetail;
import org.uddi4j.response.ServiceList;
import org.uddi4j.response.TModelDetail;
import org.uddi4j.response.TModelList;
import org.uddi4j.transport.TransportException;
import org.uddi4j.util.AuthInfo;
import org.uddi4j.util.CategoryBag;
import org.uddi4j.util.DiscoveryURLs;
import org.uddi4j.util.FindQualifiers;
import org.uddi4j.util.IdentifierBag;
import org.uddi4j.util.KeyedReference;
import org.uddi4j.util.TModelBag;
import org.w3c.dom.Element;

import allevo.w3c.uddi.replication.datatype.ReplicaUDDIEntity;
import allevo.w3c.uddi.replication.datatype.request.GetSlaveList;
import allevo.w3c.uddi.replication.datatype.request.JoinReplicaService;
import allevo.w3c.uddi.replication.datatype.request.UpgradeToMaster;
import allevo.w3c.uddi.replication.datatype.response.ReplicaUDDIList;
import allevo.w3c.uddi.replication.exception.ReplicaUDDIException;
import allevo.w3c.uddi.util.PropertyLoader;

/**
 * A proxy for accessing the uddi server side replication functions. It also
 * encapsulates the normal UDDI functions.
 * 
 */
public class ReplicaUDDIProxy extends UDDIProxy {

	/**
	 * Length of a UUID in its text form: 32 hex digits plus 4 hyphens.
	 */
	private static final int UUID_KEY_LENGTH = 36;

    //current slave replicas circle list
	private Vector slaveReplicas;

    // current uddi proxy.
	private UDDIProxy currentProxy;

    // current replica entity, 
	private BusinessEntity replicaEntity;

    // authority token
	private AuthToken authToken;

    // replica uddi. it is used register the new replica service to the replica uddi repository.
    private static final String REPLICA_UDDI_ENTITY_NAME = "Fault Tolerant UDDI";
    private static final String DEFAULT_OPERATOR = "JaneDoe";
    private static final String REPLICA_UDDI_AUTHORIZED_NAME = "Fault Tolerant UDDI";

    private static ReplicaUDDIProxy instance = null;

	/**
	 * Private constructor
	 */
	private ReplicaUDDIProxy() {
		// init(null, null) makes init read both URLs from PropertyLoader. The overrides below
		// never use the inherited proxy state; they all delegate to currentProxy.
		try {
			init(null, null);		
		} catch (Exception e) {
			// ReplicaUDDIException is unchecked, since it is thrown from methods with no throws
			// clause. A failed construction therefore surfaces from getInstance without a declared
			// exception.
			throw new ReplicaUDDIException(e);
		}
	}

	/**
	 * Singleton function for getting the instance.
	 */
	public static ReplicaUDDIProxy getInstance() {
	    // The first call constructs the proxy, which runs init and so contacts the registry and
	    // authenticates. Later calls return the same instance.
	    if (instance == null) {
            instance = new ReplicaUDDIProxy();
            return instance;
        }
		return instance;
	}

	/** 
	 * Private constructor that creates the proxy for the given URLs.
	 */
	private ReplicaUDDIProxy(URL inquiry, URL publish) throws Exception {
		// Creates the UDDIProxy.
		super(inquiry, publish);
		// super keeps these URLs too, but the overrides delegate to the separate currentProxy
		// built by init.
		init(inquiry, publish);
	}	
    
    
	/**
     * Creates the current proxy, loads the slave replicas and obtains an authentication token.
     */
    public void init(URL inquiry, URL publish) {
		try {
            // Reset before refresh, so if the master cannot answer GetSlaveList, failover finds no
            // slave. It then throws "Run out of UDDIs.", which is reported below as invalid master
            // URLs.
            slaveReplicas = new Vector();
            // A token from the registry this proxy pointed at before is of no use at the new one.
            authToken = null;
			// If missing use the default URLs.
			if ((inquiry == null) || (publish == null)) {
                String inq = PropertyLoader.getInquiryURL();
                String pb = PropertyLoader.getPublishURL();
                inquiry =new URL(inq);
                publish = new URL(pb);
                currentProxy = new UDDIProxy(inquiry, publish);
                System.out.println("InquiryURL:" + inq);
                System.out.println("PublishURL:" + pb);
            } else {
				// Creates the UDDIProxy.               
                currentProxy = new UDDIProxy(inquiry, publish);
            }
            refresh();

            // Each init obtains a token from the registry it now points at. This call goes to
            // currentProxy directly, so its failure is not failed over and surfaces as the generic
            // error below.
            if(authToken == null) {
                // Obtains a user name and password token from a UDDI server.
                authToken = currentProxy.get_authToken(PropertyLoader.getUserName(), 
                                                PropertyLoader.getPassword());

            }

             // Reached only after discovery and authentication succeed, so a failed init never
             // records these URLs.
             PropertyLoader.saveURLs(inquiry, publish);
		} catch (ReplicaUDDIException e) {
            // A ReplicaUDDIException here comes from failover during discovery, such as having no
            // slave to switch to. The original is only appended to the message, not kept as the
            // cause.
            throw new ReplicaUDDIException("The master UDDI's URLs are not valid."+e);
		} catch (Exception e) {
			// Other failures, such as URL text that does not parse or an authentication error,
			// keep the original as cause.
			throw new ReplicaUDDIException("Error occured while creating UDDIProxy instance", e);
		}
	}

	/**
	 * Replaces the slave list with the one reported by the current master. Discovery itself fails
	 * over if the master does not answer.
	 */
	public void refresh() throws Exception {
        //refresh the slave uddi
		slaveReplicas = discoverSlaveUDDIReplicas();
	}

    /**
     * Asks the current master to add the given replica and returns the replica list it answers
     * with. The request goes to the publish endpoint. Unlike upgradeToMaster, this leaves the
     * local slave list unchanged; refresh picks up the new member.
     */
    public ReplicaUDDIList joinReplicaService(ReplicaUDDIEntity replica) {
        while(true)
        try {
            //create JoinReplicaService request
            JoinReplicaService join = new JoinReplicaService(replica);

            Element reqElement =join.marshal(join, null);

            
            
            // Calls currentProxy.send directly rather than this class's send override, so each
            // failure fails over once per attempt instead of inside a second nested loop.
            Element rspElement = currentProxy.send(reqElement, false);

            // An exception while parsing the reply is handled like a send failure: the master is
            // dropped and the request repeated on the next slave.
            ReplicaUDDIList response = (ReplicaUDDIList)(new ReplicaUDDIList()).unmarshal(rspElement);

            return response;
            
        } catch (Exception e) {
            // Retries the same request on the new master. The loop ends only by return, or by the
            // ReplicaUDDIException thrown when no slave is left.
            nextUDDIProxy(currentProxy);
        } 
    }


    /**
     * Linear search by equals. Returns the stored list element rather than the argument, and null
     * when the replica is absent or the list is empty.
     */
    public ReplicaUDDIEntity findReplicaUDDI(ReplicaUDDIEntity replica) {

        //find the replica uddi in the current replica list.
        for (int i=0; i<slaveReplicas.size(); i++) {
            if (slaveReplicas.elementAt(i).equals(replica)) {
                return (ReplicaUDDIEntity) (slaveReplicas.elementAt(i));
            }
        }

        return null;
        
    }

    /**
     * Promotes the given replica. The request goes through currentProxy's publish endpoint, which
     * nextUDDIProxy has already pointed at that replica. The replica list in the reply becomes the
     * new slave list.
     */
    public ReplicaUDDIList upgradeToMaster(ReplicaUDDIEntity upgradeReplica) {
        while(true) {

        
        try {
            // Create UpgradeToMaster request entity
            UpgradeToMaster upgrade = new UpgradeToMaster(upgradeReplica);

            Element reqElement =upgrade.marshal(upgrade, null);

            // send UpgradeToMaster command
            Element rspElement = currentProxy.send(reqElement, false);

            //parse ReplicaUDDIList response
            ReplicaUDDIList response = (ReplicaUDDIList)(new ReplicaUDDIList()).unmarshal(rspElement);

            // The reply defines the new slave order; index 0 becomes the next failover target.
            slaveReplicas = response.getReplicas();

            return response;
            
        } catch (Exception e) {
            // A failure here, while called from nextUDDIProxy, fails over from inside a failover.
            // Exhaustion in the nested call propagates out through both. The nested call promotes
            // the next slave itself, so this request is not resent to it; its slave list is
            // answered instead.
            nextUDDIProxy(currentProxy);
            ReplicaUDDIList promoted = new ReplicaUDDIList();
            promoted.setReplicas(slaveReplicas);
            return promoted;
        }

        } // while loop
    }
    
    /**
     * Asks the current master for its slaves through the inquiry endpoint. The result is only
     * returned; refresh is what stores it.
     */
    public Vector discoverSlaveUDDIReplicas() {
        while (true) {
            try {
                // Create GetSlaveList request entity

                GetSlaveList query = new GetSlaveList();
                Element reqElement =query.marshal(query, null);

                // send GetSlaveList request
                Element rspElement = currentProxy.send(reqElement, true);

                //parse ReplicaUDDIList response
                ReplicaUDDIList replicaList = (ReplicaUDDIList)(new ReplicaUDDIList()).unmarshal(rspElement);
                System.out.println(replicaList);
                return replicaList.getReplicas();

            } catch (Exception e) {
                nextUDDIProxy(currentProxy);
            }
        }
    }
    


	// Switches to the next slave replica and promotes it to master.
	private UDDIProxy nextUDDIProxy(UDDIProxy proxy) {

		// Fails over only while proxy is still the current one and a slave remains. A stale proxy
		// argument or an empty slave list falls through to "Run out of UDDIs.", which is unchecked
		// and ends the caller's retry loop.
		if (currentProxy == proxy && slaveReplicas.size() > 0) {
			try {
            	if (slaveReplicas.size() == 0) {
                	throw new ReplicaUDDIException("Run out of UDDIs.");
            	}

                // The chosen slave is removed before it is tried, so a replica that fails is never
                // tried again. Each failover shrinks the list by one until upgradeToMaster
                // replaces it with the new master's list.
                ReplicaUDDIEntity replica = 
                    (ReplicaUDDIEntity) (slaveReplicas.remove(0));          
                // currentProxy must point at the replica before upgradeToMaster, because that
                // method sends its request through currentProxy.
                UDDIProxy replicaProxy = new UDDIProxy(new URL(replica.getInquiryURL()), new URL(replica.getPublishURL()));
                currentProxy = replicaProxy;
                // Also replaces slaveReplicas with the list returned by the new master. If this
                // fails, upgradeToMaster fails over again from inside this call and removes a
                // further slave.
                upgradeToMaster(replica);
                // That nested failover has already switched to, promoted and recorded a later
                // replica, so this one is left.
                if (currentProxy != replicaProxy) {
                    return currentProxy;
                }

                // The old master's token is replaced by one from the new master. The pass-through
                // methods read authToken on every attempt, so their retry after this switch sends
                // the new token.
                authToken = 
                    currentProxy.get_authToken(PropertyLoader.getUserName(), 
                                        PropertyLoader.getPassword());
        
                // Recorded through PropertyLoader, the same source init and toString read the URLs
                // from.
                PropertyLoader.saveURLs(replica.getInquiryURL(), 
                                    replica.getPublishURL());

                System.out.println("Current Proxy has been changed from:\n"+proxy+"\nto:\n"+replica);
                return currentProxy;
			} catch (Exception e) {
				// Any failure during the switch is wrapped here, including running out of slaves
				// in a nested failover. By then the failed slave is already removed, and
				// currentProxy may point at a replica that did not complete promotion.
				throw new ReplicaUDDIException("Error curred while trying to assigning a new UDDI replica.", e);
			}
		}

        throw new ReplicaUDDIException("Run out of UDDIs.");
	}	


	/** 
	 * Finds groups of bindingTemplate structures based on the criteria specified in the arguments. This function allows the caller to efficiently retrieve a subset of the information contained in a businessService structure.
	 *
	 * @param findQualifiers				Find qualifiers applied to the search.
	 * @param serviceKey			When a serviceKey value is supplied, it limits matching bindingTemplates to those with the supplied serviceKey
	 * @param tModelBag 		When one or more tModelKey values are supplied, only bindingTemplates that contain references to the specified tModel keys are returned. The implied logical boolean operation is 'and'.
	 * @param maxRows			Specifies the maximum number of rows returned.
	 * @return 	BindingDetail	In addition to matching on the criteria specified below, the results also honor the search behaviors requested by the applied findQualifiers.
	 */
	public  BindingDetail find_binding(FindQualifiers findQualifiers, String serviceKey, TModelBag tModelBag, int maxRows) throws UDDIException, TransportException {

		// Every pass-through below follows this pattern. A UDDIException carries the registry's
		// own answer to the call, such as an unknown key, and reaches the caller. Any other
		// exception drops the current master and repeats the same call on the next slave: the loop
		// ends with a result or with ReplicaUDDIException once no slave is left.
		while (true){
		try {
			return currentProxy.find_binding(findQualifiers, serviceKey, tModelBag, maxRows);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The find_business function is used to locate information about one or more businesses that are stored in the UDDI Registry.
	 * Corresponds to the "businessInfos" and "businessList" elements in the UDDI spec.
	 * <p>
	 * When a given find qualifier enables both the "sortByNameAsc" and "sortByNameDesc" qualifiers, the results from find_business appear in ascending order. The default behavior (in the absence of both sort orders being selected) is to consider the binaryCollation qualifier.
	 *
	 * @param nameStrs (Optional) If one or more name elements are used, any business that has a matching name is returned. If more than one name element appears, search results may optionally cluster by name. When multiple names appear in the Java Vector, the implied logical boolean operation is 'OR'.
	 * @param discoveryUrls (Optional)  A Java Vector containing instances of discoveryURL. (@see {@link org.uddi4j.util.DiscoveryURL})
	 * @param identifierBag (Optional) (@see {@link org.uddi4j.util.IdentifierBag})
	 * @param categoryBag (Optional) If categoryBag is provided, matching businessEntity elements must be classified according to the logical AND of all specified keyedReference structures. In other words, a businessEntity must contain all the specified values in order to be considered a match. However, matching businessEntity elements may be classified using other values than those specified. (@see {@link org.uddi4j.util.CategoryBag})
	 * @param tModelBag (Optional) When one or more tModelKey values are specified, the logical operation performed is AND. That is to say, any matching businessEntity must contain references to all specified tModelKeys. However, matching businessEntity elements may contain references to tModel keys other than those specified. (@see {@link org.uddi4j.util.TModelBag})
	 * @param findQualifiers (Optional) Used to specify one or more of the qualifiers that inform the registry how to treat the matching information. For example, qualifiers (@see {@link org.uddi4j.util.FindQualifiers}) determine whether the matches are returned in alphabetically ascending or descending order. By default, returns the matches in alphabetical ascending order.
	 * @return BusinessList containing businessInfo (@see {@link BusinessList} and {@link org.uddi4j.response.BusinessInfo} for detail.
	 * @param maxRows (Optional) (@see {@link org.uddi4j.response.AbstractInquiry})
	 */
	public  BusinessList find_business(Vector nameStrs, DiscoveryURLs discoveryUrls, IdentifierBag identifierBag, CategoryBag categoryBag, TModelBag tModelBag, FindQualifiers findQualifiers,  int maxRows) throws UDDIException, TransportException {

		while (true) {
		try {
			// Name, URL, bag, qualifier and row-limit arguments are passed through unchanged on
			// every attempt.
			return currentProxy.find_business(nameStrs, discoveryUrls, identifierBag, categoryBag, tModelBag, findQualifiers, maxRows);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}



	/** 
 	 * Navigate from business-to-business relationships. This function provides a way to navigate from business-to-business relationships, which are modeled as the relatedBusinessInfos collection in the UDDI API.
	 * 
	 * <p>
	 * results from this function are subject to external caching. See the cachedUntil attribute in the operatorInfo structure for options that help control  when expired cache information should be discarded.
	 *
	 * @param businessKey businessKey identifies a particular business instance to be looked up. When this value is omitted, a catalog of all businesses registered at the particular node is returned.
	 * @param keyedReference (Optional) Constrains the scope of related businesses returned to those that are associated via a logical AND of relationships defined by the referenced tModel keys and specific named-based relationships as specified by the keyName values.
	 * @param findQualifiers find qualifiers
	 * @param maxRows (@see {@link org.uddi4j.response.AbstractInquiry})
	 */
	public  RelatedBusinessesList find_relatedBusinesses(String businessKey, KeyedReference keyedReference,  FindQualifiers findQualifiers, int maxRows) throws UDDIException, TransportException {

		while (true) {
		try {
			// A registry error such as an unknown business key reaches the caller.
			return currentProxy.find_relatedBusinesses(businessKey, keyedReference, findQualifiers, maxRows);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
 	 * Finds groups of businessService information elements that match the specified criteria.
	 * <p>
 	 * When a given find qualifier enables both the "sortByNameAsc" and "sortByNameDesc" qualifiers, the results from find_service appear in ascending order. The default behavior (in the absence of both) is to consider the binaryCollation qualifier.
	 * @param businessKey (Optional) The value of the businessKey argument is used to limit results to services that are related to the business specified.
	 * @param nameStrs (Optional) A Java Vector object containing one or more name elements. If multiple name elements appear in the Java Vector, search results may optionally cluster by name. When multiple names appear in the Java Vector, the implied logical boolean operation is 'OR'.
	 * @param categoryBag (Optional) If categoryBag is provided, matching businessService elements must be classified according to the logical AND of all specified keyedReference structures. In other words, a businessService must contain all the specified values in order to be considered a match. However, matching businessService elements may be classified using other values than those specified.
	 * @param tModelBag (Optional) When one or more tModelKey values are specified, the logical operation performed is AND. That is to say, the matching businessService must contain references to all specified tModelKeys. However, matching businessService elements may contain references to other tModelKey values other than those specified.
	 * @param findQualifiers (@see {@link org.uddi4j.util.FindQualifiers})
	 * @param maxRows (@see {@link org.uddi4j.response.AbstractInquiry})
	 */
	public  ServiceList find_service(String businessKey, Vector nameStrs, CategoryBag categoryBag, TModelBag tModelBag, FindQualifiers findQualifiers, int maxRows) throws UDDIException, TransportException {
		while (true) {
		try {
			// The same arguments are resent after each failover, so the caller sees results from
			// whichever master answered last.
			return currentProxy.find_service(businessKey, nameStrs, categoryBag, tModelBag, findQualifiers, maxRows);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The find_tModel function is used to locate information about one or more tModel elements that are stored in the UDDI Registry.
	 * 
	 * <p>
	 * When a given find qualifier enables both the "sortByNameAsc" and "sortByNameDesc" qualifiers, the results from find_tModel appear in ascending order.  The default behavior (in the absence of both) is to consider the binaryCollation qualifier.
	 *
	 * @param name (Optional) The tModel name to match.
	 * @param categoryBag (Optional) If categoryBag is provided, matching tModel elements must be classified according to the logical AND of all specified keyedReference structures.
	 * @param identifierBag (Optional) (@see {@link org.uddi4j.util.IdentifierBag})
	 * @param findQualifiers (@see {@link org.uddi4j.util.FindQualifiers})
	 * @param maxRows (@see {@link org.uddi4j.response.AbstractInquiry})
	 */
	public  TModelList find_tModel(String name, CategoryBag categoryBag, IdentifierBag identifierBag, FindQualifiers findQualifiers, int maxRows) throws UDDIException, TransportException {
		while (true) {
		try {
			// Failover here can change currentProxy for all later calls, not just this one.
			return currentProxy.find_tModel(name, categoryBag, identifierBag, findQualifiers, maxRows);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_bindingDetail function is used to retrieve the specific binding information corresponding to the supplied bindingKey.
	 * <p>
	 * It is a fatal error if the supplied bindingKey value does not correspond to data present in the target registry. The results from this function are capable of being cached. See the cachedUntil attribute in the operatorInfo structure for options that help control when expired cache information should be discarded.
	 *
	 * @param bindingKey a bindingKey.
	 * @return BindingDetail (@see {@link org.uddi4j.response.BindingDetail}) for more information
	 */
	public  BindingDetail get_bindingDetail(String bindingKey) throws UDDIException, TransportException{
		while (true) {
		try {
			// An unknown bindingKey, which the registry reports as a fatal error, arrives as a
			// UDDIException and reaches the caller.
			return currentProxy.get_bindingDetail(bindingKey);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * This version get_bindingDetail function is used to retrieve the specific binding information corresponding to the supplied set of bindingKeys.
	 * <p>
	 * The structure returned is a bindingDetail structure of bindingTemplate elements. It is a fatal error if the supplied bindingKey value does not correspond to data present in the target registry. The results from this function are capable of being cached. See the cachedUntil attribute in the operatorInfo structure for options that help control when expired cache information should be discarded.
	 *
	 * @param bindingKey A Java Vector of bindingKeys.
	 * @return BindingDetail (@see {@link org.uddi4j.response.BindingDetail}) for more information.
	 */
	public  BindingDetail get_bindingDetail(Vector bindingKey) throws UDDIException, TransportException {
		while (true) {
		try {
			// Same failover rule as the single-key form; the whole key Vector is resent on each
			// attempt.
			return currentProxy.get_bindingDetail(bindingKey);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_businessDetail function is used to retrieve businessEntity information for one or more businessKeys.
	 * Corresponds to the 'getBusinessDetail' element in the UDDI specification. The results from this function are capable of being cached. See the cachedUntil attribute in the operatorInfo structure for options that help control  when expired cache information should be discarded.
	 * <p>
	 * It is a fatal error for the businessKey value to be unknown or syntactically invalid.
	 *
	 * @param businessKey just retieve the business detail that has this key.
	 * @return BusinessDetail @see {@link org.uddi4j.response.BusinessDetail} for more information.
	 */
	public  BusinessDetail get_businessDetail(String businessKey) throws UDDIException, TransportException {
		while (true) {
		try {
			// An unknown or invalid businessKey reaches the caller as a UDDIException.
			return currentProxy.get_businessDetail(businessKey);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_businessDetail function is used to retrieve businessEntity information for one or more businessKeys.
	 * Corresponds to the 'getBusinessDetail' element in the UDDI specification. The results from this function are capable of being cached. See the cachedUntil attribute in the operatorInfo structure for options that help control  when expired cache information should be discarded.
	 * <p>
	 * It is a fatal error for the businessKey value to be unknown or syntactically invalid.
	 *
	 * @param businessKeys (@see {@link org.uddi4j.util.BusinessKey}) A Java Vector of businessKeys, just retieve the business detail that has this keys.
	 * @return BusinessDetail @see {@link org.uddi4j.response.BusinessDetail} for more information.
	 */
	public  BusinessDetail get_businessDetail(Vector businessKeys) throws UDDIException, TransportException{
		while (true) {
		try {
			// The whole Vector is resent after failover; an error on any key fails the entire
			// request.
			return currentProxy.get_businessDetail(businessKeys);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_businessDetailExt function is used to retrieve businessEntityExt information for one or more businessKeys.
	 * <p>
	 * It is a fatal error for the businessKey value to be unknown or syntactically invalid. The results from this function are capable of being cached. See the cachedUntil attribute in the operatorInfo structure for options that help control  when expired cache information should be discarded.
	 *
	 * @param businessKey just retieve the business detail that has this key.
	 * @return BusinessDetailExt @see {@link org.uddi4j.response.BusinessDetailExt} for more information.
	 */
	public  BusinessDetailExt get_businessDetailExt(String businessKey) throws UDDIException, TransportException {
		while (true) {
		try {
			// Unknown keys reach the caller; see the single-key get_businessDetail.
			return currentProxy.get_businessDetailExt(businessKey);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_businessDetailExt function is used to retrieve businessEntityExt information for one or more businessKeys.
	 * <p>
	 * It is a fatal error for the businessKey value to be unknown or syntactically invalid. The results from this function are capable of being cached. See the cachedUntil attribute in the operatorInfo structure for options that help control  when expired cache information should be discarded.
	 *
	 * @param businessKeys (@see {@link org.uddi4j.util.BusinessKey}) just retieve the business detail that has this keys.
	 * @return BusinessDetailExt @see {@link org.uddi4j.response.BusinessDetailExt} for more information.
	 */
	public  BusinessDetailExt get_businessDetailExt(Vector businessKeys) throws UDDIException, TransportException {
		while (true) {
		try {
			// The whole key Vector is resent on each attempt.
			return currentProxy.get_businessDetailExt(businessKeys);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_serviceDetail function is used to retrieve the complete businessService information for a set of one or more serviceKeys.
	 * <p>
	 * It is a fatal error for the serviceKey value to be unknown or syntactically invalid.
	 *
	 * @param serviceKey just retieve the service detail that has this key.
	 * @return ServiceDetail @see {@link org.uddi4j.response.ServiceDetail} for more information.
	 */
	public  ServiceDetail get_serviceDetail(String serviceKey) throws UDDIException, TransportException {
		while (true) {
		try {
			// An unknown serviceKey reaches the caller as a UDDIException.
			return currentProxy.get_serviceDetail(serviceKey);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_serviceDetail function is used to retrieve the complete businessService information for a set of one or more serviceKeys.
	 * <p>
	 * It is a fatal error for the serviceKey value to be unknown or syntactically invalid.
	 *
	 * @param serviceKeys (@see {@link org.uddi4j.util.ServiceKey}) just retieve the service detail that has this keys.
	 * @return ServiceDetail @see {@link org.uddi4j.response.ServiceDetail} for more information.
	 */
	public  ServiceDetail get_serviceDetail(Vector serviceKeys) throws UDDIException, TransportException{
		while (true) {
		try {
			// The whole key Vector is resent on each attempt.
			return currentProxy.get_serviceDetail(serviceKeys);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_tModelDetail function is used to retrieve the complete tModel information for one or more tModelKeys.
	 * <p>
	 * It is a fatal error if any of the keys sent in are unknown or syntactically invalid.
	 *
	 * @param tModelKey just retieve the tModel detail that has this key.
	 * @return TModelDetail @see {@link org.uddi4j.response.TModelDetail} for more information.
	 */
	public  TModelDetail get_tModelDetail(String tModelKey) throws UDDIException, TransportException{
		while (true) {
		try {
			// An unknown tModelKey reaches the caller as a UDDIException.
			return currentProxy.get_tModelDetail(tModelKey);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_tModelDetail function is used to retrieve the complete tModel information for one or more tModelKeys.
	 * <p>
	 * It is a fatal error if any of the keys sent in are unknown or syntactically invalid.
	 *
	 * @param tModelKeys (@see {@link org.uddi4j.util.TModelKey}) just retieve the tModel detail that has this keys.
	 * @return TModelDetail @see {@link org.uddi4j.response.TModelDetail} for more information.
	 */
	public  TModelDetail get_tModelDetail(Vector tModelKeys) throws UDDIException, TransportException{
		while (true) {
		try {
			// The whole key Vector is resent on each attempt.
			return currentProxy.get_tModelDetail(tModelKeys);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The add_publisherAssertions function adds a set of publisherAssertions to a publisher's assertion collection. Use this feature to save assertions into the UDDI.
	 * <p>
	 * The assertions are added using the authentication token held by this proxy; the supplied authInfo is ignored. It is a fatal error if more than one fully populated instance of a particular assertion is present in the current set of assertions. See Delete_PublisherAssertion for more information about assertion elements considered fully populated.
	 *
	 * @param assertion a publisherAssertion
	 * @return DispositionReport publisher assertions to the current set of assertions.
	 */
	public  DispositionReport add_publisherAssertions(String authInfo, PublisherAssertion assertion) throws UDDIException, TransportException {

		while (true) {
		try {
			// authInfo is ignored; authToken is read on each attempt, so a retry after failover
			// sends the new master's token. If the first master applied the change but the reply
			// failed, the same assertion is sent again to the promoted slave.
			return currentProxy.add_publisherAssertions(this.authToken.getAuthInfoString(), assertion);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The add_publisherAssertions function adds a set of publisherAssertions to a publisher's assertion collection. Use this feature to save assertions into the UDDI.
	 * <p>
	 * The assertions are added using the authentication token held by this proxy; the supplied authInfo is ignored. It is a fatal error if more than one fully populated instance of a particular assertion is present in the current set of assertions. See Delete_PublisherAssertion for more information about assertion elements considered fully populated.
	 *
	 * @param assertions (@see {@link org.uddi4j.datatype.assertion.PublisherAssertion})  publisherAssertion
	 * @return DispositionReport publisher assertions to the current set of assertions.
	 */
	public  DispositionReport add_publisherAssertions(String authInfo, Vector assertions) throws UDDIException, TransportException{
		while (true) {
		try {
			// authInfo is ignored, and the token is read per attempt as in the single-assertion
			// form.
			return currentProxy.add_publisherAssertions(this.authToken.getAuthInfoString(), assertions);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_assertionStatusReport function returns a complete assertionStatusReport against the current set of asserted publisherAssertions for the publisher authenticated by this proxy.
	 * <p>
	 * The assertion status report represents a view of all publisher assertions collected together to determine whether transfer of assertion for any business registration should be allowed. The report also describes assertions that must be contributed from a third party before any of the pending assertions will be completed. If no value is specified for completionStatus, a complete report returns. Otherwise, a status report describing ONLY those assertionStatusItem elements that match the completionStatus code provided in the response message. Error will be thrown if no items are present as a result of an invalid completionStatus code.
	 *
	 * @param completionStatus The completionStatus value must carry one of the values defined in the CompletionStatus class.
	 * @return AssertionStatusReport against the current set of asserted publisherAssertions for a particular publisher
	 */
	public  AssertionStatusReport get_assertionStatusReport(String authInfo, String completionStatus) throws UDDIException, TransportException {

		while (true) {
		try {
			// authInfo is ignored; the report is for the publisher behind authToken on whichever
			// master answers.
			return currentProxy.get_assertionStatusReport(this.authToken.getAuthInfoString(), completionStatus);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_assertionStatusReport function returns a complete assertionStatusReport against the current set of asserted publisherAssertions for the publisher authenticated by this proxy.
	 * <p>
	 * The assertion status report represents a view of all publisher assertions collected together to determine whether transfer of assertion for any business registration should be allowed. The report also describes assertions that must be contributed from a third party before any of the pending assertions will be completed. If no value is specified for completionStatus, a complete report returns. Otherwise, a status report describing ONLY those assertionStatusItem elements that match the completionStatus code provided in the response message. Error will be thrown if no items are present as a result of an invalid completionStatus code.
	 *
	 * @param completionStatus The completionStatus value must carry one of the values defined in the CompletionStatus class.
	 * @return AssertionStatusReport against the current set of asserted publisherAssertions for a particular publisher
	 */
	public  AssertionStatusReport get_assertionStatusReport(String authInfo, CompletionStatus completionStatus) throws UDDIException, TransportException {
		while (true) {

		try {
			// Same as the String form, with completionStatus passed as an object.
			return currentProxy.get_assertionStatusReport(this.authToken.getAuthInfoString(), completionStatus);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_publisherAssertions retrieve the complete list of publisherAssertions maintained by the registry for a particular publisher.
	 * <p>
	 * The registry returns the current set of assertions for the account authenticated by this proxy. If no assertions have been saved for this account, the dispositionReport will indicate success and a publisherAssertions collection shall be returned containing an empty set.
	 *
	 * @param authInfo ignored, the proxy's own authentication token is used.
	 */
	public  PublisherAssertions get_publisherAssertions(String authInfo) throws UDDIException, TransportException {
		while (true){
		try {
			// authInfo is ignored; an account with no saved assertions returns an empty
			// collection, not an exception.
			return currentProxy.get_publisherAssertions(this.authToken.getAuthInfoString());
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The delete_binding function is used to delete bindings from a registry.
	 * <p>
	 * It is an error to delete a bindingKey that is not associated with a prior saved bindingTemplate. If another registered service is dependent on the bindingTemplate being deleted, it is a fatal error (dispositionReport returned). The delete_binding function takes a set of keys, making it possible to delete multiple bindings in one least.
	 *
	 * @param key a bindingKey value.
	 * @return DispostionReport The delete_binding function either succeeds, raising no errors, or fails, raising one or more errors that are returned in a dispositionReport.
	 */
	public  DispositionReport delete_binding(String authInfo, String key) throws UDDIException, TransportException {

		while (true) {
		try {
			// authInfo is ignored. A delete whose reply failed is resent to the next master
			// unchanged.
			return currentProxy.delete_binding(this.authToken.getAuthInfoString(), key);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The delete_binding function is used to delete bindings from a registry.
	 * <p>
	 * It is an error to delete a bindingKey that is not associated with a prior saved bindingTemplate. If another registered service is dependent on the bindingTemplate being deleted, it is a fatal error (dispositionReport returned). The delete_binding function takes a set of keys, making it possible to delete multiple bindings in one least.
	 *
	 * @param keys (@see {@link org.uddi4j.util.BindingKey}) One or more bindingKey values may appear.
	 * @return DispostionReport The delete_binding function either succeeds, raising no errors, or fails, raising one or more errors that are returned in a dispositionReport.
	 */
	public  DispositionReport delete_binding(String authInfo, Vector keys) throws UDDIException, TransportException {
		while (true) {
		try {
			// authInfo is ignored; the key Vector is resent whole after failover.
			return currentProxy.delete_binding(this.authToken.getAuthInfoString(), keys);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The delete_business function is used to delete business information from a registry.
	 * <p>
	 * It is an error to delete a businessKey that is not associated with prior saved businessEntity information. The delete_business function takes a set of keys, making it possible to delete multiple businesses in one least.
	 *
	 * @param key a businessKey.
	 * @return DispostionReport The delete_business function either succeeds, raising no errors, or fails, raising one or more errors that are returned in a dispositionReport.
	 */
	public  DispositionReport delete_business(String authInfo, String key) throws UDDIException, TransportException {
		while (true) {
		try {
			// authInfo is ignored. A delete whose reply failed is resent to the next master
			// unchanged.
			return currentProxy.delete_business(this.authToken.getAuthInfoString(), key);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The delete_business function is used to delete business information from a registry.
	 * <p>
	 * It is an error to delete a businessKey that is not associated with prior saved businessEntity information. The delete_business function takes a set of keys, making it possible to delete multiple businesses in one least.
	 *
	 * @param keys One or more businessKeys may appear.
	 * @return DispostionReport The delete_business function either succeeds, raising no errors, or fails, raising one or more errors that are returned in a dispositionReport.
	 */
	public  DispositionReport delete_business(String authInfo, Vector keys) throws UDDIException, TransportException {
		while (true) {
		try {
			// authInfo is ignored; the key Vector is resent whole after failover.
			return currentProxy.delete_business(this.authToken.getAuthInfoString(), keys);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The delete_service function is used to delete one or more businessService from one or more specified businessKeys.
	 * <p>
	 * The authentication token held by this proxy is used.
	 *
	 * @param key a serviceKey.
	 * @return DispostionReport The delete_service function either succeeds, raising no errors, or fails, raising one or more errors that are returned in a dispositionReport.
	 */
	public  DispositionReport delete_service(String authInfo, String key) throws UDDIException, TransportException {

		while (true){
		try {
			// authInfo is ignored; the token is read per attempt.
			return currentProxy.delete_service(this.authToken.getAuthInfoString(), key);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The delete_service function is used to delete one or more businessService from one or more specified businessKeys.
	 * <p>
	 * The authentication token held by this proxy is used.
	 *
	 * @param keys (@see {@link org.uddi4j.util.ServiceKey}) One or more serviceKeys may appear.
	 * @return DispostionReport The delete_service function either succeeds, raising no errors, or fails, raising one or more errors that are returned in a dispositionReport.
	 */
	public  DispositionReport delete_service(String authInfo, Vector keys) throws UDDIException, TransportException {
		while (true) {
		try {
			// authInfo is ignored; the key Vector is resent whole after failover.
			return currentProxy.delete_service(this.authToken.getAuthInfoString(), keys);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The delete_tModel function is used to delete one or more tModel registrations from a registry.
	 * <p>
	 * It is an error to delete a tModelKey that is not associated with prior saved tModel information. deleteTModel functions by marking the indicated tModels as logically "deleted". Such tModels are not included in find_tModel results.
	 *
	 * @param key a tModelKey.
	 * @return DispostionReport The delete_tModel function either succeeds, raising no errors, or fails, raising one or more errors that are returned in a dispositionReport.
	 */
	public  DispositionReport delete_tModel(String authInfo, String key) throws UDDIException, TransportException {
		while (true) {
		try {
			// authInfo is ignored; the token is read per attempt.
			return currentProxy.delete_tModel(this.authToken.getAuthInfoString(), key);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The delete_tModel function is used to delete one or more tModel registrations from a registry.
	 * <p>
	 * It is an error to delete a tModelKey that is not associated with prior saved tModel information. deleteTModel functions by marking the indicated tModels as logically "deleted". Such tModels are not included in find_tModel results.
	 *
	 * @param keys (@see {@link org.uddi4j.util.TModelKey}) One or more tModelKeys may appear.
	 * @return DispostionReport The delete_tModel function either succeeds, raising no errors, or fails, raising one or more errors that are returned in a dispositionReport.
	 */
	public  DispositionReport delete_tModel(String authInfo, Vector keys) throws UDDIException, TransportException {
		while (true) {
		try {
			// authInfo is ignored; the key Vector is resent whole after failover.
			return currentProxy.delete_tModel(this.authToken.getAuthInfoString(), keys);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The delete_publisherAssertions function removes a set (zero or more) of publisher assertions from the UDDI registry's current in-memory assertion collection.
	 * <p>
	 * The assertions are removed using the authentication token held by this proxy.
	 *
	 * @param assertion (@see {@link org.uddi4j.datatype.assertion.PublisherAssertion})
	 * @return DispostionReport The delete_publisherAssertions function either succeeds, raising no errors, or fails, raising one or more errors that are returned in a dispositionReport.
	 */
	public  DispositionReport delete_publisherAssertions(String authInfo, PublisherAssertion assertion) throws UDDIException, TransportException {
		while (true) {
		try {
			// authInfo is ignored; the token is read per attempt.
			return currentProxy.delete_publisherAssertions(this.authToken.getAuthInfoString(), assertion);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The delete_publisherAssertions function removes a set (zero or more) of publisher assertions from the UDDI registry's current in-memory assertion collection.
	 * <p>
	 * The assertions are removed using the authentication token held by this proxy.
	 *
	 * @param assertions at least one publisherAssertion
	 * @return DispostionReport The delete_publisherAssertions function either succeeds, raising no errors, or fails, raising one or more errors that are returned in a dispositionReport.
	 */
	public  DispositionReport delete_publisherAssertions(String authInfo, Vector assertions) throws UDDIException, TransportException {
		while (true) {
		try {
			// authInfo is ignored; the assertion Vector is resent whole after failover.
			return currentProxy.delete_publisherAssertions(this.authToken.getAuthInfoString(), assertions);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The discard_authToken function is used to inform a UDDI registry that a previously provided authentication token is no longer needed.
	 * <p>
	 * The supplied authInfo is discarded; the token that this proxy holds for its publish calls stays valid.
	 *
	 * @param authInfo authentication information.
	 * @return dispostionReport Assuming that the authInfo string can be matched to a valid user, a dispositionReport object is returned that contains no errors and indicates successful operation.
	 *
	 */

	public  DispositionReport discard_authToken(String authInfo) throws UDDIException, TransportException {
		while (true) {
			try {
				// Discards the caller's token. The proxy's own token, which the publish calls send,
				// stays valid.
				return currentProxy.discard_authToken(authInfo);
			} catch (UDDIException e) {
				throw e;
			} catch (Exception e) {
				nextUDDIProxy(currentProxy);
			}
		}
	}

	/** 
	 * The discard_authToken function is used to inform a UDDI registry that a previously provided authentication token is no longer needed.
	 * <p>
	 * The supplied authInfo is discarded; the token that this proxy holds for its publish calls stays valid.
	 *
	 * @param authInfo (@see {@link org.uddi4j.util.AuthInfo}) authentication information.
	 * @return dispostionReport Assuming that the authInfo string can be matched to a valid user, a dispositionReport object is returned that contains no errors and indicates successful operation.
	 *
	 */

	public DispositionReport discard_authToken(AuthInfo authInfo) throws UDDIException, TransportException {
		while (true) {
		try {
			// Discards the caller's token, as the String form does.
			return currentProxy.discard_authToken(authInfo);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_authToken function is used to request an authentication token from a UDDI registry given a valid set of publisher credentials.
	 *
	 * @param userID 	a String that identifies the publisher.
	 * @param cred 		the publisher's credential.
	 *
	 * @return authToken a new authentication token for the user.
	 */

	public   AuthToken get_authToken(String userID, String cred)throws UDDIException, TransportException {
		while (true) {
		try {
			// Unlike the publish calls, the caller's credentials are used. The returned token is
			// not stored in authToken, so this proxy keeps using its own.
			return  currentProxy.get_authToken(userID, cred);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The get_registeredInfo function is used to return an abbreviated list of all businessEntity identification information controlled by a given publisher.
	 * <p>
	 * This function is generally used because it provides a comprehensive list of keys that a publisher controls.
	 *
	 * @param authInfo 	ignored, the proxy's own authentication token is used.
	 * @return RegisteredInfo 	the registered information of the publisher.
	 */

	public  RegisteredInfo get_registeredInfo(String authInfo) throws UDDIException, TransportException {
		while (true){
		try {
			// authInfo is ignored; the listing is for the publisher behind authToken.
			return currentProxy.get_registeredInfo(this.authToken.getAuthInfoString());
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The save_binding function is used to save a Vector containing binding information into the registry.
	 * <p>
	 * This function can be used to both create and change previously saved binding information.
	 *
	 * @param authInfo 	(@see {@link org.uddi4j.util.AuthInfo})
	 * @param binding 	(@see {@link org.uddi4j.datatype.binding.BindingTemplate}) at least one bindingTemplate
	 * @return bindingDetail (@see {@link org.uddi4j.response.BindingDetail}) If the operation succeeds, a bindingDetail structure and any implicit bindingTemplate elements are returned.
	 */



	public  BindingDetail save_binding(String authInfo, Vector binding) throws UDDIException, TransportException {
		while (true) {
		try {
			// authInfo is ignored. If the master saved the bindings but the reply failed, they are
			// saved again on the promoted slave.
			return currentProxy.save_binding(this.authToken.getAuthInfoString(), binding);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The save_business function is used to save a Vector containing businessEntity information into the registry.
	 * <p>
	 * This function is used to both create and change previously saved business information.
	 *
	 * @param authInfo (@see {@link org.uddi4j.util.AuthInfo})
	 * @param businessEntity (@see {@link org.uddi4j.datatype.business.BusinessEntity}) at least one businessEntity
	 * @return BusinessDetail (@see {@link org.uddi4j.response.BusinessDetail}) If the operation succeeds, a businessDetail structure and any implicit businessEntity elements are returned.
	 */
	public  BusinessDetail save_business(String authInfo, Vector businessEntity) throws UDDIException, TransportException {
		while (true) {
		try {
			// authInfo is ignored; the whole Vector is resent after failover.
			return currentProxy.save_business(this.authToken.getAuthInfoString(), businessEntity);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The save_service function will replace any previously saved businessService data with the incoming data, or create a new instance of the supplied data if it has never been previously saved.
	 * <p>
	 * If the supplied entity contains a businessService structure with a non-existent key, it is a fatal error. New services can also be created for existing businesses. During a given successful save_service, any number of businesses may be affected. In other words, the registry can accept changes to more than one businessEntity structure in a single message.
	 *
	 * @param authInfo (@see {@link org.uddi4j.util.AuthInfo})
	 * @param services (@see {@link org.uddi4j.datatype.service.BusinessService}) at least one businessService
	 * @return ServiceDetail (@see {@link org.uddi4j.response.ServiceDetail}) In response to a successful save_service, a serviceDetail structure is returned containing data that reflects what was processed by the save_service request. Successful operation results in the return of all businessService structures saved by the registry. If there was an error addressing one or more of the saved elements, the save_service message is treated as failed , and no changes are saved.
	 */
	public  ServiceDetail save_service(String authInfo, Vector services) throws UDDIException, TransportException {
		while (true) {
		try {
			// authInfo is ignored; the whole Vector is resent after failover.
			return currentProxy.save_service(this.authToken.getAuthInfoString(), services);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The save_tModel registers new tModel information or updates existing tModel information.
	 *
	 * @param authInfo (@see {@link org.uddi4j.util.AuthInfo})
	 * @param tModel (@see {@link org.uddi4j.datatype.tmodel.TModel}) tModel
	 * @return TModelDetail (@see {@link org.uddi4j.response.TModelDetail}) If the operation succeeds, a tmodelDetail structure, documenting the registration is returned.
	 */
	public  TModelDetail save_tModel(String authInfo, Vector tModel) throws UDDIException, TransportException {
		while (true) {
		try {
			// authInfo is ignored; the whole Vector is resent after failover.
			return currentProxy.save_tModel(this.authToken.getAuthInfoString(), tModel);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The set_publisherAssertions function updates the entire set of assertions that a publisher has in a registry in one atomic operation.
	 * <p>
	 * The caller, identified via the authentication token of this proxy, is considered the owner of the assertion data. The contents of the request will be compared with the contents of an existing assertion collection for the calling publisher. If no previous publisherAssertions collection was saved, the requesting publisher will establish an initial assertion collection. If a previous set of assertions was saved, the full collection will be replaced by the collection passed in the set_publisherAssertions request.
	 *
	 * @param authInfo (@see {@link org.uddi4j.util.AuthInfo})
	 * @param assertion (@see {@link org.uddi4j.datatype.assertion.PublisherAssertion}) at least one publisherAssertion
	 * @return PublisherAssertions (@see {@link org.uddi4j.response.PublisherAssertions}) If the update succeeds, a publisherAssertions collection is returned as payload data.
	 */
	public  PublisherAssertions set_publisherAssertions(String authInfo, PublisherAssertion assertion) throws UDDIException, TransportException{
		while (true) {
		try {
			// Replaces the publisher's whole assertion set; after failover the same set is applied
			// to the new master.
			return currentProxy.set_publisherAssertions(this.authToken.getAuthInfoString(), assertion);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * The set_publisherAssertions function updates the entire set of assertions that a publisher has in a registry in one atomic operation.
	 * <p>
	 * The caller, identified via the authentication token of this proxy, is considered the owner of the assertion data. The contents of the request will be compared with the contents of an existing assertion collection for the calling publisher. If no previous publisherAssertions collection was saved, the requesting publisher will establish an initial assertion collection. If a previous set of assertions was saved, the full collection will be replaced by the collection passed in the set_publisherAssertions request.
	 *
	 * @param authInfo (@see {@link org.uddi4j.util.AuthInfo})
	 * @param assertions (@see {@link org.uddi4j.datatype.assertion.PublisherAssertion}) at least one publisherAssertion
	 * @return PublisherAssertions (@see {@link org.uddi4j.response.PublisherAssertions}) If the update succeeds, a publisherAssertions collection is returned as payload data.
	 */
	public  PublisherAssertions set_publisherAssertions(String authInfo, Vector assertions)  throws UDDIException, TransportException {
		while (true) {
		try {
			// Replaces the publisher's whole assertion set; after failover the same set is applied
			// to the new master.
			return currentProxy.set_publisherAssertions(this.authToken.getAuthInfoString(), assertions);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * Vendors and publishers may optionally offer the ability to classify certain businesses based on user- defined taxonomies.
	 * <p>
	 * Validating values here will help ensure that the value submitted matches the key associated with a tModel that represents a user-defined taxonomy.
	 * @see #validate_values_tModel(Vector)
	 * @param businesses One or more businessEntity elements.
	 * @return DispostionReport The validate_values function either succeeds, raising no errors, or fails, raising one or more errors that are returned in a dispositionReport.
	 */
	public DispositionReport validate_values_businessEntity(Vector businesses) throws UDDIException, TransportException{
		while (true) {
		try {
			// No token is needed; a validation error from the registry reaches the caller.
			return currentProxy.validate_values_businessEntity(businesses);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}



	/** 
	 * Vendors and publishers may optionally offer the ability to classify certain business services based on user-defined taxonomies.
	 * <p>
	 * Validating values here will help ensure that the value submitted matches the key associated with a tModel that represents a user-defined taxonomy.
	 * @see #validate_values_tModel(Vector)
	 * @param services One or more businessService elements.
	 * @return DispostionReport The validate_values function either succeeds, raising no errors, or fails, raising one or more errors that are returned in a dispositionReport.
	 */
	public  DispositionReport validate_values_businessService(Vector services) throws UDDIException, TransportException{
		while (true) {
		try {
			// No token is needed; a validation error from the registry reaches the caller.
			return currentProxy.validate_values_businessService(services);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * Return properties in effect.
	 * just a passthrough
	 */
	public java.util.Properties getConfiguration() { 
		while (true) {
		try {
			// Returns currentProxy's properties, which change whenever failover builds a new
			// proxy.
			return currentProxy.getConfiguration();
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}

		}
	}

	/** 
	 * Send a raw UDDI request and return a raw UDDI response. 
	 * @param request the XML representing the request.
	 * @param isInquiry true for an Inquiry message, false for a publish message.  Using the correct endPoint.
	 * @exception TransportException
	 */
	public  Element send(UDDIElement request, boolean isInquiry) 
		throws TransportException 
	{
		while (true) {
		try {
			// Raw requests fail over like the typed calls; the same element is resent to each new
			// master.
			return currentProxy.send(request, isInquiry);
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * Send a raw UDDI request and return a raw UDDI response. 
	 * @param requestElement the XML element representing the request.
	 * @param isInquiry true for an Inquiry message, false for a publish message.  Using the correct endPoint.
	 * @exception TransportException
	 */
	public  Element send(Element requestElement, boolean isInquiry) 
		throws TransportException 
	{
		while (true) {
		try {
			// Raw requests fail over like the typed calls; the same element is resent to each new
			// master.
			return currentProxy.send(requestElement, isInquiry);
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}


		/** 
	 * Dynamically change the configuration.
	 * Just A pass through
	 */
	public  void setConfiguration(Properties propertiesParam) 
					throws java.net.MalformedURLException {
		// UDDIProxy's constructor calls this before currentProxy is made.
		if (currentProxy == null) {
			super.setConfiguration(propertiesParam);
			return;
		}
		while (true) {
		try {
			// Applies only to currentProxy; the next failover builds a fresh proxy without these
			// properties. A MalformedURLException reaches the caller; any other failure triggers
			// failover and a retry.
			currentProxy.setConfiguration(propertiesParam);
			return;
		} catch (MalformedURLException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * Dynamically change the inquiryURL.
	 * Just A pass through
	 */
	public  void setInquiryURL(String urlString)
											throws java.net.MalformedURLException {
		while (true) {
		try {
			// Applies only to currentProxy and is not recorded in PropertyLoader, so toString does
			// not show it. URL text that does not parse reaches the caller as MalformedURLException.
			currentProxy.setInquiryURL(urlString);
			return;
		} catch (MalformedURLException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * Dynamically change the inquiryURL.
	 * Just A pass through
	 */
	public  void setInquiryURL(URL url) {
		while (true) {
		try {
			// Applies only to currentProxy; the next failover replaces it with the replica's
			// inquiry URL.
			currentProxy.setInquiryURL(url);
			return;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * Dynamically change the publishURL.
	 * Just A pass through
	 */
	public  void setPublishURL(String urlString)
		throws java.net.MalformedURLException {
		while (true) {
		try {
			// Applies only to currentProxy and is not recorded in PropertyLoader. URL text that
			// does not parse reaches the caller as MalformedURLException.
			currentProxy.setPublishURL(urlString);
			return;
		} catch (MalformedURLException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * Dynamically change the publishURL.
	 * Just A pass through
	 */
	public void setPublishURL(URL url) {
		while (true) {
		try {
			// Applies only to currentProxy; the next failover replaces it with the replica's
			// publish URL.
			currentProxy.setPublishURL(url);
			return;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}

	/** 
	 * Return a String representation of the UDDIProxy.
	 * Contains the inquiry and publish URLs.
	 */
	public String toString() {
		// Reads the URLs from PropertyLoader, not from currentProxy, so the setters above do not
		// change this output.
		return "InquiryURL: "+PropertyLoader.getInquiryURL()+"\n"+
			   "PublishURL:"+PropertyLoader.getPublishURL();
	}

	/** 
	 * Vendors and publishers may optionally offer the ability to classify certain business registrations as document specifications (such as business document specification Web site) and/or by their business role (such as banker, sell side intermediary or car dealer).
	 * <p>
	 * If your program has created or acquired identifiers for these domains, you can validate those values here to be sure that they exist within a taxonomy that the registry recognizes. The tModel must represent a user-defined taxonomy for this function to be successful.
	 *
	 * @param tModels One or more tModel elements.
	 * @return dispositionReport Assuming that the keyValue can be matched to a keyValue specified in the associated tModel, a dispositionReport object is returned that contains no errors and indicates successful operation.
	 */
	public DispositionReport validate_values_tModel(Vector tModels) throws UDDIException, TransportException {
		while (true) {
		try {
			// A validation error from the registry reaches the caller.
			return currentProxy.validate_values_tModel(tModels);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			nextUDDIProxy(currentProxy);
		}
		}
	}
    

    public static void main(String args[]) {
        try {
            // getInstance runs init against the configured master first; then a sample replica is
            // joined through the publish endpoint.
            getInstance().joinReplicaService(new ReplicaUDDIEntity("Sample", "http://server:8080/juddi/inquiry",
                                                                   "http://server:8080/juddi/publish", "Sample's UDDI Service"));
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
