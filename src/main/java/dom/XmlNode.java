package dom;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import parse.ParseContext;

import xml.XmlException;

/**
 * One element of the server protocol's XML, or a cursor over the child elements of one name:
 * getChild() stands on the first of them, advance() moves to the next, atEnd() tells when none is
 * left. A node whose element is null stands for a missing child (isValid() false).
 */
public final class XmlNode {

    public final Document document;
    public Element element;
    private final String name;

    public XmlNode(Document document, Element element) {
        this(document, element, null);
    }

    public XmlNode(Element element) {
        this(element.getOwnerDocument(), element, null);
    }

    private XmlNode(Document document, Element element, String name) {
        this.document = document;
        this.element = element;
        this.name = name;
    }

    private static Element sibling(Node node, String name) {
        for (; node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE
                    && (name.equals("*") || name.equals(node.getNodeName()))) {
                return (Element) node;
            }
        }
        return null;
    }

    /** The first child element named name, or null. */
    public XmlNode findChild(String name) {
        Element child = element == null ? null : sibling(element.getFirstChild(), name);
        return child == null ? null : new XmlNode(document, child, name);
    }

    /** The next element after this one with the same name, or null. */
    public XmlNode nextSibling() {
        Element next = sibling(element.getNextSibling(), name != null ? name : element.getNodeName());
        return next == null ? null : new XmlNode(document, next, name);
    }

    /** A cursor on the child elements named name, standing on the first (invalid when none). */
    public XmlNode getChild(String name, ParseContext context) {
        Element child = element == null ? null : sibling(element.getFirstChild(), name);
        return new XmlNode(document, child, name);
    }

    public boolean isValid() {
        return element != null;
    }

    public boolean atEnd() {
        return element == null;
    }

    public void advance() {
        if (element != null) {
            element = sibling(element.getNextSibling(), name != null ? name : element.getNodeName());
        }
    }

    public String getName() {
        return element.getNodeName();
    }

    public String getValue() {
        return element.getTextContent();
    }

    /** The text of the first child element named name; an empty string when there is none. */
    public String getString(String name, ParseContext context) {
        XmlNode child = findChild(name);
        return child == null ? "" : child.getValue();
    }

    public int getInt(String name, ParseContext context) {
        String value = getString(name, context).trim();
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** The attribute key of this element; an empty string when it is not set. */
    public String getStringOr(ParseContext context, String key) {
        return element.getAttribute(key);
    }

    public void setValue(String key, String value) {
        element.setAttribute(key, value);
    }

    public XmlNode appendElement(String name, ParseContext context) {
        Element child = document.createElement(name);
        element.appendChild(child);
        return new XmlNode(document, child);
    }

    public void putString(String name, String value, ParseContext context) {
        appendElement(name, context).element.setTextContent(value);
    }

    /** Appends this element, serialized without an XML declaration, to out. */
    public StringBuffer writeTo(StringBuffer out) throws XmlException {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(element), new StreamResult(writer));
            return out.append(writer.toString());
        } catch (TransformerException e) {
            throw new XmlException(e);
        }
    }
}
