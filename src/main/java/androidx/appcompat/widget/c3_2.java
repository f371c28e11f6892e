package androidx.appcompat.widget;

import dom.XmlNode;

import parse.ParseContext;

/**
 * MediaSource's state-1 payload, built from the reply's source node: four values that XmlUtils
 * writes as strings (leading, primary, secondary, trailing), and value, the endpoint LoginFlow
 * reads. Reads no tag of the source node: the five stay unset.
 */
public final class c3_2 {
    public Object leading;
    public Object primary;
    public Object secondary;
    public Object trailing;
    public Object value;

    public c3_2(XmlNode sourceNode, ParseContext parseContext) {
    }
}
