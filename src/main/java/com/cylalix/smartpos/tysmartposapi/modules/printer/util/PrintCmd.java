package com.cylalix.smartpos.tysmartposapi.modules.printer.util;

/**
 * One command of a print script: its type (1 a setting, 2 an output), its name and up to three parameters.
 */
public class PrintCmd {
    /**
     * Starts at 0, which is neither a setting nor an output, until setType is called.
     */
    private int type;
    private String cmd;
    /**
     * Parameters are held as text, and any parameter that is never set stays null.
     */
    private String param1;
    private String param2;
    private String param3;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }
}
