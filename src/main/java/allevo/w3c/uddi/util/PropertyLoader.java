/*
 * Reads and writes a replica's settings in a file named replicaUDDI.properties, found by climbing
 * parent folders from where this class's own .class file sits. One instance, built when the class
 * loads, reads the whole file into one shared Properties object. All static getters read from that
 * object and fall back to a default when a key is missing. saveToProperty updates that object and
 * then rewrites the file, so later getters see the new value without reloading. The typed getters
 * parse the stored text, so a non-numeric value makes getInteger or getLong throw
 * NumberFormatException.
 */
package allevo.w3c.uddi.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Properties;

import allevo.w3c.uddi.replication.exception.ReplicaUDDIException;

public class PropertyLoader {

    private Properties prop;

    public final static String INQUIRY_URL_PROP = "replica.inquiryURL";
    public final static String PUBLISH_URL_PROP = "replica.publishURL";
    public final static String OWN_INQUIRY_URL_PROP = "replica.own.inquiryURL";
    public final static String OWN_PUBLISH_URL_PROP = "replica.own.publishURL";
    public final static String IS_MASTER_PROP = "replica.isMaster";
    public final static String UDDI_ID_PROP = "replica.ownID";
    public final static String USER_NAME_PROP = "replica.userName";
    public final static String PASSWORD_PROP = "replica.password";

    /**
     * Created during class initialization, so a failure to load the file surfaces as an
     * ExceptionInInitializerError on the first use of any static member.
     */
    private static PropertyLoader instance = new PropertyLoader();

    /* some file name stuff */
    private final static String CLASS_NAME = "PropertyLoader.class";
    /**
     * Number of parent steps for a class loaded from a jar; getFile takes one off when the class
     * is not in a jar.
     */
    private final static int DEPTH = 7;
    private final static String FILE_NAME = "replicaUDDI.properties";
    /**
     * The one-argument getters use these defaults: a missing string gives "", a missing number
     * gives -1 and a missing boolean gives false.
     */
    private final static String DEFAULT_STRING_VALUE = "";
    private final static int DEFAULT_NUMBER_VALUE = -1;
    private final static boolean DEFAULT_BOOLEAN_VALUE = false;

    private PropertyLoader() {
        try {
            this.prop = new Properties();
            // The path comes from the same getFile call used for saving, so reads and writes go to
            // the same file.
            FileInputStream in = new FileInputStream(PropertyLoader.getFile(PropertyLoader.CLASS_NAME, PropertyLoader.FILE_NAME, PropertyLoader.DEPTH));
            this.prop.load(in);
            in.close();
        } catch (Exception e) {
            throw new ReplicaUDDIException("Error occured while loading property file.");
        }
    }

    /**
     * Example: ".../lib/x.jar!/allevo/w3c/uddi/util/PropertyLoader.class" climbs 7 parents to the
     * folder above lib. ".../classes/allevo/.../PropertyLoader.class" climbs 6 to the folder above
     * classes.
     */
    private static File getFile(String className, String fileName, int depth) {
        // A relative name resolves against this class's package, so the URL points at the .class
        // file itself.
        URL url = PropertyLoader.class.getResource(className);
        String protocol = url.getProtocol();
        // A jar URL path carries an extra "x.jar!" segment, which counts as one parent; a plain
        // folder path lacks it, so it needs one step fewer.
        if (!protocol.equals("jar")) {
            depth--;
        }
        File file = new File(url.getFile());
        for (int i = 0; i < depth; i++)
            file = file.getParentFile();

        String prop = file.toString();
        // Turns encoded spaces back into spaces and strips the "file:" prefix that a jar URL's
        // path keeps.
        prop = prop.replaceAll("%20", " ");
        prop = prop.replaceAll("file:", "");
        // On Windows, a path such as /C:/dir becomes \C:\dir, so the leading backslash is dropped
        // to get a usable drive path.
        if (prop.startsWith("\\")) {
            prop = prop.substring(1);
        }

        File tmp = new File(prop + "/" + fileName);
        return tmp;
    }

    private Properties getProperties() {
        return this.prop;
    }

    public static PropertyLoader getInstance() {
        return PropertyLoader.instance;
    }

    public static String getString(String key, String defaultValue) {
        return PropertyLoader.getInstance().getProperties().getProperty(key, defaultValue);
    }

    public static String getString(String key) {
        return PropertyLoader.getString(key, PropertyLoader.DEFAULT_STRING_VALUE);
    }

