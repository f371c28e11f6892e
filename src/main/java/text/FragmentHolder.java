package text;

import androidx.emoji2.text.p_2;

import dom.XmlNode;

/**
 * One text of a PairConfig or LabelPair: given as a string, or as the value node of the reply,
 * both kept with the p_2 processor they came with. How the processor and the name passed to
 * resolve turn the node into text is not in the tree: resolve gives the string it was given.
 */
public final class FragmentHolder {
    public final p_2 processor;
    public final String text;
    public final XmlNode node;

    public FragmentHolder(p_2 processor) {
        this(processor, (String) null);
    }

    public FragmentHolder(p_2 processor, String text) {
        this.processor = processor;
        this.text = text;
        this.node = null;
    }

    public FragmentHolder(p_2 processor, XmlNode node) {
        this.processor = processor;
        this.text = null;
        this.node = node;
    }

    public String resolve(String name) {
        return text;
    }
}
