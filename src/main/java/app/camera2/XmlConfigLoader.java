/*
 * Loads configuration from the app XML resource, or, through the second constructor, holds an
 * executor that is wrapped in an AccountStore when ServiceLocator returns an OptionalComponent.
 * The Context constructor replays the pull parser's events as XML text, parses that into a DOM and
 * fills lists and maps from named sections. Order matters: item text is compared against baseValue
 * before its override is read, and the override is then used to build namedValues and
 * qualifiedValues. A static helper removes one of two table-defined prefixes from a string.
 */
package app.camera2;

import android.content.Context;
import android.util.Pair;

import app.data.XmlDbUtils;
import app.proxy.StringTable;
import app.registry.OptionalComponent;

import io.AccountStore;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;

import quirks.ServiceLocator;

public final class XmlConfigLoader {
	/**
	 * primary and secondary are the only final fields; the Context constructor fills them with
	 * Pair lists, while the Executor constructor sets primary to an executor, sets secondary to
	 * null and leaves every other field null.
	 */
	public final Object primary;
	public final Object secondary;
	public Object firstItems;
	public Object secondItems;
	public Object thirdItems;
	public Object namedValues;
	public Object defaultItems;
	public Object baseValue;
	public Object altValue; 
	public Object qualifiedValues;
	/**
	 * Every field starts as an empty collection or the table default before parsing, so a missing
	 * section or a failure leaves empty lists and maps rather than null.
	 */
	public XmlConfigLoader(Context context) {
		this.primary= new ArrayList();
		this.secondary = new ArrayList();
		this.firstItems = new ArrayList();
		this.secondItems = new ArrayList();
		this.defaultItems = new ArrayList();
		this.baseValue = StringTable.get(10902);
		this.altValue = this.baseValue;
		this.namedValues = new HashMap();
		this.qualifiedValues = new HashMap();
		this.thirdItems = new ArrayList();
		// Any exception in this block, such as non-numeric text reaching Integer.valueOf, ends
		// parsing silently; entries added before it stay, and the seventeen default items after
		// the block are still appended.
		try {
			// Rebuild the XML resource as text so it can be parsed into a DOM.
			StringBuffer config = new StringBuffer(StringTable.get(10903));
			XmlPullParser xml = context.getResources().getXml(R.xml.app);
			String att_string_name = StringTable.get(10904);
			String att_list_name = StringTable.get(10905);
			// Event codes are the XmlPullParser constants: 0 start document (skipped), 1 end
			// document (ends the loop), 2 start tag, 3 end tag, 4 text; comments and other events
			// are dropped.
			for (int next = xml.getEventType(); next != 1; next = xml.next()) {
				if (next != 0) {
					if (next == 2) {
						// Only the two attributes named by att_list_name and att_string_name are
						// copied into the rebuilt start tag, so any other attribute is lost before
						// the DOM parse.
						config.append(StringTable.get(10907)).append(xml.getName());
						String attributeValue = xml.getAttributeValue(null, att_list_name);
						if (attributeValue != null) {
							config.append(StringTable.get(10909)).append(attributeValue).append(StringTable.get(10908));
						}
						String attributeValue2 = xml.getAttributeValue(null, att_string_name);
						if (attributeValue2!= null) {
							config.append(StringTable.get(10910)).append(attributeValue2).append(StringTable.get(10908));
						}
						config.append(StringTable.get(10906));
					} else if (next == 3) {
						config.append(StringTable.get(10911)).append(xml.getName());
						config.append(StringTable.get(10906));
					} else if (next == 4)
						config.append(xml.getText());
				}
			}
			Element documentElement = XmlDbUtils.parseXml(new ByteArrayInputStream(config.toString().getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			Element childElement = XmlDbUtils.getChildElement(documentElement, StringTable.get(10912));
			String itemTag =StringTable.get(10913);
			if (childElement != null) {
				NodeList items = XmlDbUtils.getElementsByTag(childElement, itemTag);
				if (items != null) {
					int length = items.getLength();
					for (int index = 0; index < length; index++) {
						Element element = (Element) items.item(index);
						// childElement2 supplies the integer for both pairs of an item, and its
						// text is compared against baseValue while baseValue still holds the table
						// default. Text equal to that default gives Pair(text, null); text 5 gives
						// Pair(text, 5).
						Element childElement2 = XmlDbUtils.getChildElement(element, StringTable.get(10914));
						String elementText = XmlDbUtils.getElementText(XmlDbUtils.getChildElement(element, StringTable.get(10915)));
						String elementText2 = XmlDbUtils.getElementText(childElement2);
						((List)this.primary).add(new Pair(elementText, elementText2.equals(baseValue) ? null : Integer.valueOf(elementText2)));
						String elementText3 = XmlDbUtils.getElementText(XmlDbUtils.getChildElement(element, StringTable.get(10916)));
						String elementText4 = XmlDbUtils.getElementText(childElement2);
						((List)this.secondary).add(new Pair(elementText3, elementText4.equals(baseValue) ? null : Integer.valueOf(elementText4)));
					}
				}
			}
			// The next three sections are flat lists: each item element adds its full text
			// content, in document order, to firstItems, secondItems or thirdItems respectively.
			Element childElement3 = XmlDbUtils.getChildElement(documentElement, StringTable.get(10917));
			if (childElement3!= null) {
				NodeList items = XmlDbUtils.getElementsByTag(childElement3, itemTag);
				if (items!= null) {
					int length2 = items.getLength();
					for (int index = 0; index < length2; index++) {
						((List)this.firstItems).add(((Element) items.item(index)).getTextContent());
					}
				}
			}
			Element childElement4 = XmlDbUtils.getChildElement(documentElement, StringTable.get(10918));
			if (childElement4 != null) {
				NodeList items = XmlDbUtils.getElementsByTag(childElement4, itemTag);
				if (items != null) {
					int length3 = items.getLength();
					for (int index = 0; index < length3; index++) {
						((List)this.secondItems).add(((Element) items.item(index)).getTextContent());
					}
				}
			}
			Element childElement5 = XmlDbUtils.getChildElement(documentElement, StringTable.get(10919));
			if (childElement5 != null) {
				NodeList items = XmlDbUtils.getElementsByTag(childElement5, itemTag);
				if (items!= null) {
					int length4 = items.getLength();
					for (int index = 0; index < length4; index++) {
						((List)this.thirdItems).add(((Element) items.item(index)).getTextContent());
					}
				}
			}
			// An override is applied only if its element exists; DOM getTextContent on an element
			// is never null, so an empty element sets baseValue to an empty string.
			Element childElement6 = XmlDbUtils.getChildElement(documentElement, StringTable.get(10920));
			if (childElement6 != null && childElement6.getTextContent() != null) {
				this.baseValue = childElement6.getTextContent();
			}
			Element childElement7 = XmlDbUtils.getChildElement(documentElement, StringTable.get(10921));
			if (childElement7 != null && childElement7.getTextContent() != null) {
				this.altValue = childElement7.getTextContent();
			}
			// namedValues maps each item's att_list_name attribute to valuePrefix + baseValue +
			// separator + item text, using baseValue after any override: prefix P, base B,
			// separator S and text t give PBSt. A repeated key keeps the last item.
			Element childElement8 = XmlDbUtils.getChildElement(documentElement, StringTable.get(10922));
			String valuePrefix = StringTable.get(10923);
			String separator = StringTable.get(10924);
			if (childElement8 != null) {
				NodeList items = XmlDbUtils.getElementsByTag(childElement8, itemTag);
				if (items != null) {
					int length5 = items.getLength();
					for (int index = 0; index < length5; index++) {
						Element element2 = (Element) items.item(index);
						((Map)this.namedValues).put(element2.getAttribute(att_list_name), new StringBuffer(valuePrefix).append((String) this.baseValue).append(separator).append(XmlDbUtils.getElementText(element2)).toString());
					}
				}
			}
			// qualifiedValues keys are string attribute + separator + list attribute, with values
			// built as in namedValues; a missing attribute adds an empty string, as DOM
			// getAttribute returns one.
			Element childElement9 = XmlDbUtils.getChildElement(documentElement, StringTable.get(10925));
			if (childElement9 != null) {
				NodeList items = XmlDbUtils.getElementsByTag(childElement9, itemTag);
				if (items != null) {
					int length6 = items.getLength();
					for (int index = 0; index < length6; index++) {
						Element element3 = (Element) items.item(index);
						((Map)this.qualifiedValues).put(new StringBuffer(element3.getAttribute(att_string_name)).append(separator).append(element3.getAttribute(att_list_name)).toString(), new StringBuffer(valuePrefix).append((String) this.baseValue).append(separator).append(XmlDbUtils.getElementText(element3)).toString());
					}
				}
			}
		} catch (Exception e) {
		}
		((List)this.defaultItems).add(StringTable.get(10926));
		((List)this.defaultItems).add(StringTable.get(10927));
		((List)this.defaultItems).add(StringTable.get(10928));
		((List)this.defaultItems).add(StringTable.get(10929));
		((List)this.defaultItems).add(StringTable.get(10930));
		((List)this.defaultItems).add(StringTable.get(10931));
		((List)this.defaultItems).add(StringTable.get(10932));
		((List)this.defaultItems).add(StringTable.get(10933));
		((List)this.defaultItems).add(StringTable.get(10934));
		((List)this.defaultItems).add(StringTable.get(10935));
		((List)this.defaultItems).add(StringTable.get(10936));
		((List)this.defaultItems).add(StringTable.get(10937));
		((List)this.defaultItems).add(StringTable.get(10938));
		((List)this.defaultItems).add(StringTable.get(10939));
		((List)this.defaultItems).add(StringTable.get(10940));
		((List)this.defaultItems).add(StringTable.get(10941));
		((List)this.defaultItems).add(StringTable.get(10942));
    }
	public XmlConfigLoader(Executor executor) {
        // Wrap the executor only when the optional component is available.
        if (ServiceLocator.get(OptionalComponent.class) != null) {
            this.primary = new AccountStore(executor);
        } else {
            this.primary = executor;
        }
        this.secondary = null;
    }
    /**
     * Drops 7 characters when the input starts with the first table string and 8 when it starts
     * with the second; the first match wins, any other input is returned unchanged, and a null
     * input throws.
     */
    public static String stripPrefix(String email) {
        if (email.startsWith(StringTable.get(10943))) {
            email = email.substring(7);
        } else if (email.startsWith(StringTable.get(10944))) {
            email = email.substring(8);
        } 
        return email;
    }
}
