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
 * Sends a label and a count. The reply is parsed but nothing from it is kept.
 */
public final class IntParamRequest extends ServerResponse {

    public final String label;
    public final int count;

    public IntParamRequest(int count, String label) {
        super();
        this.label = label;
        this.count = count;
    }


    /**
     * Inizializza i campi di risposta
     */
    @Override
    public final void reset() {
    }


    /**
     * Restituisce l'intestazione da inserire nella richiesta
     *
     * @return l'intestazione della richiesta
     */
    @Override
    public final String getHeader() {
        return StringTable.get(8058);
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
        // The value is not stored.
        root
                .getString(StringTable.get(8059), ctx);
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
                .create(StringTable.get(8060), ctx);
        XmlNode content = request.build();
        content.putString(StringTable.get(8061), label, ctx);
        // count is sent in decimal with no range check. For example -5 becomes "-5".
        String str = String.valueOf(count);
        content.putString(StringTable.get(8062), str, ctx);

        try {
            return content.writeTo(new StringBuffer());
        } catch (XmlException e) {
            // A serialization error gives an empty body instead of an exception.
            return new StringBuffer();
        }
    }
}
