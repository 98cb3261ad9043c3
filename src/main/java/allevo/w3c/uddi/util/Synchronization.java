package allevo.w3c.uddi.util;

/**
 * A barrier for a fixed number of threads: each caller of waitForRest is held until all of them
 * have arrived, then all go on together.
 */
public class Synchronization {

    private int threads;

    private int arrived = 0;

    public Synchronization(int threads) {
        this.threads = threads;
    }

    public synchronized void waitForRest() throws InterruptedException {
        arrived++;
        if (arrived >= threads) {
            notifyAll();
            return;
        }
        while (arrived < threads) {
            wait();
        }
    }
}
