// Stand-in for the host program's PersistReader: reads real XML with the JDK's XML classes,
// moving from the root node to child nodes in order and back.
package com.ur.polyscope.persistence;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class PersistReader {

    private Element current;
    // The last child of current that was entered; null before its first child.
    private Node lastChild;

    public PersistReader(String xml) {
        try {
            current = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private Element nextChild() {
        Node node = (lastChild == null) ? current.getFirstChild() : lastChild.getNextSibling();
        while (node != null && !(node instanceof Element)) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    public boolean hasMoreNodes() {
        return nextChild() != null;
    }

    public void moveToChildNode() {
        Element child = nextChild();
        if (child == null) {
            throw new IllegalStateException("No more child nodes in " + current.getTagName());
        }
        current = child;
        lastChild = null;
    }

    public void moveToParentNode() {
        lastChild = current;
        current = (Element) current.getParentNode();
    }

    public boolean isNode(String name) {
        return current.getTagName().equals(name);
    }

    /**
     * Gives null for an attribute the node does not have.
     */
    public String getStringAttribute(String name) {
        return current.hasAttribute(name) ? current.getAttribute(name) : null;
    }
}
