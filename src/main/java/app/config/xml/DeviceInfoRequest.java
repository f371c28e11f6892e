/*
 * Builds one XML request that describes the current device and session, and reads back three
 * groups of name, email and phone strings from the reply. The constructor stores the fixed request
 * inputs and calls reset, so every reply field starts at the same string-table default.
 * buildRequest reads static device state when it is called, and parseResponse overwrites the
 * fields from the first element child of the reply. The third group is optional in the reply,
 * while the first two are read unconditionally.
 */
package app.config.xml;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import app.data.ContextProvider;

import app.net.ServerResponse;

import app.proxy.StringTable;

import app.push.DeviceSession;

import xml.XmlException;
import xml.XmlRequest;
import dom.XmlNode;
import parse.ParseContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class DeviceInfoRequest extends ServerResponse {

    /**
     * Fixed at construction and written into the request; appId is left out when null or empty.
     */
    public final String appId;
    public final String sessionId;
    public final boolean enabled;

    /**
     * Reply fields; all start at one string-table default and are replaced by parseResponse.
     */
    public String primaryName;
    public String primaryEmail;
    public String primaryPhone;
    public String secondaryName;
    public String secondaryEmail;
    public String secondaryPhone;
    public String tertiaryName;
    public String tertiaryEmail;
    public String tertiaryPhone;

    public DeviceInfoRequest(String appId, String sessionId, boolean enabled) {
        super();
        this.appId = appId;
        this.sessionId = sessionId;
        this.enabled = enabled;

        // reset runs last so the reply fields hold their defaults before any reply arrives.
        reset();
    }


    /**
     * Inizializza i campi di risposta
     */
    @Override
    public final void reset() {
        // All nine fields get the same default, so a tertiary group missing from the first reply
        // leaves its fields at this value.
        primaryName = StringTable.get(7971);
        primaryEmail = StringTable.get(7971);
        primaryPhone = StringTable.get(7971);
        secondaryName = StringTable.get(7971);
        secondaryEmail = StringTable.get(7971);
        secondaryPhone = StringTable.get(7971);
        tertiaryName = StringTable.get(7971);
        tertiaryEmail = StringTable.get(7971);
        tertiaryPhone = StringTable.get(7971);
    }


    /**
     * Restituisce l'intestazione da inserire nella richiesta
     *
     * @return l'intestazione della richiesta
     */
    @Override
    public final String getHeader() {
        return StringTable.get(7972);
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
        // Only the first element child is used; text and comment nodes before it are skipped.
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

        root.getString(StringTable.get(7973), ctx);
        root.getString(StringTable.get(7974), ctx);

        // The primary, secondary and tertiary groups share the same three key names; only the
        // group element names differ.
        XmlNode primaryNode = root
                .getChild(StringTable.get(7975), ctx);
        primaryName = primaryNode.getString(StringTable.get(7976), ctx);
        primaryEmail = primaryNode.getString(StringTable.get(7977), ctx);
        primaryPhone = primaryNode.getString(StringTable.get(7978), ctx);

        XmlNode secondaryNode = root
                .getChild(StringTable.get(7979), ctx);
        secondaryName = secondaryNode.getString(StringTable.get(7976), ctx);
        secondaryEmail = secondaryNode.getString(StringTable.get(7977), ctx);
        secondaryPhone = secondaryNode.getString(StringTable.get(7978), ctx);

        XmlNode tertiaryNode = root
                .getChild(StringTable.get(7980), ctx);
        // The tertiary group is read only when it is present and valid; otherwise its three fields
        // keep their current values.
        if(tertiaryNode != null && tertiaryNode.isValid()) {
            tertiaryName = tertiaryNode.getString(StringTable.get(7976), ctx);
            tertiaryEmail = tertiaryNode.getString(StringTable.get(7977), ctx);
            tertiaryPhone = tertiaryNode.getString(StringTable.get(7978), ctx);
        }
    }


    /**
     * Prepara il corpo della richiesta in XML
     *
     * @return il corpo della richiesta
     */
    @Override
    public final StringBuffer buildRequest() {

        // Device state comes from the static DeviceSession.current at build time, so a request
        // built later reflects any change made to it.
        DeviceSession current = DeviceSession
                .current;

        ParseContext ctx = ContextProvider.get();
        XmlRequest request = XmlRequest
                .create(StringTable.get(7981), ctx);
        XmlNode content = request.build();

        XmlNode sessionInfo = content.appendElement(StringTable.get(7982), ctx);
        sessionInfo.setValue(StringTable.get(7983), current.deviceId);
        // appId is sent only when non-empty; every other session value is always written.
        if(appId != null && !appId.isEmpty()) {
            sessionInfo.setValue(StringTable.get(7984), appId);
        }
        // The OS version is sent as a string-table prefix followed by Build.VERSION.RELEASE.
        sessionInfo.setValue(StringTable.get(7986), StringTable.get(7985) + Build.VERSION.RELEASE);
        sessionInfo.setValue(StringTable.get(7987), DeviceSession.getDeviceInfo());
        sessionInfo.setValue(StringTable.get(7988), current.getAppVersion());
        // The first locale of the system configuration is sent as a BCP 47 language tag.
        sessionInfo.setValue(StringTable.get(7989), Resources.getSystem().getConfiguration().getLocales().get(0).toLanguageTag());
        // The enabled flag becomes one of two string-table values.
        sessionInfo.setValue(StringTable.get(7992), enabled
                ? StringTable.get(7990)
                : StringTable.get(7991)
        );

        // Each appendElement returns the new child, so sessionId ends up two levels below content.
        content
                .appendElement(StringTable.get(7993), ctx)
                .appendElement(StringTable.get(7994), ctx)
                .putString(StringTable.get(7995), sessionId, ctx);

        // A serialization failure yields an empty buffer instead of an exception.
        try {
            return content.writeTo(new StringBuffer());
        } catch (XmlException e) {
            return new StringBuffer();
        }
    }
}
