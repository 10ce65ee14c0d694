/*
 * Returns the text of a string element from an XML document, or an empty string when none is read
 * or parsing fails.
 */
package app.util;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

import org.xmlpull.v1.XmlPullParser;

public class XmlStringParser {
    public static String extractStringValue(String xmlStr) {
        String value = "";
        XmlPullParser pullParser = Xml.newPullParser();
        // A null input throws here, outside the try.
        ByteArrayInputStream xmlStream = new ByteArrayInputStream(xmlStr.getBytes(Charset.forName("UTF-8")));
        try {
            pullParser.setInput(xmlStream, "UTF-8");
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        value = "";
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = pullParser.getName();
                        if ("string".equals(tagName)) {
                            // nextText leaves the parser on the closing tag, so the next event
                            // comes after it, and any later end tag resets the value. So
                            // <string>a</string> yields a, while <r><string>a</string></r> yields
                            // an empty string.
                            value = pullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        value = "";
                        break;
                    default:
                        break;
                }
                eventType = pullParser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
