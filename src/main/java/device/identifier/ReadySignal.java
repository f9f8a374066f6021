package device.identifier;

import java.util.concurrent.CountDownLatch;

/**
 * Raised once, when the ids of an install are ready.
 */
public final class ReadySignal {
    private final CountDownLatch latch = new CountDownLatch(1);

    public void raise() {
        latch.countDown();
    }

    public boolean isRaised() {
        return latch.getCount() == 0;
    }
}
