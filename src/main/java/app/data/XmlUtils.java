/*
 * Helpers for XML and animation: parseDocument turns a byte array into a DOM Document,
 * firstElementByTag picks the first descendant element with one fixed tag, and toXml renders a
 * MediaSource as text from string-table fragments. toXml picks its layout by the source's state
 * and hands entries to appendGroup, which recurses into nested groups, or items to appendItem, all
 * writing into one shared StringBuilder. playAfterLongest makes an AnimatorSet last as long as its
 * longest animator.
 */
package app.data;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import app.books.Label;
import app.config.xml.DefaultServiceException;
import app.config.xml.LabelPair;
import app.config.xml.ListConfig;
import app.config.xml.MediaSource;
import app.config.xml.PairConfig;
import app.config.xml.ResourceInfo;
import app.errors.AuthException;
import app.proxy.StringTable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public abstract class XmlUtils {
    /**
     * Any configuration, parse or read failure becomes an AuthException with no cause attached; a
     * null array is not caught and fails with NullPointerException when the stream is created.
     */
    public static Document parseDocument(byte[] data) throws AuthException {
        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setIgnoringElementContentWhitespace(true);
            factory.setNamespaceAware(true);
            try {
                // Turning off external general and parameter entities stops the parser from
                // loading or expanding external content that the input refers to.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (final ParserConfigurationException ignored) {
                // not every parser supports these features
            }
            return factory.newDocumentBuilder().parse(new ByteArrayInputStream(data));
        } catch (final ParserConfigurationException e) {
            throw new AuthException();
        } catch (final SAXException e) {
            throw new AuthException();
        } catch (final IOException e) {
            throw new AuthException();
        }
    }

    /**
     * getElementsByTagName searches every descendant in document order, so this returns the first
     * match at any depth; a null element or no match gives null.
     */
    public static Element firstElementByTag(final Element element) {
        if (element != null) {
            final NodeList list = element.getElementsByTagName(StringTable.get(17460));
            if (list != null) {
                if (list.getLength() > 0) {
                    return (Element) list.item(0);
                }
            }
        }
        return null;
    }

    public static String toXml(final MediaSource source, final String name) {
        // valueEnd closes the leading, secondary and trailing values, while primary is followed by
        // a different fragment.
        final String valueEnd = StringTable.get(17461);
        final StringBuilder builder = new StringBuilder();
        try {
            if (source != null) {
                // State 1 writes the four values of source.source, state 2 lists entries through
                // appendGroup, and state 4 lists items through appendItem; any other state, or a
                // null source, yields an empty string.
                if (source.state == 1) {
                    builder.append(StringTable.get(17466));
                    builder.append(StringTable.get(17467));

                    if (source.state != 1) {
                        throw new DefaultServiceException(StringTable.get(17468) + source.state);
                    }

                    // These casts throw ClassCastException, which the catch below does not handle,
                    // when a value is not a String; a null value is written as the text null.
                    builder.append((String) source.source.leading);
                    builder.append(valueEnd);
                    builder.append(StringTable.get(17469));
                    if (source.state != 1) {
                        throw new DefaultServiceException(StringTable.get(17468) + source.state);
                    }

                    builder.append((String) source.source.primary);
                    builder.append(StringTable.get(17470));
                    if (source.state != 1) {
                        throw new DefaultServiceException(StringTable.get(17468) + source.state);
                    }

                    builder.append((String) source.source.secondary);
                    builder.append(valueEnd);
                    builder.append(StringTable.get(17471));
                    if (source.state != 1) {
                        throw new DefaultServiceException(StringTable.get(17468) + source.state);
                    }

                    builder.append((String) source.source.trailing);
                    builder.append(valueEnd);
                    builder.append(StringTable.get(17472));
                } else {
                    final String listEnd = StringTable.get(17462);
                    final String separator = StringTable.get(17463);
                    if (source.state != 2) {
                        if (source.state == 4) {
                            // first suppresses the separator before the first item only, so three
                            // items come out as item, separator, item, separator, item; an empty
                            // list writes just the opening and closing fragments.
                            boolean first = true;
                            builder.append(StringTable.get(17464));
                            for (final ResourceInfo item : (ArrayList<ResourceInfo>) source.getItems()) {
                                if (!first) {
                                    builder.append(separator);
                                }
                                appendItem(item, name, builder);
                                first = false;
                            }
                            builder.append(listEnd);
                        }
                    } else {
                        boolean first = true;
                        builder.append(StringTable.get(17465));
                        // Each ListConfig is passed where appendGroup expects a PairConfig, so
                        // ListConfig is a PairConfig subtype.
                        for (final ListConfig config : (ArrayList<ListConfig>) source.getEntries()) {
                            if (!first) {
                                builder.append(separator);
                            }
                            appendGroup(config, name, builder);
                            first = false;
                        }
                        builder.append(listEnd);
                    }
                }
            }
        } catch (DefaultServiceException ignored) {
            // keeps what was written so far
        }
        return builder.toString();
    }

    public static void playAfterLongest(final AnimatorSet set, final ArrayList<Animator> animators) {
        long longest = 0L;
        // Example: one animator with delay 100 and duration 300 and one with delay 0 and duration
        // 500 end at 400 and 500, so longest is 500; an empty list gives 0.
        for (int length = animators.size(), i = 0; i < length; i++) {
            final Animator animator = animators.get(i);
            longest = Math.max(longest, animator.getStartDelay() + animator.getDuration());
        }

        // an empty animator as long as the longest one keeps the set running until all have ended
        final Animator padding = ValueAnimator.ofInt(0, 0);
        padding.setDuration(longest);
        // Index 0 puts the padding first, and the caller's own list grows by one, so a second call
        // on the same list adds another padding.
        animators.add(0, padding);
        set.playTogether(animators);
    }

    public static void appendItem(final ResourceInfo item, final String name, final StringBuilder builder) {
        // A missing attribute for name gives a null entry, and then one placeholder fragment
        // stands in for both its name and its value.
        final Label entry = (Label) item.attributes.get(name);
        builder.append(StringTable.get(17473));
        builder.append(StringTable.get(17474));
        builder.append(entry != null ? entry.name : StringTable.get(17475));
        builder.append(StringTable.get(17476));
        builder.append(StringTable.get(17477));
        builder.append(entry != null ? entry.value : StringTable.get(17475));
        builder.append(StringTable.get(17476));
        builder.append(StringTable.get(17478));
        builder.append(item.description);
        builder.append(StringTable.get(17476));
        builder.append(StringTable.get(17479));
        builder.append(item.label);
        builder.append(StringTable.get(17476));
        builder.append(StringTable.get(17480));
    }

    /**
     * Writes one group: its first and second values resolved for name, each between wrapper
     * fragments, then its children as a list of left and right pairs, then, when getSize() is
     * above 0, its nested entries as a list, each written by a recursive call.
     */
    public static void appendGroup(final PairConfig config, final String name, final StringBuilder builder) {
        final String entryStart = StringTable.get(17481);
        builder.append(entryStart);
        builder.append(StringTable.get(17482));

        final String wrapper = StringTable.get(17483);
        builder.append(wrapper + config.first.resolve(name) + wrapper);
        builder.append(StringTable.get(17484));

        final String wrappedSecond = wrapper + config.second.resolve(name) + wrapper;
        builder.append(wrappedSecond);
        final ArrayList<LabelPair> children = config.children;
        builder.append(StringTable.get(17485));

        boolean first = true;
        final String separator = StringTable.get(17486);
        final String itemEnd = StringTable.get(17487);
        for (final LabelPair pair : children) {
            if (!first) {
                builder.append(separator);
            }
            builder.append(entryStart);
            builder.append(StringTable.get(17488));
            // A null side becomes null, which string concatenation writes as the text null between
            // the wrappers.
            builder.append(wrapper + (pair.left == null ? null : pair.left.resolve(name)) + wrapper);
            builder.append(StringTable.get(17489));
            builder.append(wrapper + (pair.right == null ? null : pair.right.resolve(name)) + wrapper);
            builder.append(itemEnd);
            first = false;
        }

        // listEnd closes the children list and is reused below to close the nested entries list.
        final String listEnd = StringTable.get(17490);
        builder.append(listEnd);
        if (config.getSize() > 0) {
            builder.append(StringTable.get(17491));
            // first is reset so the nested list also starts without a separator.
            first = true;
            // A config with a positive size that is not a ListConfig throws ClassCastException
            // here.
            for (final PairConfig config2 : (ArrayList<PairConfig>) ((ListConfig) config).entries) {
                if (!first) {
                    builder.append(separator);
                }
                appendGroup(config2, name, builder);
                first = false;
            }
            builder.append(listEnd);
        }
        // itemEnd, which also closed each child pair, closes the whole group.
        builder.append(itemEnd);
    }
}
