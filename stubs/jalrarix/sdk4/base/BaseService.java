// Stand-in for the GEDI terminal's base service (jalrarix.sdk4.base.IBaseService) with its
// thermal printer, 384 dots wide. It keeps the apps that registered, the parameters set, every
// picture received and the pictures of the page being built; a print lays the page's pictures
// one under the other, writes the page as page-N.png into the folder it was given, counts the
// dot rows fed as the paper counter, and answers 0 - or, when printStatus is set, answers that
// status and prints nothing. Its battery is reported through batteryChanged().
package jalrarix.sdk4.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BaseService extends Binder {
    private static final String TOKEN = "jalrarix.sdk4.base.IBaseService";
    public static final int PAPER_WIDTH = 384;

    private final File pagesDir;

    public int batteryLevel = 80;
    /** What print answers: 0 prints; 6 not ready, 138 out of paper, 139 overheat. */
    public int printStatus;

    public final List<String> registered = new ArrayList<>();
    public final List<int[]> params = new ArrayList<>();
    public final List<Bitmap> pictures = new ArrayList<>();
    public final List<File> pages = new ArrayList<>();
    public boolean enabled;
    public int paperRows;

    private final List<Placed> page = new ArrayList<>();

    private static final class Placed {
        final Bitmap bitmap;
        final int width, height, align, offset;

        Placed(Bitmap bitmap, int width, int height, int align, int offset) {
            this.bitmap = bitmap;
            this.width = width;
            this.height = height;
            this.align = align;
            this.offset = offset;
        }
    }

    public BaseService(File pagesDir) {
        this.pagesDir = pagesDir;
    }

    /** The battery broadcast the terminal keeps sticky. */
    public Intent batteryChanged() {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, batteryLevel)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 118: // register the app
                data.enforceInterface(TOKEN);
                registered.add(data.readString());
                reply.writeNoException();
                return true;
            case 6: { // set a parameter: item, value
                data.enforceInterface(TOKEN);
                int item = data.readInt();
                int value = data.readInt();
                params.add(new int[] {item, value});
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 25: // reset: the page is dropped
                data.enforceInterface(TOKEN);
                page.clear();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            case 23: // enable
            case 74: // close
                data.enforceInterface(TOKEN);
                enabled = code == 23;
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            case 30: { // picture: present flag, bitmap, width, height, alignment, offset
                data.enforceInterface(TOKEN);
                Bitmap bitmap = data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
                int width = data.readInt();
                int height = data.readInt();
                int align = data.readInt();
                int offset = data.readInt();
                if (bitmap != null) {
                    pictures.add(bitmap);
                    page.add(new Placed(bitmap, width, height, align, offset));
                }
                reply.writeNoException();
                reply.writeInt(bitmap != null ? 0 : -1);
                return true;
            }
            case 100: // print
                data.enforceInterface(TOKEN);
                data.readInt();
                data.readInt();
                int status = printStatus != 0 ? printStatus : printPage();
                reply.writeNoException();
                reply.writeInt(status);
                return true;
            case 97: { // read info: item, length; 1 is the paper counter, big-endian
                data.enforceInterface(TOKEN);
                int item = data.readInt();
                byte[] info = new byte[data.readInt()];
                for (int i = 0; item == 1 && i < info.length; i++)
                    info[i] = (byte) (paperRows >>> 8 * (info.length - 1 - i));
                reply.writeNoException();
                reply.writeInt(item == 1 ? 0 : -1);
                reply.writeByteArray(info);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    private int printPage() {
        int width = PAPER_WIDTH;
        int height = 0;
        for (Placed p : page) {
            width = Math.max(width, p.width);
            height += p.height;
        }
        if (height == 0)
            return 0;
        Bitmap paper = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        paper.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(paper);
        int y = 0;
        for (Placed p : page) {
            int x = p.align == 1 ? (width - p.width) / 2 : p.align == 2 ? width - p.width - p.offset : p.offset;
            canvas.drawBitmap(p.bitmap, null, new Rect(x, y, x + p.width, y + p.height), null);
            y += p.height;
        }
        page.clear();
        File file = new File(pagesDir, "page-" + (pages.size() + 1) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            paper.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return 6;
        }
        pages.add(file);
        paperRows += height;
        return 0;
    }
}
