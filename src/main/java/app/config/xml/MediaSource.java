/*
 * Requests content for a list of named items and keeps whichever of several source kinds the reply
 * carries, recording the kind in state. state starts at 0 from reset. It becomes 5 when the name
 * is null or when checkError finds a fixed option value, and otherwise parseResponse sets it to 1,
 * 2 or 4 from the first matching child. Each accessor checks state before it touches the matching
 * source field and throws DefaultServiceException with the state appended when the state does not
 * match.
 */
package app.config.xml;

import android.content.Context;

import androidx.appcompat.widget.c3_2;
import androidx.emoji2.text.p_2;

import app.data.ContextProvider;
import app.data.TaskUtil;

import dom.XmlNode;

import app.proxy.StringTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.NodeSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import parse.ParseContext;

import app.net.ServerResponse;

import xml.XmlException;
import xml.XmlRequest;

public final class MediaSource extends ServerResponse {
  public final String name;
  public final List items;

  /**
   * 0 after reset or when no known child matches, 1 with source set, 2 with emojiSource set, 4
   * with bitmapSource set, 5 when the reply body is skipped.
   */
  public int state;
  public c3_2 source = null;
  public p_2 emojiSource = null;
  public NodeSource bitmapSource = null;

  public MediaSource(String name, List list) {
    this.name = name;
    this.items = list;
    reset();
    // This is set after reset because reset would otherwise put state back to 0.
    if (name == null) {
      state = 5;
    }
  }

  @Override
  public final void reset() {
    state = 0;
    source = null;
    emojiSource = null;
    bitmapSource = null;
  }

  @Override
  public final String getHeader() {
    return StringTable.lookup(8358);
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

    // In state 5 the reply body is not read at all, and failed keeps whatever value it had.
    if (state != 5) {
      // With no element child there is nothing to read, so the reply counts as failed.
      if (params == null) {
        failed = true;
        return;
      }
      // The children are tried in a fixed order and only the first valid one is used; for example,
      // a reply with both a list child and an items child ends in state 2, not 4.
      XmlNode sourceNode = params.getChild(StringTable.lookup(8359), pc);
      if (sourceNode != null && sourceNode.isValid()) {
        state = 1;
        source = new c3_2(sourceNode, pc);
      } else {
        XmlNode listNode = params.getChild(StringTable.lookup(8360), pc);
        if (listNode != null && listNode.isValid()) {
          state = 2;
          // Both list forms build the same type and set state 2; the last argument is false here
          // and true for the nested form below.
          emojiSource = new p_2(context, listNode, pc, false);
        } else {
          XmlNode nestedListNode = params.getChild(StringTable.lookup(8361), pc);
          if (nestedListNode != null && nestedListNode.isValid()) {
            state = 2;
            emojiSource = new p_2(context, nestedListNode, pc, true);
          } else {
            XmlNode itemsNode = params.getChild(StringTable.lookup(8362), pc);
            if (itemsNode != null && itemsNode.isValid()) {
              state = 4;
              // The items child is only checked for presence; NodeSource receives the whole params
              // node, not itemsNode.
              bitmapSource = new NodeSource(params, pc);
            }
          }
        }
      }
    }
  }

  @Override
  public final void checkError(Context context, Element root) {
    XmlNode configNode = new XmlNode(root);
    ParseContext pc = ContextProvider.get();

    // This starts unresolved with both values set to one default string, so a root without the
    // option child keeps that state.
    resolved = false;
    rawValue = resolvedValue = StringTable.lookup(8363);

    XmlNode optionNode = configNode.getChild(StringTable.lookup(8364), pc);
    if (optionNode != null && optionNode.isValid()) {
      rawValue = optionNode.getString(StringTable.lookup(8365), pc);
      // A match on this fixed value switches to state 5, which makes parseResponse skip the reply
      // body, and resolved stays false.
      if (rawValue.equals(StringTable.lookup(8366))) {
        state = 5;
      } else {
        XmlNode translated = optionNode.getChild(StringTable.lookup(8367), pc);
        if (translated != null && translated.isValid()) {
          // The lookup order is the translated child under the stored language, then the same
          // child under a fixed lookup key, then a plain string of the option node; for example,
          // an empty value under the stored language falls through to the fixed key.
          String translatedValue = translated.getStringOr(pc, TaskUtil.getStoredLanguage(context));
          resolvedValue = translatedValue;
          if (translatedValue == null || translatedValue.isEmpty()) {
            resolvedValue = translated.getStringOr(pc, StringTable.lookup(8368));
          }
        }
        if (resolvedValue == null || resolvedValue.isEmpty()) {
          resolvedValue = optionNode.getString(StringTable.lookup(8369), pc);
        }
        resolved = true;
      }
    }
  }

  @Override
  public final StringBuffer buildRequest() {
    ParseContext pc = ContextProvider.get();
    XmlNode doc = XmlRequest.create(StringTable.lookup(8370), pc).build();
    // The list element is added only for a non-empty item list, and each item becomes one child
    // element holding its text; a non-String item throws ClassCastException inside the loop.
    if (items != null && !items.isEmpty()) {
      Node listNode = doc.document.createElement(StringTable.lookup(8371));
      doc.element.appendChild(listNode);
      Document domDoc = doc.document;
      for (String item : (List<String>) items) {
        Node itemNode = domDoc.createElement(StringTable.lookup(8372));
        itemNode.setTextContent(item);
        listNode.appendChild(itemNode);
      }
    }
    StringBuffer sb = new StringBuffer();
    try {
      return doc.writeTo(sb);
    } catch (XmlException e) {
      return new StringBuffer();
    }
  }

  public final ArrayList getItems() throws DefaultServiceException {
    if (state != 4) {
      throw new DefaultServiceException(new StringBuilder(StringTable.lookup(8373)).append(state).toString());
    }
    // This returns a copy, so callers can change the list without touching bitmapSource.
    return new ArrayList<>(bitmapSource.values);
  }

  public final int getCount() throws DefaultServiceException {
    if (state != 2) {
      throw new DefaultServiceException(new StringBuilder(StringTable.lookup(8374)).append(state).toString());
    }
    return emojiSource.b.size();
  }

  public final ArrayList getEntries() throws DefaultServiceException {
    if (state != 2) {
      throw new DefaultServiceException(new StringBuilder(StringTable.lookup(8375)).append(state).toString());
    }
    return new ArrayList<>(emojiSource.b);
  }

  public final Iterator iterateItems() throws DefaultServiceException {
    if (state != 4) {
      throw new DefaultServiceException(new StringBuilder(StringTable.lookup(8376)).append(state).toString());
    }
    // Unlike getItems, this iterates over the stored collection itself, not a copy.
    return bitmapSource.values.iterator();
  }
}
