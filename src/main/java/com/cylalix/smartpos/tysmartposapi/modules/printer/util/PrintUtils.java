/*
 * Turns a line-based print script into printable output in one of two forms. parsePrinterStr reads
 * the script and hands each line to parseSetCmd or parseOutCmd, which build a list of PrintCmd
 * objects tagged as Set or Out commands. Both builders split that list into groups, each made of
 * Set commands and the Out commands that follow them, and apply a group's Set state to each of its
 * Out commands. parsePrintLines turns the groups into PrintElement objects.
 * convertCmdToTemplateFormat turns them into PrintLine records that XmlUtil writes as template
 * XML, and leaves QR data and images in PrinterDeviceImpl.printerMap under fixed keys. Exceptions
 * are caught and printed, so a bad script gives partial or empty output rather than an exception.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cylalix.smartpos.tysmartposapi.impl.PrinterDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrintElement;

import java.util.ArrayList;
import java.util.List;

public class PrintUtils {
    /**
     * These are the type codes stored in each PrintCmd. parseOutCmd stamps CMD_OUT and parseSetCmd
     * stamps CMD_SET, and both builders use them to decide where a group ends.
     */
    public static final int CMD_OUT = 2;//Out指令
    public static final int CMD_SET = 1;//Set指令

    public static final int AVENAIR = 9;// AVENAIR 字体(纯英文)
    public static final int FANGSONG = 1;// 一般方宋-宋体（中英文）
    public static final int KAITI = 2;// 一般楷体 - kai体（中英文）
    public static final int SONGTI = 0;// 一般宋体 - song体（中英文）
    public static final int SONGTI_BOLD = 4;// 粗宋体 - Win 宋体（中英文）
    public static final int FANGSONG_BOLD = 5;// 粗方宋体 - 方正宋黑（中英文）
    public static final int KAITI_BOLD = 6;// 粗楷体 - 方正楷黑
    public static final int YAHEI = 3;// Imprima字体  -雅黑
    public static final int YAHEI_BOLD = 7;// Imprima黑体  -雅黑
    public static final int IMPACT = 8; // IMPACT 字体(纯英文)

    /**
     * build PrintElement list based on the given PrintCmd list
     */
    private static List buildPrintElement(List list) {
        // newList holds the whole list only for the empty check. Each pass then points it at the
        // current group's subList.
        List newList = list;
        List<PrintElement> printList = new ArrayList<PrintElement>();

        // A null or empty command list returns the empty list before any group is built, so no
        // yspace call reaches the printer.
        if (newList == null || newList.size() <= 0) {
            return printList;
        }

        try {
            int start = 0;

            int size = newList.size();
            // nextSet is never reset between passes. After each pass start equals the old nextSet,
            // so a scan that finds no further Set leaves nextSet == start, and that equality is
            // the final-group test below.
            int nextSet = 0;

            // Each pass consumes one group, meaning the Set commands plus the Out commands that
            // follow them up to the next Set after an Out. The loop ends once start passes the
            // last index.
            while (true) {
                // Both branches below move start strictly forward, to nextSet or to size, because
                // a found nextSet lies past an Out that lies past start. The loop therefore always
                // terminates.
                if (start == size) {
                    break;
                }

                // no Out seen yet in this group
                int lastOut = size;
                // find the next Set cmd that follows an Out cmd
                for (int i = start; i < size; i++) {
                    PrintCmd printCmd = (PrintCmd) list.get(i);
                    int cmdType = printCmd.getType();

                    // An Out at the group's first index is not counted. If the script opens with
                    // an Out, the Set commands right after it stay in the first group.
                    if (cmdType == CMD_OUT && i != start) {
                        lastOut = i;
                    }

                    // Worked example: [!hz n, *text l A, *text l B, !hz l, *text c C]. The first
                    // pass records Outs at 1 and 2 and stops at the Set at index 3, giving group
                    // [0,3). The second pass finds no Set after index 4, so [3,5) is the final
                    // group.
                    if (cmdType == CMD_SET && i > lastOut) {
                        nextSet = i;
                        break;

                    }
                }

                // No later Set command was found, so this is the final group: the rest of the
                // list is processed and start jumps to the end so that the next pass exits.
                if (nextSet == start) {
                    // subList returns views backed by list, so list must not be structurally
                    // changed while the groups are processed.
                    newList = list.subList(start, size);
                    start = size;

                } else {
                    newList = list.subList(start, nextSet);
                    start = nextSet;
                }

                //只提取同行的内容——一个或多个Set指令加上一个Out指令
                PrintElement element = new PrintElement();

                // Commands run in order, so an Out only sees the Set values that came before it in
                // its group.
                for (int i = 0; i < newList.size(); i++) {
                    PrintCmd printCmd = (PrintCmd) newList.get(i);
                    String cmdName = printCmd.getCmd();
                    int type = printCmd.getType();

                    if (type == CMD_SET) {
                        //设置字体大小
                        if (cmdName.equalsIgnoreCase("hz")) {
                            String param1 = printCmd.getParam1();

                            if ("s".equalsIgnoreCase(param1)) {
                                element.setTextSize(1);
                            } else if ("n".equalsIgnoreCase(param1)) {
                                element.setTextSize(3);
                            } else if ("l".equalsIgnoreCase(param1)) {
                                element.setTextSize(5);
                            } else if ("h".equalsIgnoreCase(param1)) {
                                element.setTextSize(6);
                            } else if ("sn".equalsIgnoreCase(param1)) {
                                element.setTextSize(11);
                            } else if ("sl".equalsIgnoreCase(param1)) {
                                element.setTextSize(12);
                            } else if ("nl".equalsIgnoreCase(param1)) {
                                element.setTextSize(13);
                            } else if ("hl".equalsIgnoreCase(param1)) {
                                element.setTextSize(14);
                            }
                        } else if (cmdName.equalsIgnoreCase("asc")) {

                            //无需转换字体
                        } else if (cmdName.equalsIgnoreCase("gray")) {
                            String param1 = printCmd.getParam1();
                            // A non-numeric gray value throws NumberFormatException into the outer
                            // catch. That ends the whole build, and the elements added so far are
                            // returned.
                            int gray = Integer.parseInt(param1);

                            // Gray values 1 to 5 give normal weight, while 0, negatives and
                            // anything above 5 turn bold on. For example, "!gray 7" sets bold.
                            if (gray >= 1 && gray <= 5) {
                                element.setBold(false);//非粗体
                            } else {
                                element.setBold(true);//粗体
                            }
                        } else if (cmdName.equalsIgnoreCase("yspace")) {
                            String param1 = printCmd.getParam1();
                            int yspace = Integer.parseInt(param1);

                            // Line spacing is not kept on an element. It goes to the printer
                            // singleton as soon as the command is reached during the build.
                            PrinterDeviceImpl.getInstance().setLineSpace(yspace);
                        } else if (cmdName.equalsIgnoreCase("barcode") || cmdName.equalsIgnoreCase("qrcode")) {

                            // do nothing
                        } else if (cmdName.startsWith("NLFONT")) {
                            String param1 = printCmd.getParam1();
                            String param2 = printCmd.getParam2();
                        } else if (cmdName.startsWith("NLPRNOVER")) {
                            // do nothing

                        }
                    } else if (type == CMD_OUT) {
                        // Each Out command adds its own element or elements to printList. The
                        // group element is never added itself; it only supplies size and bold.
                        if (cmdName.equalsIgnoreCase("text")) {
                            PrintElement element2 = new PrintElement();

                            //设置对齐方式
                            String param1 = printCmd.getParam1();

                            // Alignment codes are l→1, c→2 and r→3. Any other letter leaves
                            // element2 at its default alignment.
                            if ("l".equalsIgnoreCase(param1)) {
                                element2.setAlign(1);
                            } else if ("c".equalsIgnoreCase(param1)) {
                                element2.setAlign(2);
                            } else if ("r".equalsIgnoreCase(param1)) {
                                element2.setAlign(3);
                            }

                            // param2 is everything after the alignment letter and one space, so
                            // spaces inside the text are kept.
                            element2.setText(printCmd.getParam2());
                            element2.setTextSize(element.getTextSize());
                            element2.setBold(element.isBold());
                            printList.add(element2);
                        } else if (cmdName.equalsIgnoreCase("feedline")) {
                            //输入纸张空行数
                            String param1 = printCmd.getParam1();

                            // A non-numeric, empty or missing feed count skips the command without
                            // adding any blank lines.
                            if (param1 == null || !param1.matches("^\\d+$")) {
                                continue;
                            }

                            // The regex rules out signs and letters, but a digit string beyond int
                            // range still throws here and ends the build through the outer catch.
                            int feedpaper = Integer.parseInt(param1);
                            int j = 0;

                            while (j < feedpaper) {
                                // Each blank line is its own element holding three spaces, so
                                // "*feedline 3" adds three elements.
                                PrintElement element3 = new PrintElement("   ");
                                printList.add(element3);
                                j++;
                            }
                        } else if (cmdName.equalsIgnoreCase("line")) {
                            //打印横线
                            PrintElement element3 = new PrintElement("--------------------------------", 2);
                            printList.add(element3);
                        } else if (cmdName.equalsIgnoreCase("barcode")) {
                            //打印条形码
                            String param1 = printCmd.getParam1();
                            String param2 = printCmd.getParam2();
                            // Alignment starts at 1, the same code as "l", and keeps it when
                            // param1 is not l, c or r.
                            int align = 1;

                            if (param1.equalsIgnoreCase("l")) {
                                align = 1;
                            } else if (param1.equalsIgnoreCase("c")) {
                                align = 2;
                            } else if (param1.equalsIgnoreCase("r")) {
                                align = 3;
                            }

                            // The barcode command also goes through createQRCode, with format code
                            // 8 and a size of 384x200, placed at the computed alignment.
                            Bitmap bmp = EncodingHandler.createQRCode(8, param2, 384, 200);

                            PrintElement element3 = new PrintElement(bmp);
                            element3.setAlign(align);
                            printList.add(element3);
                        } else if (cmdName.equalsIgnoreCase("qrcode")) {
                            //打印二维码
                            String param1 = printCmd.getParam1();
                            String param2 = printCmd.getParam2();
                            int align = 1;

                            if (param1.equalsIgnoreCase("l")) {
                                align = 1;
                            } else if (param1.equalsIgnoreCase("c")) {
                                align = 2;
                            } else if (param1.equalsIgnoreCase("r")) {
                                align = 3;
                            }

                            // This uses the same alignment handling as the barcode branch. Only
                            // the format code and the square 250-pixel size differ.
                            Bitmap bmp = EncodingHandler.createQRCode(9, param2, 250, 250);

                            PrintElement element3 = new PrintElement(bmp);
                            element3.setAlign(align);
                            printList.add(element3);
                        } else if (cmdName.equalsIgnoreCase("image")) {
                            //打印图片
                            String param1 = printCmd.getParam1();
                            String param2 = printCmd.getParam2();
                            String param3 = printCmd.getParam3();
                            // param3 is split on ";" and its second part is taken as the image
                            // data. If there is no ";", the index is out of range and the build
                            // stops in the outer catch.
                            String[] param2Arr = param3.split(";");
                            String imgBase64 = param2Arr[1];

                            // param2 holds the target width and height separated by "*", so
                            // "200*100" gives width 200 and height 100. param1 is passed to
                            // zoomBmp unchanged.
                            Bitmap bmp = BitmapUtils.zoomBmp(imgBase64, Integer.parseInt(param2.split("\\*")[0]), Integer.parseInt(param2.split("\\*")[1]), param1);

                            // Unlike barcodes and QR codes, the image element gets no alignment.
                            PrintElement element3 = new PrintElement(bmp);
                            printList.add(element3);
                        } else if (cmdName.equalsIgnoreCase("pause")) {
                            //未实现

                        } else if (cmdName.equalsIgnoreCase("underline")) {
                            //未实现
                        }
                    }
                }

                newList = list;
            }
        } catch (Exception ex) {
            // Any exception skips every remaining command and group. printList keeps the elements
            // added up to that point.
            ex.printStackTrace();
        }

        return printList;
    }

    /**
     * Parse print cmd, change it into the template xml format
     */
    public static String convertCmdToTemplateFormat(String cmdStr) {
        // An empty or unparseable script gives an empty command list, which buildTemplate turns
        // into an empty string.
        List printCmdList = parsePrinterStr(cmdStr);
        String templateString = buildTemplate(printCmdList);

        return templateString;
    }

    /**
     * Uses the same grouping as buildPrintElement, but each group yields PrintLine records with
     * string attributes for the XML template. Only buildTemplate calls it, and only with a
     * non-null, non-empty list.
     */
    private static List buildPrintLine(List list) {
        List newList = list;
        List<PrintLine> printList = new ArrayList<PrintLine>();

        try {
            int start = 0;

            int size = newList.size();
            // As in buildPrintElement, nextSet equals start at the top of every pass, so nextSet
            // == start below means no later Set was found.
            int nextSet = 0;
            // The image counter runs over the whole script, so each image keeps its own key.
            int printImageIndex = 0;

            while (true) {
                if (start == size) {
                    break;
                }

                // no Out seen yet in this group
                int lastOut = size;
                // find the next Set cmd that follows an Out cmd
                for (int i = start; i < size; i++) {
                    PrintCmd printCmd = (PrintCmd) list.get(i);
                    int cmdType = printCmd.getType();

                    if (cmdType == CMD_OUT && i != start) {
                        lastOut = i;
                    }

                    if (cmdType == CMD_SET && i > lastOut) {
                        nextSet = i;
                        break;

                    }
                }

                // This is the final group when no further Set was found. Otherwise the group ends
                // just before that Set.
                if (nextSet == start) {
                    newList = list.subList(start, size);
                    start = size;

                } else {
                    newList = list.subList(start, nextSet);
                    start = nextSet;
                }

                //只提取同行的内容——一个或多个Set指令加上一个Out指令
                PrintLine line = new PrintLine();
                for (int i = 0; i < newList.size(); i++) {
                    PrintCmd printCmd = (PrintCmd) newList.get(i);
                    String cmdName = printCmd.getCmd();
                    int type = printCmd.getType();

                    if (type == CMD_SET) {
                        //设置字体大小
                        if (cmdName.equalsIgnoreCase("hz")) {
                            String param1 = printCmd.getParam1();

                            if ("s".equalsIgnoreCase(param1)) {
                                line.setTextsize("1");
                            } else if ("n".equalsIgnoreCase(param1)) {
                                line.setTextsize("3");
                            } else if ("l".equalsIgnoreCase(param1)) {
                                line.setTextsize("5");
                            } else if ("h".equalsIgnoreCase(param1)) {
                                line.setTextsize("6");
                            } else if ("sn".equalsIgnoreCase(param1)) {
                                line.setTextsize("11");
                            } else if ("sl".equalsIgnoreCase(param1)) {
                                line.setTextsize("12");
                            } else if ("nl".equalsIgnoreCase(param1)) {
                                line.setTextsize("13");
                            } else if ("hl".equalsIgnoreCase(param1)) {
                                line.setTextsize("14");
                            }
                        } else if (cmdName.equalsIgnoreCase("asc")) {

                            //无需转换字体
                        } else if (cmdName.equalsIgnoreCase("gray")) {
                            String param1 = printCmd.getParam1();
                            int gray = Integer.parseInt(param1);
                            // Gray is stored as its number, unlike buildPrintElement, which
                            // reduces it to bold or not. A non-numeric value throws and ends the
                            // build in the outer catch.
                            line.setGray(gray);
                        } else if (cmdName.equalsIgnoreCase("yspace")) {
                            String param1 = printCmd.getParam1();

                            // yspace becomes the group's feedpaper, which text lines copy. A
                            // missing value, where parseSetCmd left param1 null, is stored as "0".
                            if (TextUtils.isEmpty(param1)) {
                                line.setFeedpaper("0");
                            } else {
                                line.setFeedpaper(param1);
                            }
                        } else if (cmdName.equalsIgnoreCase("barcode") || cmdName.equalsIgnoreCase("qrcode")) {

                            //do nothing
                        } else if (cmdName.startsWith("NLFONT")) {
                            String param1 = printCmd.getParam1();
                            String param2 = printCmd.getParam2();

                            if ("hz".equals(param1)) {
                                if ("0".equals(param2)) {
                                    //new hz font size 0
                                } else if ("1".equals(param2)) {
                                    //new hz font size 1
                                } else if ("2".equals(param2)) {
                                    //new hz font size 2
                                } else if ("3".equals(param2)) {
                                    //new hz font size 3
                                } else if ("4".equals(param2)) {
                                    //new hz font size 4
                                }
                            }
                            if ("asc".equals(param1)) {
                                if ("0".equals(param2)) {
                                    //new asc font size 0
                                } else if ("1".equals(param2)) {
                                    //new asc font size 1
                                } else if ("2".equals(param2)) {
                                    //new asc font size 2
                                }
                            }
                        } else if (cmdName.startsWith("NLPRNOVER")) {

                            //do nothing
                        }
                    } else if (type == CMD_OUT) {
                        if (cmdName.equalsIgnoreCase("text")) {
                            PrintLine line2 = new PrintLine();

                            //设置对齐方式
                            String param1 = printCmd.getParam1();

                            if ("l".equalsIgnoreCase(param1)) {
                                line2.setAlign("1");
                            } else if ("c".equalsIgnoreCase(param1)) {
                                line2.setAlign("2");
                            } else if ("r".equalsIgnoreCase(param1)) {
                                line2.setAlign("3");
                            }

                            // title carries the printed text, and createXML writes it as an
                            // attribute.
                            line2.setTitle(printCmd.getParam2());
                            line2.setTextsize(line.getTextsize());
                            line2.setGray(line.getGray());
                            line2.setFeedpaper(line.getFeedpaper());
                            printList.add(line2);
                        } else if (cmdName.equalsIgnoreCase("feedline")) {
                            PrintLine line2 = new PrintLine();
                            // The feed line is a left-aligned, size-3 line of spaces. Its count
                            // goes into feedpaper at 1000 per line, so "*feedline 2" gives "2000".
                            line2.setTitle("                                ");
                            line2.setAlign("1");
                            line2.setTextsize("3");

                            //输入纸张空行数
                            String param1 = printCmd.getParam1();

                            // A missing or non-numeric count still adds the blank line, just
                            // without a feedpaper value. buildPrintElement, by contrast, adds
                            // nothing in that case.
                            if (param1 != null && param1.matches("^\\d+$")) {
                                int feedlineSize = Integer.parseInt(param1);
                                int feedLineWithSpecifiedParam = feedlineSize * 1000;
                                line2.setFeedpaper(String.valueOf(feedLineWithSpecifiedParam));
                            }

                            printList.add(line2);
                        } else if (cmdName.equalsIgnoreCase("line")) {
                            //打印横线
                            PrintLine line2 = new PrintLine();
                            // A dash rule at size 5 with a fixed feedpaper of 1000, the same value
                            // as a one-line feedline.
                            line2.setTextsize("5");
                            line2.setFeedpaper("1000");
                            line2.setAlign("1");
                            line2.setTitle("------------------------");
                            printList.add(line2);
                        } else if (cmdName.equalsIgnoreCase("barcode")) {

                            //打印条形码
                            PrintLine line2 = new PrintLine();
                            // Barcode data travels in the title attribute. The line has size 3 and
                            // feedpaper 6000, and gets no align value when param1 is not l, c or
                            // r.
                            line2.setTextsize("3");
                            line2.setFeedpaper("6000");
                            String param1 = printCmd.getParam1();
                            String param2 = printCmd.getParam2();

                            if (param1.equalsIgnoreCase("l")) {
                                line2.setAlign("1");
                            } else if (param1.equalsIgnoreCase("c")) {
                                line2.setAlign("2");
                            } else if (param1.equalsIgnoreCase("r")) {
                                line2.setAlign("3");
                            }

                            line2.setTitle(param2);
                            printList.add(line2);
                        } else if (cmdName.equalsIgnoreCase("qrcode")) {
                            //打印二维码
                            PrintLine line2 = new PrintLine();
                            line2.setTitle("");
                            line2.setTextsize("3");
                            line2.setFeedpaper("6000");
                            String param1 = printCmd.getParam1();
                            String param2 = printCmd.getParam2();

                            if (param1.equalsIgnoreCase("l")) {
                                line2.setAlign("1");
                            } else if (param1.equalsIgnoreCase("c")) {
                                line2.setAlign("2");
                            } else if (param1.equalsIgnoreCase("r")) {
                                line2.setAlign("3");
                            }

                            // QR data does not go into the XML. The line is named "Barcode" and
                            // the data goes into the static printerMap under that key, so a second
                            // QR code in the same script replaces the first one's map entry.
                            line2.setName("Barcode");
                            PrinterDeviceImpl.printerMap.put("Barcode", param2);

                            printList.add(line2);
                        } else if (cmdName.equalsIgnoreCase("image")) {
                            //打印图片
                            PrintLine line2 = new PrintLine();
                            line2.setTitle("");
                            line2.setAlign("2");
                            line2.setTextsize("3");
                            line2.setFeedpaper("10000");
                            String param1 = printCmd.getParam1();
                            String param2 = printCmd.getParam2();
                            String param3 = printCmd.getParam3();
                            String[] param2Arr = param3.split(";");
                            String imgBase64 = param2Arr[1];

                            // The image is rescaled to the width and height in param2 and stays as
                            // text, which is what printerMap receives below.
                            String zoomBase64 = BitmapUtils.zoomBase64(imgBase64, Integer.parseInt(param2.split("\\*")[0]), Integer.parseInt(param2.split("\\*")[1]), param1);

                            // Images are named by the order they appear in the script: Image1,
                            // Image2, Image3, Logo, then CardHolderSignature. A sixth or later
                            // image is added without a name or a map entry.
                            if (printImageIndex == 0) {
                                line2.setName("Image1");
                                PrinterDeviceImpl.printerMap.put("Image1", zoomBase64);
                            } else if (printImageIndex == 1) {
                                line2.setName("Image2");
                                PrinterDeviceImpl.printerMap.put("Image2", zoomBase64);
                            } else if (printImageIndex == 2) {
                                line2.setName("Image3");
                                PrinterDeviceImpl.printerMap.put("Image3", zoomBase64);
                            } else if (printImageIndex == 3) {
                                line2.setName("Logo");
                                PrinterDeviceImpl.printerMap.put("Logo", zoomBase64);
                            } else if (printImageIndex == 4) {
                                line2.setName("CardHolderSignature");
                                PrinterDeviceImpl.printerMap.put("CardHolderSignature", zoomBase64);
                            }

                            printList.add(line2);

                            // Incremented after the line is added, so the first image has index 0
                            // and the name Image1.
                            printImageIndex++;
                        } else if (cmdName.equalsIgnoreCase("pause")) {
                            //未实现
                        } else if (cmdName.equalsIgnoreCase("underline")) {
                            //未实现
                        }
                    }
                }

                newList = list;
            }
        } catch (Exception ex) {
            // As in buildPrintElement, an exception stops the build and the lines added so far are
            // returned. createXML still serializes them.
            ex.printStackTrace();
        }

        return printList;
    }

    /**
     * A null or empty command list gives an empty string. Otherwise the grouped PrintLine records
     * go to XmlUtil.createXML, which also returns an empty string if serialization fails.
     */
    private static String buildTemplate(List list) {
        String xmlString = "";

        if (list != null && list.size() > 0) {
            List<PrintLine> printList = buildPrintLine(list);
            xmlString = XmlUtil.createXML(printList);
        }

        return xmlString;
    }

    private static List parsePrinterStr(String printerStr) {
        String seg = "\r?\n";
        List<PrintCmd> printLineList = new ArrayList<PrintCmd>();

        // A null script makes split throw, and the catch then returns the list as built so far,
        // which is empty in that case.
        try {
            // The script is split on "\n" or "\r\n", so CRLF line endings leave no "\r" behind.
            String[] printerStrArray = printerStr.split(seg);

            for (String lineStr : printerStrArray) {
                // A blank line is skipped. Lines with any other prefix are silently ignored.
                if (lineStr.isEmpty()) {
                    continue;
                }
                // The first character is the command prefix and is dropped before parsing, so
                // "*text l Hi" is parsed as "text l Hi".
                String cmdStr = lineStr.substring(1);

                if (lineStr.startsWith("!")) {
                    printLineList.add(parseSetCmd(cmdStr));
                }

                if (lineStr.startsWith("*")) {
                    printLineList.add(parseOutCmd(cmdStr));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return printLineList;
    }

    /**
     * parse Out(*) cmd
     */
    private static PrintCmd parseOutCmd(String cmdStr) {
        // Each branch reads parameters by position. text, barcode and qrcode use fixed character
        // offsets, so their last parameter may contain spaces.
        PrintCmd printCmd = new PrintCmd();

        try {
            if (cmdStr.startsWith("text")) {
                // "text l Total: 5" gives cmd "text", param1 "l" (the single character at offset
                // 5) and param2 "Total: 5" (from offset 7). The fields need exactly one space
                // between them.
                printCmd.setCmd(cmdStr.substring(0, 4));
                printCmd.setParam1(cmdStr.substring(5, 6));
                printCmd.setParam2(cmdStr.substring(7));
            } else if (cmdStr.startsWith("feedline")) {
                // feedline needs a second space-separated token. Without one, param[1] throws, and
                // the catch leaves param1 null.
                String[] param = cmdStr.split(" ");
                printCmd.setCmd(param[0]);
                printCmd.setParam1(param[1]);
            } else if (cmdStr.startsWith("line")) {
                String[] param = cmdStr.split(" ");
                printCmd.setCmd(param[0]);
            } else if (cmdStr.startsWith("barcode")) {
                // "barcode c 12345" gives param1 "c" and param2 "12345", using the same
                // fixed-offset scheme as text.
                printCmd.setCmd(cmdStr.substring(0, 7));
                printCmd.setParam1(cmdStr.substring(8, 9));
                printCmd.setParam2(cmdStr.substring(10));
            } else if (cmdStr.startsWith("qrcode")) {
                printCmd.setCmd(cmdStr.substring(0, 6));
                printCmd.setParam1(cmdStr.substring(7, 8));
                printCmd.setParam2(cmdStr.substring(9));
            } else if (cmdStr.startsWith("image")) {
                // image needs four space-separated tokens: param1, a size written as width*height,
                // and a field whose second ";"-separated part is used as the image data.
                String[] param = cmdStr.split(" ");
                printCmd.setCmd(param[0]);
                printCmd.setParam1(param[1]);
                printCmd.setParam2(param[2]);
                printCmd.setParam3(param[3]);
            } else if (cmdStr.startsWith("pause")) {
                String[] param = cmdStr.split(" ");
                printCmd.setCmd(param[0]);
                printCmd.setParam1(param[1]);
            } else if (cmdStr.startsWith("underline")) {
                String[] param = cmdStr.split(" ");
                printCmd.setCmd(param[0]);
                printCmd.setParam1(param[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The type is set even when parsing failed or the name matched no branch, so the command
        // still takes part in grouping.
        printCmd.setType(CMD_OUT);

        return printCmd;
    }

    /**
     * parse Set(!) cmd
     */
    private static PrintCmd parseSetCmd(String cmdStr) {
        // Set commands are plain space-separated tokens. NLFONT's third parameter is optional and
        // is read only when present.
        PrintCmd printCmd = new PrintCmd();

        try {
            if (cmdStr.startsWith("hz")) {
                String[] param = cmdStr.split(" ");
                printCmd.setCmd(param[0]);
                printCmd.setParam1(param[1]);
            } else if (cmdStr.startsWith("asc")) {
                String[] param = cmdStr.split(" ");
                printCmd.setCmd(param[0]);
                printCmd.setParam1(param[1]);
            } else if (cmdStr.startsWith("gray")) {
                String[] param = cmdStr.split(" ");
                printCmd.setCmd(param[0]);
                printCmd.setParam1(param[1]);
            } else if (cmdStr.startsWith("yspace")) {
                String[] param = cmdStr.split(" ");
                printCmd.setCmd(param[0]);
                printCmd.setParam1(param[1]);
            } else if (cmdStr.startsWith("barcode")) {
                String[] param = cmdStr.split(" ");
                printCmd.setCmd(param[0]);
                printCmd.setParam1(param[1]);
                printCmd.setParam2(param[2]);
            } else if (cmdStr.startsWith("qrcode")) {
                String[] param = cmdStr.split(" ");
                printCmd.setCmd(param[0]);
                printCmd.setParam1(param[1]);
                printCmd.setParam2(param[2]);
            } else if (cmdStr.startsWith("NLFONT")) {
                String[] param = cmdStr.split(" ");
                printCmd.setCmd(param[0]);
                printCmd.setParam1(param[1]);
                printCmd.setParam2(param[2]);

                if (param.length >= 4) {
                    printCmd.setParam3(param[3]);
                }
            } else if (cmdStr.startsWith("NLPRNOVER")) {
                //未实现
                String[] param = cmdStr.split(" ");
                printCmd.setCmd(param[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // As in parseOutCmd, the Set type is stamped whether or not the tokens could be read.
        printCmd.setType(CMD_SET);

        return printCmd;
    }

    /**
     * support text, barcode module
     */
    public static List parsePrintLines(String commands) {
        // Unlike the template path, this path sends yspace values to the printer while the
        // elements are being built.
        List commandList = parsePrinterStr(commands);
        List printElements = buildPrintElement(commandList);
        return printElements;
    }
}
