package app.config.xml;

import android.content.Context;

import app.data.ContextProvider;
import app.data.XmlUtils;

import app.errors.AuthException;

import app.support.NamePair;

import app.net.ServerResponse;

import app.proxy.StringTable;

import xml.XmlException;
import xml.XmlRequest;
import dom.XmlNode;
import parse.ParseContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads three optional sections: names, a title with pairs, and attributes. Before XML parsing it
 * also lifts out the raw data between two byte markers.
 */
public final class EmbeddedConfigParser extends ServerResponse {

    public HashSet<String> seenNames;
    public String title;
    public ArrayList<NamePair> pairs;
    public HashMap<String, String> attributes;

    public final String id;
    public final String tag;

    /**
     * Holds the data between the markers. reset() blanks it with spaces instead of dropping it.
     */
    public char[] extractedData = null;

    public EmbeddedConfigParser(String id, String tag) {
        super();
        this.id = id;
        this.tag = tag;
        reset();
    }

    /**
     * Cerca target in source (algoritmo KMP)
     *
     * @return l'indice iniziale della prima occorrenza, -1 se assente
     */
    public static int indexOfBytes(byte[] source, byte[] target) {

        int i = 0, j = 0;
        int[] failure = new int[target.length];

        int k = 0;
        // failure[m] is the length of the longest proper prefix of target[0..m] that is also its
        // suffix. For "ABAB" it is 0, 0, 1, 2.
        for (int mPos = 1; mPos < target.length; mPos++) {
            while (k > 0 && target[k] != target[mPos])
                k = failure[k - 1];
            if (target[k] == target[mPos])
                k++;
            failure[mPos] = k;
        }

        // i never moves back and j only falls back through failure, so the search is linear in
        // source length plus target length.
        while (i < source.length) {
            while (j > 0 && target[j] != source[i])
                j = failure[j - 1];
            if (target[j] == source[i])
                j++;
            i++;
            // i has already been advanced, so the match starts at i - target.length. Searching
            // "AB" in "xAB" returns 1.
            if (j == target.length)
                return i - target.length;
        }
        return -1;
    }

    /**
     * Inizializza i campi di risposta
     */
    @Override
    public final void reset() {

        // Overwrites characters extracted earlier before a new reply is handled.
        if(extractedData != null) {
            Arrays.fill(extractedData, ' ');
        }

        // The collections are created once and then cleared, so callers holding them see the same
        // objects emptied.
        if (seenNames == null) {
            seenNames = new HashSet<>();
        }
        seenNames.clear();
        title = StringTable.get(8234);
        if (pairs == null) {
            pairs = new ArrayList<>();
        }
        pairs.clear();
        if(attributes == null) {
            attributes = new HashMap<>();
        }
        attributes.clear();
    }

    /**
     * Restituisce l'intestazione da inserire nella richiesta
     *
     * @return l'intestazione della richiesta
     */
    @Override
    public final String getHeader() {
        return StringTable.get(8235);
    }


    /**
     * Elabora il risultato della richiesta
     *
     * @param response il corpo della risposta
     */
    @Override
    public final void handleResponse(Context context, byte[] response)
            throws AuthException {

        Element root = XmlUtils
                .parseDocument(response)
                .getDocumentElement();
        root = XmlUtils
                .firstElementByTag(root);

        /* se il messaggio è un errore viene riconosciuto qua */
        checkError(context, root);
        // An error reply leaves every field at its reset() value.
        if (!failed) {
            parseResponse(context, root);
        }
    }


