/*
 * Holds a print template's name, version and list of PrintLine records, as filled in by
 * XmlContentHandler while reading template XML.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer.util;

import java.util.List;

public class Template {
    private String name;
    private String version;
    /**
     * A raw list of PrintLine objects. It is set only when the closing PrintTemplate tag is read.
     */
    private List printLineList;

    public String getName() {
        return name;
    }

    public List getPrintLineList() {
        return printLineList;
    }

    public String getVersion() {
        return version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrintLineList(List printLineList) {
        this.printLineList = printLineList;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
