/*
 * Picks one printer class per device and forwards each call to it: old P20L devices get Printer
 * and every other model gets PrinterV30. init must run before the other methods; until then
 * initPrinter returns false and the status and print methods return -1.
 */
package com.cylalix.smartpos.support.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.cylalix.smartpos.support.DeviceSupport;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterInitListener;

public class PrinterSupport {

    private Printer mPrinter;
    private PrinterV30 mPrinterV30;

    public void init(Context context){
        // isOldVersion reads a system property, so the same device always takes the same branch
        // here.
        if(DeviceSupport.isOldVersion()){
            mPrinter = new Printer(context);
        }else{
            mPrinterV30 = new PrinterV30(context);
        }
    }

    /**
     * 初始化打印服务
     * @param listener 服务绑定回调
     * @return 是否正在绑定打印服务
     */
    public boolean initPrinter(PrinterInitListener listener){
        if(mPrinter != null){
            return mPrinter.initPrinter(listener);
        }else if(mPrinterV30 != null){
            return mPrinterV30.initPrinter(listener);
        }
        return false;
    }

    /**
     * 停止打印服务
     */
    public void releasePrinter(){
        // Both fields are checked, unlike the else-if chains in the other methods, so whichever
        // instance exists is released.
        if(mPrinter != null){
            mPrinter.releasePrinter();
        }
        if(mPrinterV30 != null){
            mPrinterV30.releasePrinter();
        }
    }

    public int getPrinterStatus(){
        if(mPrinter != null){
            return mPrinter.getPrinterStatus();
        }else if(mPrinterV30 != null){
            return mPrinterV30.getPrinterStatus();
        }
        // Before init this is -1, the same code a printer error gives.
        return -1;
    }

    /** 打印图片
     * @param bitmap 要打印的图片
     * @return 打印结果码
     */
    public int printBitmap(Bitmap bitmap){
        if(mPrinter != null){
            return mPrinter.printBitmap(bitmap);
        }else if(mPrinterV30 != null){
            return mPrinterV30.printBitmap(bitmap);
        }
        return -1;
    }


    /** 走纸
     * @param line 走纸长度
     * @return 走纸结果码
     */
    public int feedPaper(int line){
        if(mPrinter != null){
            return mPrinter.feedPaper(line);
        }else if(mPrinterV30 != null){
            return mPrinterV30.feedPaper(line);
        }
        return -1;
    }

}
