/*
 * Builds a Template from template XML as SAX events arrive. startDocument creates the line list, a
 * PrintTemplate start tag creates the Template from its name and version attributes, and each
 * PrintLine start tag creates a PrintLine from its attributes. Text inside a PrintLine is appended
 * to that line. A closing PrintLine tag adds the current line to the list, and the closing
 * PrintTemplate tag attaches the list to the template that getTemplate returns.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer.util;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Implement DefaultHandler to parse a template xml file stream
 * including: StartElement, EndElement, StartDocument, EndDocument and
 * Characters
 */

class XmlContentHandler extends DefaultHandler {
    /**
     * Created in startDocument, so the handler must be driven by a parser that starts the document
     * before any element arrives.
     */
    private List list;

    private Template template;

    private PrintLine printLine;

    /**
     * Name of the most recently opened tag. It is cleared on every end tag so that text after a
     * closing tag is not appended to a line.
     */
    private String currentTag;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if ("PrintLine".equals(currentTag)) {
            String currentStr = new String(ch, start, length);
            // the parser may hand a line's text over in pieces (e.g. around an entity)
            printLine.setText(printLine.getText() == null ? currentStr : printLine.getText() + currentStr);
        }

        super.characters(ch, start, length);
    }

    /*
     * (非 Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#endDocument()
     */
    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    /*
     * (非 Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if ("PrintTemplate".equals(qName)) {
            template.setPrintLineList(list);
        } else if ("PrintLine".equals(qName)) {
            // The PrintLine object created at the start tag is the one added here, so the
            // attributes and text read in between all end up in the list.
            list.add(printLine);
        }

        currentTag = "";

        super.endElement(uri, localName, qName);
    }

    /*
     * (非 Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startDocument()
     */
    @Override
    public void startDocument() throws SAXException {
        list = new ArrayList();
        super.startDocument();
    }

    /*
     * (非 Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    @SuppressWarnings("null")
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        currentTag = qName;

        //only the xml format comes from PrintTemplate
        if ("PrintTemplate".equals(qName)) {
            template = new Template();

            String name = attributes.getValue("name");
            template.setName(name);

            String version = attributes.getValue("version");
            template.setVersion(version);
        } else if ("PrintLine".equals(qName)) {
            printLine = new PrintLine();

            String name = attributes.getValue("name");
            printLine.setName(name);

            String title = attributes.getValue("title");
            printLine.setTitle(title);

            String textsize = attributes.getValue("textsize");
            printLine.setTextsize(textsize);

            String align = attributes.getValue("align");
            printLine.setAlign(align);

            String feedpaper = attributes.getValue("feedpaper");
            printLine.setFeedpaper(feedpaper);

            String gray = attributes.getValue("gray");

            // A missing or empty gray leaves the PrintLine's default value. A non-numeric one
            // throws NumberFormatException out of this callback, since nothing here catches it.
            if (gray != null && gray.length() > 0) {
                printLine.setGray(Integer.parseInt(gray));
            }
        }

        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * Returns null until a PrintTemplate start tag has been read.
     */
    public Template getTemplate() {
        return template;
    }
}
