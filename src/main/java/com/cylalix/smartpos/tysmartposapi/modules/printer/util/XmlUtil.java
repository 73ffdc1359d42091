/*
 * Converts between lists of PrintLine records and template XML. createXML writes a PrintTemplate
 * root holding one empty PrintLine element per record, with the record's fields as attributes. sax
 * reads such XML back through XmlContentHandler into a Template. Only attributes are written, so a
 * line's text field does not survive the round trip.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer.util;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtil {
    private static final String TAG = XmlUtil.class.getSimpleName();

    /**
     * Create xml content string through list
     */
    public static String createXML(List printLineList) {
        // Returned unchanged when serialization throws, so callers get an empty string rather than
        // an exception.
        String xmlStr = "";
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try {
            serializer.setOutput(writer);
            // Declares UTF-8 encoding and standalone="yes" in the XML prolog.
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "PrintTemplate");
            // The root always gets the name "GT" and an empty version, whatever list is passed.
            serializer.attribute("", "name", "GT");
            serializer.attribute("", "version", "");

            // printLineList must hold only PrintLine objects. A null list or another element type
            // throws, and the catch below then yields an empty string.
            for (int i = 0; i < printLineList.size(); i++) {
                PrintLine line = (PrintLine) printLineList.get(i);
                serializer.startTag("", "PrintLine");

                String name = line.getName();
                String title = line.getTitle();
                String align = line.getAlign();
                String textsize = line.getTextsize();
                String feedpaper = line.getFeedpaper();
                // Gray is an int, so the gray attribute is always written. A line that never
                // received a gray writes PrintLine's default value.
                String gray = String.valueOf(line.getGray());

                // An attribute without a value (e.g. feedpaper of a script without yspace) is left
                // out, as the serializer takes no null; sax reads a missing attribute as null.
                if (name != null) {
                    serializer.attribute("", "name", name);
                }
                if (title != null) {
                    serializer.attribute("", "title", title);
                }
                if (textsize != null) {
                    serializer.attribute("", "textsize", textsize);
                }
                if (align != null) {
                    serializer.attribute("", "align", align);
                }
                if (feedpaper != null) {
                    serializer.attribute("", "feedpaper", feedpaper);
                }
                serializer.attribute("", "gray", gray);
                serializer.endTag("", "PrintLine");
            }

            serializer.endTag("", "PrintTemplate");
            serializer.endDocument();
            // Read only after endDocument, so every open tag has been closed and written.
            xmlStr = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "---createXML exception---");
        }

        return xmlStr;
    }

    /**
     * Parse xml content stream through XmlContentHandler
     */
    @SuppressWarnings("null")
    public static Template sax(InputStream inputstream) throws IOException, ParserConfigurationException, SAXException {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        try {
            // keep external entities out of template parsing
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SAXParser parser = spf.newSAXParser();
        XmlContentHandler handler = new XmlContentHandler();
        // Parse and I/O errors propagate to the caller through the declared exceptions.
        parser.parse(inputstream, handler);

        // Returns null when the document had no PrintTemplate element.
        return handler.getTemplate();
    }
}
