// Stand-in for the PAX device access layer (com.pax.dal.IDAL) of a PAX terminal: only the printer
// it hands out is used. NeptuneLiteUser gives the stand-in one.
package com.pax.dal;

public interface IDAL {
    IPrinter getPrinter();
}
