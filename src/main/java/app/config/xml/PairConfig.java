/*
 * Holds two FragmentHolder values and a list of LabelPair children, built either from two strings
 * or from an XML node. In the XML form the holders start empty and are replaced only when
 * structured is true and the matching child exists. Each child under the children node then adds
 * one LabelPair, in sibling order.
 */
package app.config.xml;

import androidx.emoji2.text.p_2;

import dom.XmlNode;

import app.proxy.StringTable;

import java.util.ArrayList;

import text.FragmentHolder;

public class PairConfig {
  public FragmentHolder first;
  public FragmentHolder second;
  /**
   * The reference is final but the contents are not; ListConfig adds its own labelled pairs to
   * this list.
   */
  public final ArrayList children = new ArrayList<>();

  public PairConfig(p_2 processor, String firstText, String secondText) {
    this.first = new FragmentHolder(processor, firstText);
    this.second = new FragmentHolder(processor, secondText);
  }

  public PairConfig(p_2 processor, XmlNode xmlNode, boolean structured) {
    this.first = new FragmentHolder(processor);
    this.second = new FragmentHolder(processor);
    if (structured) {
      XmlNode firstNode = xmlNode.findChild(StringTable.lookup(8254));
      String valueTag = StringTable.lookup(8255);
      if (firstNode != null) {
        this.first = new FragmentHolder(processor, firstNode.findChild(valueTag));
      }
      XmlNode secondNode = xmlNode.findChild(StringTable.lookup(8256));
      if (secondNode != null) {
        this.second = new FragmentHolder(processor, secondNode.findChild(valueTag));
      }
      XmlNode childrenNode = xmlNode.findChild(StringTable.lookup(8257));
      if (childrenNode != null) {
        for (XmlNode childNode = childrenNode.findChild(StringTable.lookup(8258)); childNode != null; childNode = childNode.nextSibling()) {
          this.children.add(new LabelPair(processor, childNode));
        }
      }
    }
  }

  public int getSize() {
    // The base size is zero, and ListConfig overrides this method to count its entries.
    return 0;
  }

  @Override
  public String toString() {
    return StringTable.lookup(8259) + this.first.toString() + StringTable.lookup(8260) + this.second.toString() + StringTable.lookup(8261) + this.children.toString() + StringTable.lookup(8262);
  }
}
