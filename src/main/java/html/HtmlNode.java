package html;

/**
 * A node of a parsed HTML document.
 */
public interface HtmlNode {
}
