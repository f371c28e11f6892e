/*
 * Extends PairConfig with a key, a group and a list of PairConfig entries read from one XML node,
 * in one of two layouts chosen by the structured flag. In the flat layout the constructor fills
 * first and second from plain strings, adds up to three labelled LabelPair children when their
 * fields are non-empty, and walks repeated entry nodes. In the structured layout the super
 * constructor parses first, second and children, and this constructor reads the entries from a
 * nested list.
 */
package app.config.xml;

import android.content.Context;
import android.content.res.Resources;

import androidx.emoji2.text.p_2;

import dom.XmlNode;

import app.proxy.StringTable;

import java.util.ArrayList;

import parse.ParseContext;

import text.FragmentHolder;
import hu.elvilix.erste.mobilapp.R;

public final class ListConfig extends PairConfig {
  public final String key;
  public final String group;
  public String title;
  public boolean expanded;
  public ArrayList entries;

  public ListConfig(p_2 processor, Context context, XmlNode xmlNode, ParseContext parseContext, boolean structured) {
    super(processor, xmlNode, structured);
    // The false default is replaced at once by structured, so expanded records which layout was
    // parsed and is passed on to each nested entry.
    this.expanded = false;
    this.expanded = structured;
    this.key = xmlNode.getString(StringTable.lookup(8287), parseContext);
    this.group = xmlNode.getString(StringTable.lookup(8288), parseContext);
    this.entries = new ArrayList();
    // The flat layout returns early, so the nested-list code below runs only for structured input.
    if (!structured) {
      Resources resources = context.getResources();
      this.first = new FragmentHolder(processor, xmlNode.getString(StringTable.lookup(8289), parseContext));
      this.second = new FragmentHolder(processor, xmlNode.getString(StringTable.lookup(8290), parseContext));
      String firstTag = StringTable.lookup(8291);
      XmlNode firstField = xmlNode.getChild(firstTag, parseContext);
      if (firstField != null && firstField.isValid() && !firstField.getValue().isEmpty()) {
        this.children.add(new LabelPair(processor, resources.getString(R.string.list_label_first), xmlNode.getString(firstTag, parseContext)));
      }
      XmlNode pairNode = xmlNode.getChild(StringTable.lookup(8292), parseContext);
      String valueTag = StringTable.lookup(8293);
      if (pairNode != null && pairNode.isValid() && !pairNode.getString(valueTag, parseContext).isEmpty()) {
        // The pair label joins two strings of the pair node with a fixed separator and is added
        // only when the first of them is non-empty.
        this.children.add(new LabelPair(processor, resources.getString(R.string.list_label_pair), pairNode.getString(valueTag, parseContext) + StringTable.lookup(8294) + pairNode.getString(StringTable.lookup(8295), parseContext)));
      }
      String secondTag = StringTable.lookup(8296);
      XmlNode secondField = xmlNode.getChild(secondTag, parseContext);
      if (secondField != null && secondField.isValid() && !secondField.getValue().isEmpty()) {
        this.children.add(new LabelPair(processor, resources.getString(R.string.list_label_second), xmlNode.getString(secondTag, parseContext)));
      }
      XmlNode entryNode = xmlNode.getChild(StringTable.lookup(8297), parseContext);
      // The null check lets a node with no entry child leave entries empty.
      while (entryNode != null && !entryNode.atEnd()) {
        this.entries.add(new PairConfig(processor, entryNode.getString(StringTable.lookup(8298), parseContext), entryNode.getString(valueTag, parseContext)));
        entryNode.advance();
      }
      return;
    }
    XmlNode entriesNode = xmlNode.findChild(StringTable.lookup(8299));
    if (entriesNode != null) {
      // The count read here only sizes the list, and a negative count makes the ArrayList
      // constructor throw IllegalArgumentException. The loop still adds one entry per sibling it
      // finds, whatever the count says.
      int capacity = entriesNode.getInt(StringTable.lookup(8300), parseContext);
      this.entries = new ArrayList(capacity);
      for (XmlNode entryNode = entriesNode.findChild(StringTable.lookup(8301)); entryNode != null; entryNode = entryNode.nextSibling()) {
        this.entries.add(new PairConfig(processor, entryNode, this.expanded));
      }
    }
  }

  @Override
  public final int getSize() {
    // Counts the entries, where the base class reports zero.
    return this.entries.size();
  }

  @Override
  public final String toString() {
    return StringTable.lookup(8302) + this.key + StringTable.lookup(8303) + this.group + StringTable.lookup(8304) + this.first.toString() + StringTable.lookup(8305) + this.second.toString() + StringTable.lookup(8306) + this.children.toString() + StringTable.lookup(8307) + this.entries.toString() + StringTable.lookup(8308);
  }
}
