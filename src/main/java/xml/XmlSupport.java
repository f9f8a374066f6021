package xml;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The namespace-aware document builder factory of the book code.
 */
public final class XmlSupport {
    public static final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

    static {
        documentBuilderFactory.setNamespaceAware(true);
        documentBuilderFactory.setValidating(false);
    }

    private XmlSupport() {
    }
}
