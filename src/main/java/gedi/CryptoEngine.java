/*
 * Answers PIN-entry callbacks that arrive over Binder under the descriptor
 * "jalrarix.sdk4.base.ICallbackListener", acting on a shared CryptoConfig. Transaction 1 carries
 * an index, a command buffer and the sizes of two output arrays the caller wants back. The first
 * command byte selects prepare (1), update (2) or quit (3). Update turns a one-byte value into key
 * presses on the GediNative object in the config's view helper and stores that value in
 * pinPad.flags. Quit writes a status into pinPad.retryCount and may copy payload bytes into
 * pinPad.buffer. Every code-1 call replies with a status int of 0 or -1, followed by both output
 * arrays.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import br.com.alvonia.gedi.GediNative;

public final class CryptoEngine extends Binder implements IInterface {
    /**
     * Shared state that the callback reads and writes: flags, retryCount, statusCode, buffer and
     * the view helper's key target. The config is held by reference, so other holders of the same
     * config see these changes.
     */
    public final CryptoConfig pinPad;

    public CryptoEngine(CryptoConfig pinPad) {
        this.pinPad = pinPad;
        // Registers the descriptor so that queryLocalInterface with this string returns this
        // object for callers in the same process.
        this.attachInterface(this, "jalrarix.sdk4.base.ICallbackListener");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    // Hex dump of at most len bytes of the given array
    private static String bytesToHexString(final byte[] bytes, final int len) {
        final StringBuilder builder = new StringBuilder();
        int count = 0;
        for (final byte b : bytes) {
            // The pre-increment makes count 1 for the first byte. With len 1, {0x0A, 0xFF} gives
            // "0A", and a len of 0 or less gives an empty string.
            if (++count > len) {
                break;
            }
            builder.append(String.format("%02X", Byte.valueOf(b)));
        }
        return builder.toString();
    }

    // Whether the caller supplied room for at least one result byte and one extra value
    private static boolean hasOutputSlot(final byte[] result, final int[] extra) {
        // Checks the arrays that onTransact allocated from the caller's requested sizes. A
        // requested size of 0, or a negative size (which means a null array), fails this check, so
        // update and quit then reply -1.
        return result != null && result.length > 0 && extra != null && extra.length > 0;
    }

    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        boolean ret = true;
        switch (code) {
            // Answers the standard descriptor query, so clients can confirm which interface this
            // binder implements.
            case INTERFACE_TRANSACTION:
                reply.writeString("jalrarix.sdk4.base.ICallbackListener");
                break;
            case 1:
                // Throws SecurityException unless the caller wrote this same interface token
                // first, so the reads below only run on a matching parcel.
                data.enforceInterface("jalrarix.sdk4.base.ICallbackListener");
                // The read order must match the caller's write order: index, command bytes,
                // requested result size, requested extra size.
                final int index = data.readInt();
                final byte[] buffer = data.createByteArray();
                final int resultLen = data.readInt();
                int ret2;
                final byte[] result;
                // A negative size stands for no array. The null is later sent back through
                // writeByteArray as an absent array.
                if (resultLen < 0) {
                    result = null;
                }
                else {
                    result = new byte[resultLen];
                }

                final int resultLen2 = data.readInt();
                int[] extra;
                if (resultLen2 < 0) {
                    extra = null;
                }
                else {
                    extra = new int[resultLen2];
                }

                CryptoConfig.logger.info("[Pin Input Callback]");
                // An index other than 2818, or an empty command, is rejected with -1 without
                // touching the config.
                if (index != 2818) {
                    ret2 = -1;
                }
                else if (buffer == null || buffer.length == 0) {
                    ret2 = -1;
                }
                else {
                    // 0 is the default status. Command bytes other than 1, 2 and 3 fall through
                    // with 0 and leave the output arrays untouched.
                    ret2 = 0;
                    if (buffer[0] == 1) {
                        try {
                            CryptoConfig.logger.info("[generatePINPrepareData]");
                            // extra needs at least one slot here. With a null or empty array this
                            // write throws, and the catch below turns that into -1.
                            extra[0] = 1;
                            CryptoConfig.logger.error("[generatePINPrepareData] KBDData is null.");
                            // With extra[0] set to 1, the log shows at most the first byte of
                            // result, which this branch leaves at zero.
                            CryptoConfig.logger.info("[Pin Input Callback] prepare resultLen={}; result={}", extra[0], CryptoEngine.bytesToHexString(result, extra[0]));
                        }
                        catch (Exception ex) {
                            CryptoConfig.logger.error("[Pin Input Callback] PIN_CMD_PREPARE error. " + ex.toString());
                            ret2 = -1;
                        }
                    }
                    else if (buffer[0] == 2 && (buffer.length < 2 || !CryptoEngine.hasOutputSlot(result, extra))) {
                        CryptoConfig.logger.info("PIN_CMD_UPDATE");
                        ret2 = -1;
                    }
                    else if (buffer[0] == 2) {
                        CryptoConfig.logger.info("PIN_CMD_UPDATE");
                        // On success the reply carries a single result byte of 0, with extra[0] =
                        // 1 as its length.
                        result[0] = 0;
                        extra[0] = 1;
                        final byte flag = buffer[1];
                        // Example: with pinPad.flags at 4, a flag of 1 sends key 119 three times,
                        // while a flag of 6 sends key 3 only once, however large the increase.
                        // Equal values send nothing. Storing flag afterwards makes the next update
                        // compare against it.
                        if (flag <= this.pinPad.flags) {
                            for (int i = 0; i < this.pinPad.flags - flag; ++i) {
                                // The null check runs on each pass. When there is no key target,
                                // the presses are skipped but flags is still updated.
                                if (this.pinPad.viewHelper.mMatrixValues != null) {
                                    ((GediNative)this.pinPad.viewHelper.mMatrixValues).onKeyPress(119);
                                }
                            }
                        }
                        else if (this.pinPad.viewHelper.mMatrixValues != null) {
                            ((GediNative)this.pinPad.viewHelper.mMatrixValues).onKeyPress(3);
                        }

                        this.pinPad.flags = flag;
                    }
                    else if (buffer[0] == 3 && (buffer.length < 2 || !CryptoEngine.hasOutputSlot(result, extra))) {
                        CryptoConfig.logger.info("PIN_CMD_QUIT");
                        ret2 = -1;
                    }
                    else if (buffer[0] == 3) {
                        CryptoConfig.logger.info("PIN_CMD_QUIT");
                        result[0] = 0;
                        extra[0] = 1;
                        // 12200 is the default. A second byte of 0 keeps it unless a type-2
                        // payload is copied. -4, -11, -5 and -112 each set a fixed value, and any
                        // other second byte leaves 12200.
                        this.pinPad.retryCount = 12200;
                        if (buffer[1] == 0) {
                            // buffer[3] is a signed byte, so a length above 127 reads as negative
                            // and fails the bounds check below.
                            if (buffer.length > 3 && buffer[2] != 0) {
                                final int dataLen = buffer[3];
                                // The payload starts at index 4. For example, an 8-byte buffer
                                // allows a dataLen from 0 to 4.
                                final boolean lenInBuffer = dataLen >= 0 && dataLen <= buffer.length - 4;
                                if (buffer[2] == 1) {
                                    if (lenInBuffer) {
                                        Log.e("PINPad", "Plain pinlen is " + buffer[3]);
                                        final byte[] pin = new byte[1 + buffer[3]];
                                        pin[0] = buffer[1];
                                        System.arraycopy(buffer, 4, pin, 1, buffer[3]);
                                        new String(pin);
                                    }
                                }
                                else if (buffer[2] == 2) {
                                    // The payload must also fit pinPad.buffer. statusCode then
                                    // holds its length, and retryCount becomes 0 in place of
                                    // 12200.
                                    if (lenInBuffer && this.pinPad.buffer != null && dataLen <= this.pinPad.buffer.length) {
                                        this.pinPad.statusCode = buffer[3];
                                        System.arraycopy(buffer, 4, this.pinPad.buffer, 0, this.pinPad.statusCode);
                                        this.pinPad.retryCount = 0;
                                    }
                                }
                            }
                        }
                        else if (buffer[1] == -4) {
                            // -4 also sends key 118 to the key target, when one is set, before
                            // recording its status.
                            if (this.pinPad.viewHelper.mMatrixValues != null) {
                                ((GediNative)this.pinPad.viewHelper.mMatrixValues).onKeyPress(118);
                            }

                            this.pinPad.retryCount = 12214;
                        }
                        else if (buffer[1] == -11) {
                            this.pinPad.retryCount = 12215;
                        }
                        else if (buffer[1] == -5) {
                            this.pinPad.retryCount = 5;
                        }
                        else if (buffer[1] == -112) {
                            this.pinPad.retryCount = 43;
                        }
                    }

                    CryptoConfig.logger.info("[Callback] exit.");
                }
                // Written for every code-1 call, rejected ones included, in the order the caller
                // must read it: no-exception header, status, result, extra.
                reply.writeNoException();
                reply.writeInt(ret2);
                reply.writeByteArray(result);
                reply.writeIntArray(extra);
                break;
            default:
                // Other codes go to Binder's default handling, which returns false for
                // transactions it does not know.
                ret = super.onTransact(code, data, reply, flags);
                break;
        }
        return ret;
    }
}
