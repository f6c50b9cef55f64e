// Stand-in for the host program's PersistWriter: writes nodes and attributes as real XML below
// one root node, with the JDK's XML classes.
package com.ur.polyscope.persistence;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PersistWriter {

    private final Document document;
    private Element current;

    public PersistWriter(String rootNode) {
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        current = (Element) document.appendChild(document.createElement(rootNode));
    }

    public void startNode(String name) {
        current = (Element) current.appendChild(document.createElement(name));
    }

    public void addAttribute(String name, String value) {
        current.setAttribute(name, value);
    }

    public void endNode() {
        current = (Element) current.getParentNode();
    }

    public String toXml() {
        try {
            StringWriter xml = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(xml));
            return xml.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
