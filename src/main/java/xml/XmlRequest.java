package xml;

import dom.XmlNode;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import parse.ParseContext;

/**
 * A new XML document with one root element: the body of a request to the server.
 */
public final class XmlRequest {

    public Document document;
    public Element rootElement;

    public XmlRequest() {
    }

    private XmlRequest(Document document, String rootName) {
        this.document = document;
        this.rootElement = document.createElement(rootName);
        document.appendChild(rootElement);
    }

    public static XmlRequest create(String rootName, ParseContext context) {
        try {
            return new XmlRequest(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument(), rootName);
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a root element is set (a parsed document has one). */
    public boolean isValid() {
        return rootElement != null;
    }

    public XmlNode build() {
        return new XmlNode(document, rootElement);
    }
}
