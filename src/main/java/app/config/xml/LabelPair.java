/*
 * Holds two FragmentHolder values, built either from two plain strings or from two child elements
 * of an XML node.
 */
package app.config.xml;

import androidx.emoji2.text.p_2;

import dom.XmlNode;

import app.proxy.StringTable;

import text.FragmentHolder;

public final class LabelPair {
  public FragmentHolder left;
  public FragmentHolder right;

  public LabelPair(p_2 processor, String leftText, String rightText) {
    this.left = new FragmentHolder(processor, leftText);
    this.right = new FragmentHolder(processor, rightText);
  }

  public LabelPair(p_2 processor, XmlNode xmlNode) {
    XmlNode leftNode = xmlNode.findChild(StringTable.lookup(8551));
    String valueTag = StringTable.lookup(8552);
    // A missing left or right child leaves that field null, and toString then prints null for it
    // through String.valueOf.
    if (leftNode != null) {
      this.left = new FragmentHolder(processor, leftNode.findChild(valueTag));
    }
    XmlNode rightNode = xmlNode.findChild(StringTable.lookup(8553));
    if (rightNode != null) {
      this.right = new FragmentHolder(processor, rightNode.findChild(valueTag));
    }
  }

  @Override
  public final String toString() {
    return StringTable.lookup(8554) + String.valueOf(this.left) + StringTable.lookup(8555) + String.valueOf(this.right) + StringTable.lookup(8556);
  }
}
