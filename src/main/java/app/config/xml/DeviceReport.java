/*
 * Describes the current device to the server and reads back the device and configuration data it
 * returns. The constructor fixes the app id, two version strings and an enabled flag. reset then
 * fills the four string fields and nine property keys with one default string and empties the
 * permission set and section list. buildRequest builds a device element from DeviceSession, system
 * values and those constructor fields. parseResponse reads the reply's first element child into
 * model, the vendor fields, the property map, the permission set and the section list.
 */
package app.config.xml;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import app.data.ContextProvider;

import dom.XmlNode;

import app.proxy.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import app.support.NamePair;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import parse.ParseContext;

import app.push.DeviceSession;

import app.net.ServerResponse;

import xml.XmlException;
import xml.XmlRequest;

public final class DeviceReport extends ServerResponse {
  public final String appId;
  public final String appVersion;
  public final String sdkVersion;
  public final boolean enabled;

  public String model;
  public String manufacturer;
  public String brand;
  public String product;
  public String locale;

  /**
   * Maps strings to strings: reset seeds nine keys with the default string, and parseResponse
   * stores what it reads under the keys it looks up itself.
   */
  public HashMap properties;
  /**
   * Holds permission values from the reply; as a set it keeps a value sent twice only once.
   */
  public HashSet permissions;
  /**
   * Holds one NamePair per section element, in the order the reply lists them.
   */
  public ArrayList sections;

  public DeviceReport(String appId, String version, String sdkVersion, boolean enabled) {
    this.appId = appId;
    this.appVersion = version;
    this.sdkVersion = sdkVersion;
    this.enabled = enabled;
    // Set here and not in reset, so a locale that a caller assigns survives later resets, and
    // until one is assigned buildRequest leaves the locale field out.
    locale = null;
    reset();
  }

  @Override
  public final void reset() {
    String defaultValue = StringTable.lookup(8685);
    model = manufacturer = brand = product = defaultValue;
    properties = new HashMap();
    properties.put(StringTable.lookup(8686), defaultValue);
    properties.put(StringTable.lookup(8687), defaultValue);
    properties.put(StringTable.lookup(8688), defaultValue);
    properties.put(StringTable.lookup(8689), defaultValue);
    properties.put(StringTable.lookup(8690), defaultValue);
    properties.put(StringTable.lookup(8691), defaultValue);
    properties.put(StringTable.lookup(8692), defaultValue);
    properties.put(StringTable.lookup(8693), defaultValue);
    properties.put(StringTable.lookup(8694), defaultValue);
    // Each reset creates new collections, so nothing from an earlier reply carries over.
    permissions = new HashSet();
    sections = new ArrayList();
  }

  @Override
  public final String getHeader() {
    return StringTable.lookup(8695);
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
    // With no element child there is nothing to read, so the reply counts as failed.
    if (params == null) {
      failed = true;
      return;
    }
    ParseContext pc = ContextProvider.get();
    // These three reads are not stored; model is the only top-level value kept.
    params.getString(StringTable.lookup(8696), pc);
    params.getString(StringTable.lookup(8697), pc);
    params.getString(StringTable.lookup(8698), pc);
    model = params.getString(StringTable.lookup(8699), pc);
    XmlNode deviceNode =
        params.getChild(StringTable.lookup(8700), pc);
    // The three key strings are looked up once and reused for both child nodes. The values read
    // from the first child are not kept, and manufacturer, brand and product come from the second
    // child read below.
    String manufacturerKey = StringTable.lookup(8701);
    deviceNode.getString(manufacturerKey, pc);
    String brandKey = StringTable.lookup(8702);
    deviceNode.getString(brandKey, pc);
    String productKey = StringTable.lookup(8703);
    deviceNode.getString(productKey, pc);
    XmlNode vendorNode =
        params.getChild(StringTable.lookup(8704), pc);
    manufacturer = vendorNode.getString(manufacturerKey, pc);
    brand = vendorNode.getString(brandKey, pc);
    product = vendorNode.getString(productKey, pc);
    XmlNode propertiesNode =
        params.getChild(StringTable.lookup(8705), pc);
    // The whole properties block is optional. When the child is missing or not valid, the map
    // keeps only the entries reset seeded.
    if (propertiesNode != null && propertiesNode.isValid()) {
      String field = StringTable.lookup(8706);
      String value = propertiesNode.getString(field, pc);
      properties.put(StringTable.lookup(8707), value);
      field = StringTable.lookup(8708);
      value = propertiesNode.getString(field, pc);
      properties.put(StringTable.lookup(8709), value);
      field = StringTable.lookup(8710);
      value = propertiesNode.getString(field, pc);
      properties.put(StringTable.lookup(8711), value);
      field = StringTable.lookup(8712);
      value = propertiesNode.getString(field, pc);
      properties.put(StringTable.lookup(8713), value);
      field = StringTable.lookup(8714);
      value = propertiesNode.getString(field, pc);
      properties.put(StringTable.lookup(8715), value);
      field = StringTable.lookup(8716);
      value = propertiesNode.getString(field, pc);
      properties.put(StringTable.lookup(8717), value);
      field = StringTable.lookup(8718);
      value = propertiesNode.getString(field, pc);
      properties.put(StringTable.lookup(8719), value);
      field = StringTable.lookup(8720);
      value = propertiesNode.getString(field, pc);
      properties.put(StringTable.lookup(8721), value);
      field = StringTable.lookup(8722);
      value = propertiesNode.getString(field, pc);
      properties.put(StringTable.lookup(8723), value);
    }
    XmlNode permissionsNode =
        params.getChild(StringTable.lookup(8724), pc);
    if (permissionsNode != null && permissionsNode.isValid()) {
      String permissionTag = StringTable.lookup(8725);
      // The node returned here is used as a cursor: each pass adds the current value and advances
      // until atEnd reports no more.
      XmlNode permission = permissionsNode.getChild(permissionTag, pc);
      while (!permission.atEnd()) {
        permissions.add(permission.getValue());
        permission.advance();
      }
    }
    XmlNode sectionsNode =
        params.getChild(StringTable.lookup(8726), pc);
    if (sectionsNode != null && sectionsNode.isValid()) {
      // The result of this read is not stored; only the section entries are kept.
      sectionsNode.getString(StringTable.lookup(8727), pc);
      String sectionTag = StringTable.lookup(8728);
      XmlNode section = sectionsNode.getChild(sectionTag, pc);
      while (!section.atEnd()) {
        // Each section becomes a NamePair built from two of its child strings and is appended in
        // document order.
        sections.add(new NamePair(
            section.getString(StringTable.lookup(8729), pc),
            section.getString(StringTable.lookup(8730), pc)));
        section.advance();
      }
    }
  }

