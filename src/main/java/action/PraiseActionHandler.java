package action;

import java.util.Map;

/**
 * Gives the headers the video cache proxy adds to its requests to a video's source.
 */
public interface PraiseActionHandler {
    Map<String, String> addHeaders(String url);
}
