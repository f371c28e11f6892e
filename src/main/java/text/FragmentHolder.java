package text;

import androidx.emoji2.text.p_2;

import dom.XmlNode;

/**
 * One text of a PairConfig or LabelPair: given as a string, or as the value node of the reply,
 * with the p_2 processor it came with. resolve gives the string it was given (null for a node);
 * the processor, the node and the name are not read.
 */
public final class FragmentHolder {
    public final String text;

    public FragmentHolder(p_2 processor) {
        this(processor, (String) null);
    }

    public FragmentHolder(p_2 processor, String text) {
        this.text = text;
    }

    public FragmentHolder(p_2 processor, XmlNode node) {
        this.text = null;
    }

    public String resolve(String name) {
        return text;
    }
}