  @Override
  public final StringBuffer buildRequest() {
    // DeviceSession.current is read once; its deviceId and app version go into the device element
    // below.
    DeviceSession deviceSession = DeviceSession.current;
    ParseContext pc = ContextProvider.get();
    XmlNode doc =
        XmlRequest.create(StringTable.lookup(8731), pc).build();
    // The device element is created on the request's own DOM document and appended under the root
    // before values are set on it through an XmlNode wrapper over that element.
    Element deviceElement = doc.document.createElement(StringTable.lookup(8732));
    doc.element.appendChild(deviceElement);
    XmlNode deviceNode = new XmlNode(doc.document, deviceElement);
    String deviceId = deviceSession.deviceId;
    deviceNode.setValue(StringTable.lookup(8733), deviceId);
    // The app id is written only when it is non-null and non-empty; otherwise the element has no
    // such field.
    if (appId != null && !appId.isEmpty()) {
      deviceNode.setValue(StringTable.lookup(8734), appId);
    }
    // The OS version sent is a fixed prefix followed by Build.VERSION.RELEASE.
    String osVersion = StringTable.lookup(8735) + Build.VERSION.RELEASE;
    deviceNode.setValue(StringTable.lookup(8736), osVersion);
    deviceNode.setValue(StringTable.lookup(8737), DeviceSession.getDeviceInfo());
    String versionName = deviceSession.getAppVersion();
    deviceNode.setValue(StringTable.lookup(8738), versionName);
    // Uses the first locale of the system configuration, not of the app, as a language tag such as
    // en-US.
    String languageTag = Resources.getSystem().getConfiguration().getLocales().get(0).toLanguageTag();
    deviceNode.setValue(StringTable.lookup(8739), languageTag);
    // A locale set by a caller goes into its own field, and only when it is non-empty.
    if (locale != null && !locale.isEmpty()) {
      deviceNode.setValue(StringTable.lookup(8740), locale);
    }
    // flagValue serves twice: it is sent under flagKey when enabled is true, and it is also the
    // value of the field written just after the if.
    String flagValue = StringTable.lookup(8741);
    String flagKey = StringTable.lookup(8742);
    if (enabled) {
      deviceNode.setValue(flagKey, flagValue);
    } else {
      deviceNode.setValue(flagKey, StringTable.lookup(8743));
    }
    deviceNode.setValue(StringTable.lookup(8744), flagValue);
    // Both version strings go on the root wrapper, not on the device element.
    doc.setValue(StringTable.lookup(8745), appVersion);
    doc.setValue(StringTable.lookup(8746), sdkVersion);
    StringBuffer sb = new StringBuffer();
    try {
      return doc.writeTo(sb);
    } catch (XmlException e) {
      return new StringBuffer();
    }
  }
}
