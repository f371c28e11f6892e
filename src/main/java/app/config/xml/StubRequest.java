package app.config.xml;

import android.content.Context;

import app.data.ContextProvider;

import app.net.ServerResponse;

import app.proxy.StringTable;

import xml.XmlException;
import xml.XmlRequest;
import dom.XmlNode;
import parse.ParseContext;

import org.w3c.dom.Element;

/**
 * Sends a query and keeps nothing from the reply, so reset() and parseResponse() have no state to
 * touch.
 */
public final class StubRequest extends ServerResponse {

    public final String query;

    public StubRequest(String query) {
        super();
        this.query = query;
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
        return StringTable.get(7928);
    }


    /**
     * Elabora il risultato della richiesta: la risposta viene ignorata
     *
     * @param response il corpo della risposta
     */
    @Override
    public final void parseResponse(Context context, Element response) {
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
                .create(StringTable.get(7929), ctx);
        XmlNode content = request.build();
        // query is written as element text exactly as given; this class does no null check.
        content.putString(StringTable.get(7930), query, ctx);
        try {
            // On XmlException the body is an empty buffer instead of an error.
            return content.writeTo(new StringBuffer());
        } catch (XmlException e) {
            return new StringBuffer();
        }
    }
}
