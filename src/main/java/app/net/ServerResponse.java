package app.net;

import android.content.Context;

import app.data.ContextProvider;

import app.errors.AuthException;

import app.proxy.StringTable;

import dom.XmlNode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import parse.ParseContext;

/**
 * Base of every request of the server protocol. The request goes out as its body wrapped in one
 * element named by getHeader(); the reply is read by receive(): the first element named by the
 * reply tag is checked for the error block (checkError) and, when there is none, handed to
 * parseResponse().
 */
public abstract class ServerResponse {

    /** Set when the reply carried the error block, or no element for parseResponse to read. */
    public boolean failed;
    /** Set when the error block had a message: rawValue is its code, resolvedValue the message. */
    public boolean resolved;
    public String rawValue;
    public String resolvedValue;

    public abstract void reset();

    public abstract String getHeader();

    public abstract void parseResponse(Context context, Element response);

    public abstract StringBuffer buildRequest();

    public byte[] encodeRequest() {
        String header = getHeader();
        return ("<" + header + ">" + buildRequest() + "</" + header + ">").getBytes(StandardCharsets.UTF_8);
    }

    public void receive(Context context, byte[] response) throws AuthException {
        reset();
        handleResponse(context, response);
    }

    public void handleResponse(Context context, byte[] response) throws AuthException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(response)).getDocumentElement();
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new AuthException();
        }
        NodeList list = root.getElementsByTagName(StringTable.get(17460));
        if (list.getLength() == 0) {
            throw new AuthException();
        }
        root = (Element) list.item(0);
        failed = false;
        checkError(context, root);
        failed = failed || resolved;
        if (!failed) {
            parseResponse(context, root);
        }
    }

    /** Reads the error block: its code, and the message in the stored language when there is one. */
    public void checkError(Context context, Element root) {
        XmlNode node = new XmlNode(root);
        ParseContext pc = ContextProvider.get();
        failed = resolved = false;
        rawValue = resolvedValue = "";
        XmlNode error = node.getChild(StringTable.get(8364), pc);
        if (error.isValid()) {
            rawValue = error.getString(StringTable.get(8365), pc);
            resolvedValue = error.getString(StringTable.get(8367), pc);
            if (resolvedValue.isEmpty()) {
                resolvedValue = error.getString(StringTable.get(8369), pc);
            }
            failed = resolved = true;
        }
    }
}
