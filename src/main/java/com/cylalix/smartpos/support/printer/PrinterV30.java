/*
 * Connects to the v30 printer service by explicit class name and action and switches its debug
 * mode on once connected. It prints by building a ReceiptObject with one shared ReceiptBuilder and
 * sending it through print. PrinterResult errors are mapped to the same codes Printer uses: 0
 * success, -2 out of paper, -3 low voltage, -4 overheated, -5 bad argument, -6 not connected, and
 * -1 for anything else or an exception. initPrinter must be called, and the connection must
 * arrive, before status or print calls give anything but -6.
 */
package com.cylalix.smartpos.support.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.cylalix.smartpos.printerreceipt.PrinterResult;
import com.cylalix.smartpos.printerreceipt.ReceiptBuilder;
import com.cylalix.smartpos.printerreceipt.ReceiptObject;
import com.cylalix.smartpos.typrintermanager.IPrinterInterface;
import com.cylalix.smartpos.typrintermanager.IPrinterInterface$Stub;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterInitListener;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

public class PrinterV30 {
    final String TAG = PrinterV30.class.getSimpleName();
    private final Context mContext;
    IPrinterInterface mPrinterService;
    PrinterInitListener mInitListener;
    /** The binding bindService took; it stays until unbound, whether connected or not. */
    boolean mBound;

    /**
     * printBitmap and feedPaper both use this builder and clear it in finally, so each call starts
     * from an empty builder.
     */
    private ReceiptBuilder mBuilder = null;

    public PrinterV30(Context context) {
        mContext = context;
        mBuilder = new ReceiptBuilder();
    }


    /**
     * 初始化打印服务
     * @param listener 服务绑定回调
     * @return 是否正在绑定打印服务
     */
    public boolean initPrinter(PrinterInitListener listener){
        mInitListener = listener;
        // Binds only when no proxy is held; with a proxy already held it returns true without
        // binding.
        if (mPrinterService == null && conn != null) {
            TYLog.d(TAG, "print service bind");
            Intent intent = new Intent();
            // The component and action are both set; the bind result only shows that Android
            // accepted the request.
            intent.setClassName("com.cylalix.smartpos.typrintermanager", "com.cylalix.smartpos.typrintermanager.PrinterService");
            intent.setAction("com.cylalix.smartpos.typrintermanager.PrinterService.ACTION_BIND");
            mBound = mContext.getApplicationContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);
            return mBound;
        } else {
            TYLog.d(TAG, "print service has bound");
        }
        return true;
    }

    private final ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                TYLog.i(TAG, "onServiceConnected");
                mPrinterService = IPrinterInterface$Stub.asInterface(iBinder);
                // enableDebug runs before the listener, so if it throws, the catch below skips
                // onPrinterInit(true) while the proxy is still kept.
                mPrinterService.enableDebug(true);
                if(mInitListener != null){
                    mInitListener.onPrinterInit(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            TYLog.e(TAG, "onServiceDisconnected");
            // With the proxy cleared, every call returns -6 until a new connection arrives.
            mPrinterService = null;
            if(mInitListener != null){
                mInitListener.onPrinterInit(false);
            }
        }
    };

    /**
     * 停止打印服务
     */
    public void releasePrinter(){
        // Only a successful bindService is undone, because Android throws IllegalArgumentException
        // when unbinding a connection it never bound.
        if (mBound) {
            TYLog.d(TAG, "print service unbind");
            mContext.getApplicationContext().unbindService(conn);
            mBound = false;
            mPrinterService = null;
        } else {
            TYLog.d(TAG, "print service not bound");
        }
    }

    public int getPrinterStatus(){
        // Stays -1 on an exception or on any PrinterResult error other than the four compared
        // below.
        int errCode = -1;
        if(mPrinterService == null){
            TYLog.e(TAG, "print service not bound !");
            return -6;
        }
        try {
            PrinterResult result = mPrinterService.checkPrinterStatus();
            int status =result.getError();
            // Results are compared by their error values, not as objects.
            if(status == PrinterResult.PRINTER_OK.getError()){
                errCode = 0;
            }else if(status == PrinterResult.ERROR_PRINTER_DRIVER_OUT_OF_PAPER.getError()){
                //缺纸
                errCode = -2;
            }else if(status == PrinterResult.ERROR_PRINTER_DRIVER_PRINT_LOW_POWER.getError()){
                //电压低
                errCode = -3;
            }else if(status == PrinterResult.ERROR_PRINTER_DRIVER_PRINT_OVERHEATED.getError()){
                // 打印机过热
                errCode = -4;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return errCode;
    }

    /** 打印图片
     * @param bitmap 要打印的图片
     * @return 打印结果码
     */
    public int printBitmap(Bitmap bitmap){
        int result = -1;
        // A missing service is checked before the bitmap, so a null bitmap with no service gives
        // -6, not -5.
        if(mPrinterService == null){
            return -6;
        }
        if (bitmap == null) {
            TYLog.e(TAG, "params is null !");
            return -5;
        }
        try {
            // The bitmap is written into the builder and the built receipt is printed in one call.
            ReceiptObject ro = mBuilder.writeToBuf(0,bitmap).build();
            PrinterResult printerResult = mPrinterService.print(ro);
            int error = printerResult.getError();
            if(error == PrinterResult.PRINTER_OK.getError()){
                result = 0;
            }else if(error == PrinterResult.ERROR_PRINTER_DRIVER_OUT_OF_PAPER.getError()){
                //缺纸
                result = -2;
            }else if(error == PrinterResult.ERROR_PRINTER_DRIVER_PRINT_LOW_POWER.getError()){
                //电压低
                result = -3;
            }else if(error == PrinterResult.ERROR_PRINTER_DRIVER_PRINT_OVERHEATED.getError()){
                // 打印机过热
                result = -4;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Clearing in finally also runs after an exception, so a half-built receipt is not
            // carried into the next call.
            mBuilder.clearBuilder();
        }
        return result;
    }


    /** 走纸
     * @param line 走纸距离(mm)
     * @return 走纸结果码
     */
    public int feedPaper(int line){
        int result = -1;
        if(mPrinterService == null){
            return -6;
        }
        // 0 is accepted and sent as a zero-length feed.
        if (line < 0) {
            TYLog.e(TAG, "params error !");
            return -5;
        }
        try {
            // A feed is a receipt holding only a length in millimetres, sent through the same
            // print call; no separate status check is made first, so an out-of-paper result comes
            // back from print and maps to -2.
            ReceiptObject ro = mBuilder.setFeedPaperMm(line).build();
            PrinterResult printerResult = mPrinterService.print(ro);
            int error = printerResult.getError();
            if(error == PrinterResult.PRINTER_OK.getError()){
                result = 0;
            }else if(error == PrinterResult.ERROR_PRINTER_DRIVER_OUT_OF_PAPER.getError()){
                //缺纸
                result = -2;
            }else if(error == PrinterResult.ERROR_PRINTER_DRIVER_PRINT_LOW_POWER.getError()){
                //电压低
                result = -3;
            }else if(error == PrinterResult.ERROR_PRINTER_DRIVER_PRINT_OVERHEATED.getError()){
                // 打印机过热
                result = -4;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            mBuilder.clearBuilder();
        }
        return result;
    }
}
