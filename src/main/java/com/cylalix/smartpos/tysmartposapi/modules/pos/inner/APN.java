package com.cylalix.smartpos.tysmartposapi.modules.pos.inner;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

/**
 * Adds an access point to the telephony provider's APN table and makes it the preferred one.
 * Writing that table needs the system's WRITE_APN_SETTINGS permission.
 */
public class APN {
    private static final String TAG = "APN";
    private static final Uri APN_URI = Uri.parse("content://telephony/carriers");
    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    private final Context mContext;

    public APN(Context context) {
        mContext = context;
    }

    /**
     * Adds the APN for the SIM's operator. Returns its row id, or -1 when it could not be added.
     */
    public int addAPN(String name, String apn, String proxy, String port) {
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // With no telephony service the operator counts as absent, and the row is added
            // without operator columns.
            String numeric = tm == null ? null : tm.getSimOperator();
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("apn", apn);
            values.put("proxy", proxy);
            values.put("port", port);
            // The operator string is the three-digit MCC followed by the MNC, so "310260" gives
            // mcc "310" and mnc "260". Requiring more than 3 characters keeps substring in range;
            // an empty or shorter string skips the operator columns.
            if (numeric != null && numeric.length() > 3) {
                values.put("numeric", numeric);
                values.put("mcc", numeric.substring(0, 3));
                values.put("mnc", numeric.substring(3));
            }
            Uri row = mContext.getContentResolver().insert(APN_URI, values);
            if (row != null) {
                return (int) ContentUris.parseId(row);
            }
        } catch (Exception e) {
            TYLog.e(TAG, "addAPN: " + e);
        }
        return -1;
    }

    /** Makes the APN with this row id the preferred one. */
    public void setAPN(int id) {
        try {
            ContentValues values = new ContentValues();
            values.put("apn_id", id);
            mContext.getContentResolver().update(PREFERRED_APN_URI, values, null, null);
        } catch (Exception e) {
            TYLog.e(TAG, "setAPN: " + e);
        }
    }
}
