/*
 * Connects to the printer manager service and turns its device status into this module's result
 * codes: 0 success, -1 printer error, -2 out of paper, -3 low voltage, -4 overheated, -5 bad
 * argument and -6 not connected. initPrinter starts the bind, and the ServiceConnection stores the
 * IPrinter proxy and tells the listener. Each print call then goes through that proxy after
 * startPrint, and releasePrinter undoes the bind.
 */
package com.cylalix.smartpos.support.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.cylalix.smartpos.typrintermanager.aidl.IPrinter;
import com.cylalix.smartpos.typrintermanager.aidl.IPrinter$Stub;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterInitListener;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

public class Printer {
    final String TAG = Printer.class.getSimpleName();
    private final Context mContext;
    /**
     * Proxy to the printer service: null until onServiceConnected, and null again after a
     * disconnect or a release; initPrinter checks it to decide whether to bind.
     */
    IPrinter mPrinter;
    PrinterInitListener mInitListener;
    /** The binding bindService took; it stays until unbound, whether connected or not. */
    boolean mBound;

    public Printer(Context context) {
        mContext = context;
    }


    /**
     * 初始化打印服务
     * @param listener 服务绑定回调
     * @return 是否正在绑定打印服务
     */
    public boolean initPrinter(PrinterInitListener listener){
        // The listener is replaced even when a proxy is already held, but it is then not called
        // back; only the next connect or disconnect reaches it.
        mInitListener = listener;
        if (mPrinter == null) {
            TYLog.d(TAG, "print service bind");
            Intent intent = new Intent();
            intent.setPackage("com.cylalix.smartpos.typrintermanager");
            intent.setAction("com.cylalix.smartpos.typrintermanager.PRINT_SERVICE");
            // The binding is held by the application context rather than the caller; true only
            // means the request was accepted, and the proxy arrives later in onServiceConnected.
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
                mPrinter = IPrinter$Stub.asInterface(iBinder);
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
            // With the proxy cleared, getPrinterStatus returns -6 and a later initPrinter binds
            // again.
            mPrinter = null;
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
            mPrinter = null;
        } else {
            TYLog.w(TAG, "print service not bound");
        }
    }

    /**
     * Maps raw status to module codes: 0 stays 0, 1 becomes -2, -1, -2 and -3 become -1, -11
     * becomes -3, -12 becomes -4, and any other value is returned unchanged, so a raw 5 comes back
     * as 5.
     */
    private int checkStatus(int status){
        int errCode;
        if(status == 0){
            errCode = 0;
        }else if(status == 1){
            // 缺纸
            errCode = -2;
        }else if(status == -1 || status == -2 || status == -3){
            // 打印机出错
            errCode = -1;
        }else if(status == -11){
            // 电压低
            errCode = -3;
        }else if(status == -12){
            // 打印机过热
            errCode = -4;
        }else{
            // 其他状态原样返回
            errCode = status;
        }
        return errCode;
    }

    public int getPrinterStatus(){
        // A failed call (e.g. the service died) leaves -1, a printer error.
        int status = -1;
        if(mPrinter == null){
            return -6;
        }
        try{
            mPrinter.startPrint();
            status = mPrinter.getPrinterDeviceStatus();
        }catch (Exception e){
            e.printStackTrace();
        }

        return checkStatus(status);
    }

    /** 打印图片
     * @param bitmap 要打印的图片
     * @return 打印结果码
     */
    public int printBitmap(Bitmap bitmap){
        if (bitmap == null) {
            TYLog.e(TAG, "params is null !");
            return -5;
        }
        // With no connected service the proxy is null; the exception this throws is caught below,
        // so this method returns -1 where getPrinterStatus returns -6.
        int status = -1;
        try {
            mPrinter.startPrint();
            status = mPrinter.printBitmap(bitmap);
        }catch (Exception e){
            e.printStackTrace();
        }

        return checkStatus(status);
    }


    /** 走纸
     * @param line 走纸行数
     * @return 走纸结果码
     */
    public int feedPaper(int line){
        if (line < 0) {
            TYLog.e(TAG, "params error !");
            return -5;
        }
        int result = -1;
        try {
            //检测打印机状态
            result = getPrinterStatus();
            if(result != 0){
                return result;
            }
            mPrinter.startPrint();
            mPrinter.feedPaper(line);
            // The feed counts as done once feedPaper returns without throwing.
            result = 0;
        }catch (Exception e){
            e.printStackTrace();
            result = -1;
        }

        return result;
    }
}
