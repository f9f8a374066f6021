package html;

import java.util.Map;

/**
 * An element of a parsed HTML document: its tag name and attributes.
 */
public interface HtmlElement extends HtmlNode {
    String getTagName();

    Map<String, String> attributes();
}
