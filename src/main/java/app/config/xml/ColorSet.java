/*
 * Models one server exchange whose request holds only a root built from a fixed request name, and
 * whose reply fills three KeyDerivationParams slots. reset clears all three slots and runs from
 * the constructor, so a new object starts with every slot null. parseResponse takes the first
 * element child of the reply body and reads a string, an int and a string for each slot, in the
 * order primary, secondary, accent.
 */
package app.config.xml;

import android.content.Context;

import app.data.ContextProvider;

import dom.XmlNode;

import app.proxy.StringTable;

import messages.KeyDerivationParams;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import parse.ParseContext;

import app.net.ServerResponse;

import xml.XmlException;
import xml.XmlRequest;

public final class ColorSet extends ServerResponse {
  public KeyDerivationParams primary;
  public KeyDerivationParams secondary;
  public KeyDerivationParams accent;

  public ColorSet() {
    reset();
  }

  @Override
  public final void reset() {
    primary = null;
    secondary = null;
    accent = null;
  }

  @Override
  public final String getHeader() {
    return StringTable.lookup(8609);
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
    // The result of this read is not stored; only the three groups that follow are kept.
    params.getString(StringTable.lookup(8610), pc);
    primary = new KeyDerivationParams(params
        .getString(StringTable.lookup(8611), pc),
        params.getInt(StringTable.lookup(8612), pc),
        params.getString(StringTable.lookup(8613), pc));
    secondary = new KeyDerivationParams(params
        .getString(StringTable.lookup(8614), pc),
        params.getInt(StringTable.lookup(8615), pc),
        params.getString(StringTable.lookup(8616), pc));
    accent = new KeyDerivationParams(params
        .getString(StringTable.lookup(8617), pc),
        params.getInt(StringTable.lookup(8618), pc),
        params.getString(StringTable.lookup(8619), pc));
  }

  @Override
  public final StringBuffer buildRequest() {
    ParseContext pc = ContextProvider.get();
    XmlNode doc = XmlRequest.create(StringTable.lookup(8620), pc).build();
    StringBuffer sb = new StringBuffer();
    try {
      // On an XmlException the caller gets an empty buffer instead of a partial document, so an
      // empty result marks a failed build.
      return doc.writeTo(sb);
    } catch (XmlException e) {
      return new StringBuffer();
    }
  }
}
