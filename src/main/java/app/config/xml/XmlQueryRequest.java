package app.config.xml;

import android.content.Context;

import app.data.ContextProvider;

import app.net.ServerResponse;

import app.proxy.StringTable;

import xml.XmlException;
import xml.XmlRequest;
import dom.XmlNode;
import parse.ParseContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Request that sends one query string and keeps the text of one child of the first response
 * element in result.
 */
public final class XmlQueryRequest extends ServerResponse {

    public final String query;
    public String result;

    public XmlQueryRequest(String query) {
        super();
        this.query = query;
        // The constructor and reset() read different table entries, so result before any reply can
        // differ from result after reset().
        result = StringTable.get(8015);
    }


    /**
     * Inizializza i campi di risposta
     */
    @Override
    public final void reset() {
        result = StringTable.get(8016);
    }


    /**
     * Restituisce l'intestazione da inserire nella richiesta
     *
     * @return l'intestazione della richiesta
     */
    @Override
    public final String getHeader() {
        return StringTable.get(8017);
    }


    /**
     * Elabora il risultato della richiesta
     *
     * @param response il corpo della risposta
     */
    @Override
    public final void parseResponse(Context context, Element response) {

        Document doc = response.getOwnerDocument();
        NodeList children = response.getChildNodes();
        XmlNode root = null;
        // Only the first element child is used; text, comments and later elements are skipped.
        for(int i = 0; i < children.getLength(); i++) {
            if(children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                root = new XmlNode(doc, (Element) children.item(i));
                break;
            }
        }

        // With no element child there is nothing to read, so the reply counts as failed.
        if (root == null) {
            failed = true;
            return;
        }

        ParseContext ctx = ContextProvider.get();
        result = root
                .getString(StringTable.get(8018), ctx);
    }


    /**
     * Prepara il corpo della richiesta in XML
     *
     * @return il corpo della richiesta
     */
    @Override
    public final StringBuffer buildRequest() {

        ParseContext ctx = ContextProvider.get();
        XmlRequest request = XmlRequest
                .create(StringTable.get(8019), ctx);
        XmlNode content = request.build();
        content.putString(StringTable.get(8020), query, ctx);
        try {
            // A serialization error gives an empty body instead of an exception.
            return content.writeTo(new StringBuffer());
        } catch (XmlException e) {
            return new StringBuffer();
        }
    }
}
