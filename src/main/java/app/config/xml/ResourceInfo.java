/*
 * Reads a label, description and value from an XML node, then builds a map from lower-cased names
 * to Label objects in two passes. The first pass creates one Label per entry of a names node. The
 * second sets the value on the Label whose lower-cased name matches an entry of a values node and
 * skips names the first pass did not create.
 */
package app.config.xml;

import app.books.Label;

import dom.XmlNode;

import app.proxy.StringTable;

import java.util.HashMap;

import parse.ParseContext;

public final class ResourceInfo {
  public String label;
  public String description;
  public String value;
  public final HashMap attributes;

  public ResourceInfo(XmlNode xmlNode, ParseContext parseContext) {
    String defaultValue = StringTable.lookup(8391);
    this.label = defaultValue;
    this.description = defaultValue;
    this.value = defaultValue;
    this.attributes = new HashMap<>();
    this.label = xmlNode.getString(StringTable.lookup(8392), parseContext);
    this.description = xmlNode.getString(StringTable.lookup(8393), parseContext);
    this.value = xmlNode.getString(StringTable.lookup(8394), parseContext);
    XmlNode namesNode = xmlNode.getChild(StringTable.lookup(8395), parseContext);
    String entryTag = StringTable.lookup(8396);
    if (namesNode != null && namesNode.isValid()) {
      XmlNode entry = namesNode.getChild(entryTag, parseContext);
      while (!entry.atEnd()) {
        // A name repeated in any letter case replaces the earlier Label in the map.
        this.attributes.put(entry.getName().toLowerCase(), new Label(entry.getValue()));
        entry.advance();
      }
    }
    XmlNode valuesNode = xmlNode.getChild(StringTable.lookup(8397), parseContext);
    if (valuesNode != null && valuesNode.isValid()) {
      XmlNode attr = valuesNode.getChild(entryTag, parseContext);
      while (!attr.atEnd()) {
        Label target = (Label) this.attributes.get(attr.getName().toLowerCase());
        if (target != null) {
          target.value = attr.getValue();
        }
        attr.advance();
      }
    }
  }
}
