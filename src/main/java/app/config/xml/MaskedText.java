/*
 * Sends a prefix and a suffix to the server and keeps the mask string and character array returned
 * for them. reset sets mask to a default string and blanks any earlier character array in place,
 * so the old characters do not linger in that array. parseResponse replaces both from the first
 * element child of the reply.
 */
package app.config.xml;

import android.content.Context;

import app.data.ContextProvider;

import dom.XmlNode;

import app.proxy.StringTable;

import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import parse.ParseContext;

import app.net.ServerResponse;

import xml.XmlException;
import xml.XmlRequest;

public final class MaskedText extends ServerResponse {
  public String mask;
  public char[] maskChars = null;
  public final String prefix;
  public final String suffix;
  public final String pattern;

  public MaskedText(String prefix, String suffix, String pattern) {
    this.prefix = prefix;
    this.suffix = suffix;
    // A null pattern, or one equal to a fixed lookup string, is stored as null.
    this.pattern = pattern == null || pattern.equals(StringTable.lookup(8535)) ? null : pattern;
    reset();
  }

  @Override
  public final void reset() {
    mask = StringTable.lookup(8536);
    // overwrite the previously parsed characters
    if (maskChars != null) {
      // The array is filled with spaces rather than dropped, and parseResponse later assigns a new
      // array instead of reusing this one.
      Arrays.fill(maskChars, ' ');
    }
  }

  @Override
  public final String getHeader() {
    return StringTable.lookup(8537);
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
    // With no element child there is nothing to read, so the reply counts as failed.
    if (params == null) {
      failed = true;
      return;
    }
    ParseContext pc = ContextProvider.get();
    mask = params.getString(StringTable.lookup(8538), pc);
    maskChars = params.getString(StringTable.lookup(8539), pc).toCharArray();
  }

  @Override
  public final StringBuffer buildRequest() {
    // Only prefix and suffix go into the request; pattern is never sent.
    ParseContext mainContext = ContextProvider.get();
    XmlNode doc = XmlRequest.create(StringTable.lookup(8540), mainContext).build();
    doc.putString(StringTable.lookup(8541), prefix, mainContext);
    doc.putString(StringTable.lookup(8542), suffix, mainContext);
    StringBuffer sb = new StringBuffer();
    try {
      return doc.writeTo(sb);
    } catch (XmlException e) {
      return new StringBuffer();
    }
  }
}
