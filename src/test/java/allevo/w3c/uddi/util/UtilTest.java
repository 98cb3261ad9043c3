/*
 * Tests PropertyLoader against the real settings file, and the Synchronization barrier. The
 * RegistryNodes rule is used only to snapshot and restore the settings; no node is started.
 */
package allevo.w3c.uddi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.ClassRule;
import org.junit.Test;

import allevo.w3c.uddi.RegistryNodes;

public class UtilTest {

	/** The copy that PropertyLoader reads and writes: target/, the tests' working directory. */
	private static final File SETTINGS = new File("replicaUDDI.properties").getAbsoluteFile();

	/** Restores the settings copy that these tests rewrite. */
	@ClassRule
	public static RegistryNodes nodes = new RegistryNodes();

	/**
	 * Reads the file afresh on each call, so the assertions see what PropertyLoader wrote to disk,
	 * not only what it holds in memory.
	 */
	private static Properties saved() throws Exception {
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(SETTINGS);
		p.load(in);
		in.close();
		return p;
	}

	@Test
	public void settingsAreReadAndSaved() throws Exception {
		assertEquals(saved().getProperty(PropertyLoader.INQUIRY_URL_PROP), PropertyLoader.getInquiryURL());
		assertEquals(-1, PropertyLoader.getUddiID());

		PropertyLoader.saveURLs("http://127.0.0.1:1/juddi/inquiry", "http://127.0.0.1:1/juddi/publish");
		PropertyLoader.saveOwnUddiID(7);
		assertEquals("http://127.0.0.1:1/juddi/inquiry", PropertyLoader.getInquiryURL());
		assertEquals(7, PropertyLoader.getUddiID());
		Properties p = saved();
		assertEquals("http://127.0.0.1:1/juddi/publish", p.getProperty(PropertyLoader.PUBLISH_URL_PROP));
		assertEquals("7", p.getProperty(PropertyLoader.UDDI_ID_PROP));

		PropertyLoader.main(null);
		assertTrue(PropertyLoader.isMaster());
		assertEquals("true", saved().getProperty(PropertyLoader.IS_MASTER_PROP));
	}

	@Test
	public void synchronizationHoldsEachThreadUntilAllArrive() throws Exception {
		// The barrier has three parties but only two threads start; the test thread is the third,
		// so both threads must stay blocked until it calls waitForRest.
		final Synchronization s = new Synchronization(3);
		final int[] passed = new int[1];
		Thread[] threads = new Thread[2];
		for (int i = 0; i < threads.length; i++) {
			threads[i] = new Thread() {
				public void run() {
					try {
						s.waitForRest();
						synchronized (passed) {
							passed[0]++;
						}
					} catch (InterruptedException e) {
					}
				}
			};
			threads[i].start();
		}
		// 300 ms gives both threads time to reach the barrier, and passed must still be 0 then.
		Thread.sleep(300);
		synchronized (passed) {
			assertEquals(0, passed[0]);
		}
		s.waitForRest();
		for (int i = 0; i < threads.length; i++) {
			threads[i].join(5000);
		}
		// Read without the lock; join gives a happens-before edge for each thread that finished
		// within its timeout.
		assertEquals(2, passed[0]);
	}
}
