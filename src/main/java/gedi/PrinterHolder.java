package gedi;

import br.com.alvonia.Logger;

/**
 * Printer state holder implementation
 */
public final class PrinterHolder extends br.com.alvonia.gedi.SafeParcelReader
{
    public final static Logger log = new Logger(PrinterHolder.class.getName());

    public GediService driver;


    // setters.

    void setBatteryLevel(int level)
    {
        // the level is not kept
    }

    
    /**
     * Accepted but discarded, so no closed state is stored here.
     */
    void setPrinterClosed(boolean state) 
    {
        // the state is not kept
    }
}