    /**
     * Elabora il risultato della richiesta
     *
     * @param root il nodo corrente di root
     */
    @Override
    public final void parseResponse(Context context, Element root) {

        Document doc = root.getOwnerDocument();
        NodeList children = root.getChildNodes();
        XmlNode node = null;
        for(int i = 0; i < children.getLength(); i++) {
            if(children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                node = new XmlNode(doc, (Element) children.item(i));
                break;
            }
        }
        // With no element child there is nothing to read, so the reply counts as failed.
        if (node == null) {
            failed = true;
            return;
        }
        XmlNode current;
        XmlNode child;
        ParseContext ctx = ContextProvider.get();

        current = node
                .getChild(StringTable.get(8236), ctx);
        if(current != null && current.isValid()) {
            child = current
                    .getChild(StringTable.get(8237), ctx);
            while(!child.atEnd()) {
                // Names go into a HashSet, so duplicates collapse.
                seenNames.add(child
                        .getValue());
                child.advance();
            }
        }
        current = node
                .getChild(StringTable.get(8238), ctx);
        if(current != null && current.isValid()) {
            title = current
                    .getString(StringTable.get(8239), ctx);
            child = current
                    .getChild(StringTable.get(8240), ctx);
            while(!child.atEnd()) {
                // Pairs keep reply order and may repeat.
                pairs.add(new NamePair(child
                        .getString(StringTable.get(8241), ctx)
                        , child
                        .getString(StringTable.get(8242), ctx))
                );
                child.advance();
            }
        }
        current = node
                .getChild(StringTable.get(8243), ctx);
        if(current != null && current.isValid()) {
            child = current
                    .getChild(StringTable.get(8244), ctx);
            while(!child.atEnd()) {
                try {
                    // A repeated key overwrites the earlier entry. The value is the whole child
                    // serialized as XML. A child that fails to serialize is skipped.
                    attributes.put(child
                            .getString(StringTable.get(8245), ctx)
                            , child
                                    .writeTo(new StringBuffer()).toString()
                    );
                } catch (XmlException warn) {}
                child.advance();
            }
        }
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
                .create(StringTable.get(8246), ctx);
        XmlNode content = request.build();
        content.putString(StringTable.get(8247), id, ctx);
        // The tag element is left out for a null or empty tag.
        if(tag != null && !tag.isEmpty()) {
            content.putString(StringTable.get(8248)
                    , tag
                    , ctx
            );
        }
        try {
            return content.writeTo(new StringBuffer());
        } catch (XmlException e) {
            return new StringBuffer();
        }
    }

    /**
     * Riceve la risposta e la analizza estraendo le informazioni da
     * essa contenute
     *
     * @param response dati da elaborare per la configurazione corrente
     *
     * @throws AuthException c'è stato un errore di interpretazione in risposta
     */
    @Override
    public final void receive(Context context, final byte[] response)
            throws AuthException {

        // Clears earlier results first, so nothing from a previous reply survives.
        reset();

        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        byte[] tagStart = StringTable.get(8249).getBytes();
        byte[] tagEnd = StringTable.get(8250).getBytes();

        int tagSize = tagStart.length;

        // Only the first occurrence of each marker is used. The start marker is searched from the
        // beginning of response, the end marker only after the start marker.
        int start = indexOfBytes(
                response, tagStart
        );

        /*
         * i dati racchiusi tra i due marcatori vengono copiati a parte e
         * sostituiti con spazi prima del parsing del documento
         */
        if(start > -1) {
            byte[] rest = Arrays.copyOfRange(response, start + tagSize, response.length);
            int end = indexOfBytes(
                    rest, tagEnd);
            Arrays.fill(rest, (byte) 0);
            if(end > -1) {
                end += start + tagSize;
                // end must be at or after start + tagSize, otherwise the array allocation throws
                // NegativeArraySizeException. Example: start 10, marker length 6, end 30 gives 14
                // bytes, indexes 16 to 29.
                int dataSize = end - start - tagSize;
                int position;
                extractedData = new char[dataSize];
                for(int i = 0; i < dataSize; i++) {
                    position = start + tagSize + i;
                    // Each byte is widened to char on its own with no charset decoding. Bytes 0x80
                    // to 0xFF become U+FF80 to U+FFFF.
                    extractedData[i] = (char) response[position];
                }
                // The data is replaced by spaces of the same length, so the XML parser never sees
                // it and offsets stay the same. The markers themselves remain.
                for(int i = 0; i < dataSize; i++) {
                    position = start + tagSize + i;
                    response[position] = 0x20;
                }
            }
        }

        handleResponse(context, response);
        // The caller's array is zeroed after parsing even though the parameter is final.
        Arrays.fill(response, (byte) 0);
    }
}
