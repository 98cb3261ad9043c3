package allevo.w3c.uddi.util;

/**
 * Shared replica and UDDI v2 message values. Classes that implement this interface can use these
 * names without qualifying them.
 */
public interface Constants {

    /**
     * The unit is set by whatever reads this value.
     */
    public final static long DEFAULT_LEASING_TIME = 3000;

    /**
     * Namespace of the replica.
     */
    public final static String REPLICA_NAME_SPACE =
        "urn:uddi_v2-allevo:replica";
    
    public final static String REPLICA_AUTHTOKEN = "replica";

    /**
     * the name of xmlns tag.
     */
    public final static String TAG_XMLNS = "xmlns";

    /**
     * the name of generic tag.
     */
    public final static String TAG_GENERIC = "generic";

    /**
     * the name of maxRows tag.
     */
    public final static String TAG_MAX_ROWS = "maxRows";

    /**
     * the name of authInfo tag.
     */
    public final static String TAG_AUTHINFO = "authInfo";

    /**
     * the default uddi api version.
     */
    public static final String DEFAULT_UDDI_APIV2 = "urn:uddi-org:api_v2";
    
    /**
     * the default uddi api generic version.
     */
    public static final String DEFAULT_UDDI_APIV2_GENERIC = "2.0";
}
