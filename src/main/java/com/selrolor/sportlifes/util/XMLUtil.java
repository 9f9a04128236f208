package com.selrolor.sportlifes.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * One element of a parsed XML document.
 */
public class XMLUtil {
    private final Element element;

    private XMLUtil(Element element) {
        this.element = element;
    }

    /**
     * Parses the document and returns its root element.
     */
    public static XMLUtil loadXml(InputStream inputStream) {
        try {
            // The default factory is used, so node names compare with their prefixes as written.
            return new XMLUtil(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(inputStream).getDocumentElement());
        } catch (Exception e) {
            // Any parser or configuration failure becomes an unchecked exception, with the cause
            // kept.
            throw new IllegalArgumentException("Unreadable XML", e);
        }
    }

    /**
     * The child elements, in document order.
     */
    public Vector<XMLUtil> getChildren() {
        return getChildren(null);
    }

    /**
     * The child elements with that tag, or all of them when the tag is null.
     */
    public Vector<XMLUtil> getChildren(String tag) {
        // Every call builds new wrappers, and nothing is cached between calls.
        Vector<XMLUtil> children = new Vector<XMLUtil>();
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // Only element nodes count, so whitespace, text and comments between tags are skipped.
            // The tag match is exact and case-sensitive.
            if (node.getNodeType() == Node.ELEMENT_NODE && (tag == null || tag.equals(node.getNodeName()))) {
                children.add(new XMLUtil((Element) node));
            }
        }
        return children;
    }

    /**
     * The attribute's value, or "" when it is absent.
     */
    public String getAttr(String name) {
        // A present but empty attribute also gives "", so it cannot be told apart from a missing
        // one.
        return element.getAttribute(name);
    }
}
