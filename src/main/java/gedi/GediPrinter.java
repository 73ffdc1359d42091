/*
 * Queues bitmap print jobs and sends them to a bound service when the queue is flushed.
 * DrawPictureExt copies the caller's config and bitmap into a PictureCommand. Output enables and
 * then closes the driver and runs each queued command, each one a binder transaction on the static
 * BinderPoolClient.mService that BinderServiceConnection fills on connect. It then asks the driver
 * to print and turns the return code into a GediException. Init and Output both refuse to run at a
 * battery level of 5 or less, and Output resets the driver afterward whatever the result.
 */
package gedi;

import android.graphics.Bitmap;
import android.os.Parcel;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Alignment;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;

import java.util.ArrayList;
import java.util.Arrays;

import jalrarix.sdk4.libbasebinder.BinderPoolClient;

/**
 * Printer interface implementation.
 */
public final class GediPrinter extends PrinterInterface
{
    public final static Logger log = new Logger("J");

    /**
     * Must be set before use: a null driver, or a null pendingPictures, makes Init or Output throw
     * a NullPointerException, which is caught and rethrown as a PRNTR_ERROR GediException.
     */
    public GediService driver;
    
    // printer states
    public int batteryLevel;
    
    // pictures
    public ArrayList<PictureCommand> pendingPictures;


    /** {@inheritDoc} */
    public void Init() throws GediException
    {
        // The threshold is inclusive: a level of exactly 5 already throws POWER_NO_BATTERY, and
        // the queue is left untouched.
        if (batteryLevel <= 5) 
            throw new GediException(GEDI_e_Ret.POWER_NO_BATTERY, "[Init] Exception", null);

        // clear print queue
        try {

            pendingPictures.clear();

            driver.resetDevice();

        }
        catch(Exception e) {

            log.error("[Init] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Init] Exception.", e);
        }
    }


    /** {@inheritDoc} */
    public void Output() throws GediException
    {
        // batteryLevel
        if (batteryLevel <= 5) {

            throw new GediException(GEDI_e_Ret.POWER_NO_BATTERY, "[Output] Exception", null);
        }

        try
        {
            driver.enableDevice();

            driver.closeDevice();

            // If a command throws, the loop stops and the clear below is skipped, so every queued
            // picture, including those already sent, stays queued until Init or a later successful
            // Output.
            for (PictureCommand pictureCommand : pendingPictures) {

                pictureCommand.execute();
            }
            pendingPictures.clear();

            // Only a nonzero code is an error: 6 becomes PRNTR_NOT_READY, 138 PRNTR_OUT_OF_PAPER
            // and 139 PRNTR_OVERHEAT, while any other code, such as 5, becomes PRNTR_ERROR.
            int retCode = driver.printAndNotify();
            if (retCode != 0) {

                if (retCode == 6)
                    throw new GediException(GEDI_e_Ret.PRNTR_NOT_READY, "[Output] Native method returned: " + retCode, null);
                
                else if (retCode == 138)
                    throw new GediException(GEDI_e_Ret.PRNTR_OUT_OF_PAPER, "[Output] Native method returned: " + retCode, null);

                else if (retCode == 139)
                    throw new GediException(GEDI_e_Ret.PRNTR_OVERHEAT, "[Prntr] Native method returned: " + retCode, null);

                else
                    throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] Native method returned: " + retCode, null);
            }
        }
        catch (GediException e) {

            // The GediException thrown above, or one from a command, is caught here and rebuilt
            // with the same error code and cause, with "[Output] " put in front of its message.
            throw new GediException(e.mErrorCode, "[Output] " + e.getMessage(), e.getCause());
        }
        catch(Exception e) {

            log.error("[Output] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] Exception.", e);
        }
        finally {

            try {
                // Reset failures are only printed, so they cannot replace an exception that is
                // already leaving Output.
                driver.resetDevice();
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void DrawPictureExt(GEDI_PRNTR_st_PictureConfig config, Bitmap image) {

        // The config and bitmap are copied now so later changes by the caller do not affect what
        // gets printed at Output time; a null one is queued as null for execute to handle.
        ArrayList<Object> al = new ArrayList<>();
        al.add(config == null ? null : config.getCopy());
        al.add(image == null ? null : image.copy(image.getConfig(), image.isMutable()));
        // The arguments go in as config then bitmap, and execute reads them back at indexes 0 and
        // 1 in that order.
        pendingPictures.add(new PictureCommand(this, al.get(0), al.get(1)));
    }


    // stores the command and the parameters of the command that will be executed later.

    public final static class PictureCommand {

        public final GediPrinter mProducer ;
        public final ArrayList<Object> args ;

        public PictureCommand(GediPrinter producer, Object... arguments) {

            mProducer = producer ;

            args = new ArrayList<>();
            this.args.addAll(Arrays.asList(arguments));
        }

        public final void execute() throws GediException {

            GEDI_PRNTR_st_PictureConfig pictureConfig = (GEDI_PRNTR_st_PictureConfig) args.get(0);
            Bitmap image = (Bitmap) args.get(1);

            // A null bitmap is rejected here, when Output runs the queue, not when the picture was
            // queued.
            if (image == null)
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawPictureExt] Bitmap is null.", null);

            // A null config means every field takes its default below.
            if (pictureConfig == null)
                pictureConfig = new GEDI_PRNTR_st_PictureConfig();

            int width = pictureConfig.width;
            int height = pictureConfig.height;
            GEDI_PRNTR_e_Alignment alignment = pictureConfig.alignment;
            int offset = pictureConfig.offset;

            if (offset < 0)
                offset = 0;
            // Nonpositive sizes fall back to the bitmap's own size: a width of 0 and a height of
            // -1 on a 384 by 200 bitmap send 384 and 200.
            if (width <= 0)
                width = image.getWidth();
            if (height <= 0)
                height = image.getHeight();
            if (alignment == null)
                alignment = GEDI_PRNTR_e_Alignment.LEFT;

            try {

                int align;
                // CENTER sends 1, RIGHT sends 2, and LEFT or any other value sends 0.
                switch (alignment) {
                    case CENTER:
                        align = 1;
                        break;
                    case RIGHT:
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }

                // Locking on the shared driver object keeps these transactions from overlapping
                // with any other code that holds the same lock.
                synchronized (mProducer.driver) {

                    // prints the bitmap through the base service (transaction 30)
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("jalrarix.sdk4.base.IBaseService");
                        // The order of these writes must match what the service reads for this
                        // transaction.
                        data.writeInt(1);
                        image.writeToParcel(data, 0);
                        data.writeInt(width);
                        data.writeInt(height);
                        data.writeInt(align);
                        data.writeInt(offset);
                        BinderPoolClient.mService.asBinder().transact(30, data, reply, 0);
                        // readException rethrows an error reported by the service, which the catch
                        // below wraps as PRNTR_ERROR; the int that follows is read and ignored.
                        reply.readException();
                        reply.readInt();
                    }
                    finally {
                        // Recycling in finally returns both parcels to the pool even when the
                        // transaction throws.
                        reply.recycle();
                        data.recycle();
                    }
                }
            }
            catch (Exception e) {

                log.error("[DrawPictureExt] Exception.", e);
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawPictureExt] Exception.", e);
            }
        }
    }
}
