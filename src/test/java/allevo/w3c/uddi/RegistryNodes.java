/*
 * A JUnit class rule that runs registry nodes as separate JVMs, one per port. before() snapshots
 * the settings file, and after() destroys each node still in the map and then writes the snapshot
 * back, so tests may rewrite the settings. start blocks until the node's log says it is listening,
 * and stop removes the node from the map.
 */
package allevo.w3c.uddi;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.rules.ExternalResource;

import allevo.w3c.uddi.util.PropertyLoader;

/**
 * Nodes of the registry stand-in (stubs/), started as child processes and stopped after the test
 * class; the target/ copy of the settings, which the runs rewrite, is restored then too.
 */
public class RegistryNodes extends ExternalResource {

	private static final File SETTINGS = new File("replicaUDDI.properties").getAbsoluteFile();

	private static final File STUBS = new File("../stubs/target").getAbsoluteFile();

	private final Map<Integer, Process> nodes = new HashMap<Integer, Process>();

	private byte[] settings;

	/** The master's port, the one that the settings name. */
	public static int masterPort() throws Exception {
		// A URL with no explicit port gives -1 here.
		return new URL(PropertyLoader.getInquiryURL()).getPort();
	}

	public static String inquiryURL(int port) {
		return "http://127.0.0.1:" + port + "/juddi/inquiry";
	}

	public static String publishURL(int port) {
		return "http://127.0.0.1:" + port + "/juddi/publish";
	}

	protected void before() throws Throwable {
		settings = Files.readAllBytes(SETTINGS.toPath());
	}

	protected void after() {
		for (Iterator it = nodes.keySet().iterator(); it.hasNext();) {
			nodes.get(it.next()).destroy();
		}
		try {
			Files.write(SETTINGS.toPath(), settings);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void start(int port) throws Exception {
		// Uses the same java as this JVM. The node's classes and every jar in its lib folder go on
		// the class path, and the port is the only argument.
		ProcessBuilder builder = new ProcessBuilder(
				new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				new File(STUBS, "classes") + File.pathSeparator + new File(STUBS, "lib") + File.separator + "*",
				"replica.registry.RegistryNode", "" + port);
		// Redirecting to a file truncates it, so on a restarted port the wait below cannot be
		// satisfied by a line from an older run.
		builder.redirectErrorStream(true).redirectOutput(log(port));
		Process node = builder.start();
		nodes.put(port, node);
		long end = System.currentTimeMillis() + 60000;
		// Fails with the log so far if the node exits or 60 s pass.
		while (!output(port).contains("listening")) {
			if (!node.isAlive() || System.currentTimeMillis() > end)
				throw new IllegalStateException("Registry node did not start: " + output(port));
			Thread.sleep(100);
		}
	}

	public void stop(int port) throws Exception {
		nodes.remove(port).destroyForcibly().waitFor();
	}

	private static File log(int port) {
		return new File("registry-node-" + port + ".log");
	}

	/** What the node printed. */
	public String output(int port) throws Exception {
		return new String(Files.readAllBytes(log(port).toPath()));
	}
}
