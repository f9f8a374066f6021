package throttling;

import java.util.Map;

/**
 * Told of what the producers of a request do.
 */
public interface ProducerListener {
    void onProducerEvent(String requestId, String producerName, Map<String, String> extras);
}