    public static int getInteger(String key, int defaultValue) {
        // The default is turned into text so it goes through the same parse; for example, a
        // missing key with default -1 yields "-1", which parses back to -1.
        return Integer.parseInt(PropertyLoader.getString(key, defaultValue + ""));
    }

    public static int getInteger(String key) {
        return PropertyLoader.getInteger(key, PropertyLoader.DEFAULT_NUMBER_VALUE);
    }

    public static long getLong(String key, long defaultValue) {
        return Long.parseLong(PropertyLoader.getString(key, defaultValue + ""));
    }

    public static long getLong(String key) {
        return PropertyLoader.getLong(key, PropertyLoader.DEFAULT_NUMBER_VALUE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // Only "true", in any letter case, gives true; any other text, including a misspelling,
        // gives false.
        return Boolean.valueOf(PropertyLoader.getString(key, defaultValue + "")).booleanValue();
    }

    public static boolean getBoolean(String key) {
        return PropertyLoader.getBoolean(key, PropertyLoader.DEFAULT_BOOLEAN_VALUE);
    }

    public static String getInquiryURL() {
        return PropertyLoader.getString(PropertyLoader.INQUIRY_URL_PROP);
    }

    public static String getPublishURL() {
        return PropertyLoader.getString(PropertyLoader.PUBLISH_URL_PROP);
    }

    public static String getOwnInquiryURL() {
        return PropertyLoader.getString(PropertyLoader.OWN_INQUIRY_URL_PROP);
    }
    public static String getUserName() {
        return PropertyLoader.getString(USER_NAME_PROP);
    }
    public static String getPassword() {
        return PropertyLoader.getString(PASSWORD_PROP);
    }

    public static String getOwnPublishURL() {
        return PropertyLoader.getString(PropertyLoader.OWN_PUBLISH_URL_PROP);
    }

    public static boolean isMaster() {
        return PropertyLoader.getBoolean(PropertyLoader.IS_MASTER_PROP);
    }

    public static void saveURLs(URL inquiryURL, URL publishURL) throws Exception {
        PropertyLoader.saveURLs(inquiryURL.toString(), publishURL.toString());
    }

    public static void saveURLs(String inquiryURL, String publishURL) throws Exception {
        if (inquiryURL == null || publishURL == null)
            throw new ReplicaUDDIException("Error occured while saving to property file.");

        PropertyLoader.saveToProperty(PropertyLoader.INQUIRY_URL_PROP, inquiryURL);
        PropertyLoader.saveToProperty(PropertyLoader.PUBLISH_URL_PROP, publishURL);
    }

    public static void saveToProperty(String key, String value) throws ReplicaUDDIException {
        try {
            if (key == null || value == null)
                throw new ReplicaUDDIException("Error occured while saving to property file.");

            // The file is written only when the value differs from the current one; because a
            // missing key reads as "", saving "" for a missing key writes nothing.
            if (!PropertyLoader.getString(key).equals(value)) {
                PropertyLoader.getInstance().getProperties().setProperty(key, value);
                FileOutputStream out = new FileOutputStream(PropertyLoader.getFile(PropertyLoader.CLASS_NAME, PropertyLoader.FILE_NAME, PropertyLoader.DEPTH));
                // Writes every key in memory, not just the changed one, so the whole file is
                // replaced and any comments in it are lost.
                PropertyLoader.getInstance().getProperties().store(out, null);
                out.close();
            }
        } catch (Exception e) {
            // Any failure, including the null check above, becomes this one exception; if the
            // write failed, the in-memory value has already been changed.
            throw new ReplicaUDDIException("Error occured while saving to property file.");
        }
    }

    public static void upgradeToMaster() {
        PropertyLoader.saveToProperty(PropertyLoader.IS_MASTER_PROP, "true");
    }

    public static int getUddiID() {
        return PropertyLoader.getInteger(UDDI_ID_PROP);
    }

    public static void saveOwnUddiID(int uddiId) {
        // Stored as decimal text, so getUddiID can parse it back with getInteger.
        PropertyLoader.saveToProperty(UDDI_ID_PROP, uddiId + "");
    }

    /**
     * Tests this class
     */
    public static void main(String[] args) {
        // Prints the stored ID, or -1 if it is missing, then sets the master flag; this rewrites
        // the file unless the flag is already "true".
        System.out.println(PropertyLoader.getUddiID());
        PropertyLoader.upgradeToMaster();
    }
}
