package model;

import app.config.xml.ResourceInfo;
import app.proxy.StringTable;

import dom.XmlNode;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import parse.ParseContext;

/**
 * The item list of a MediaSource reply: one ResourceInfo per element inside the params node's
 * items child, in document order.
 */
public final class NodeSource {

    public final ArrayList values = new ArrayList();

    public NodeSource(XmlNode params, ParseContext parseContext) {
        XmlNode itemsNode = params.getChild(StringTable.lookup(8362), parseContext);
        for (Node child = itemsNode.element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                values.add(new ResourceInfo(new XmlNode(params.document, (Element) child), parseContext));
            }
        }
    }
}
