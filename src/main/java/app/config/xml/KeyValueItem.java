/*
 * Sends a key and a value to the server and keeps the single text string it returns. buildRequest
 * writes both constructor strings under the request root, and parseResponse takes the first
 * element child of the reply body and stores one string from it in text.
 */
package app.config.xml;

import android.content.Context;

import app.data.ContextProvider;

import dom.XmlNode;

import app.proxy.StringTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import parse.ParseContext;

import app.net.ServerResponse;

import xml.XmlException;
import xml.XmlRequest;

public final class KeyValueItem extends ServerResponse {
  public final String key;
  public final String value;
  public String text;

  public KeyValueItem(String key, String value) {
    this.key = key;
    this.value = value;
    // The constructor sets text from its own lookup and does not call reset, which uses a
    // different lookup.
    text = StringTable.lookup(8412);
  }

  @Override
  public final void reset() {
    text = StringTable.lookup(8413);
  }

  @Override
  public final String getHeader() {
    return StringTable.lookup(8414);
  }

  @Override
  public final void parseResponse(Context context, Element body) {
    Document ownerDocument = body.getOwnerDocument();
    NodeList childNodes = body.getChildNodes();
    // first element child of the body, or null if there is none
    XmlNode params = null;
    for (int i = 0; i < childNodes.getLength(); i++) {
      if (childNodes.item(i).getNodeType() == 1) {
        params = new XmlNode(ownerDocument, (Element) childNodes.item(i));
        break;
      }
    }
    ParseContext pc = ContextProvider.get();
    // This overwrites text with the reply value until the next reset puts back the lookup default.
    text = params.getString(StringTable.lookup(8415), pc);
  }

  @Override
  public final StringBuffer buildRequest() {
    ParseContext pc = ContextProvider.get();
    XmlNode doc =
        XmlRequest.create(StringTable.lookup(8416), pc).build();
    // key is written before value, each under its own fixed tag on the root.
    doc.putString(StringTable.lookup(8417), key, pc);
    doc.putString(StringTable.lookup(8418), value, pc);
    StringBuffer sb = new StringBuffer();
    try {
      return doc.writeTo(sb);
    } catch (XmlException e) {
      return new StringBuffer();
    }
  }
}
