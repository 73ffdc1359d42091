/*
 * Ties the card reader's GediService to its screen-on receiver and holds the logger that receiver
 * writes errors to.
 */
package gedi;

import br.com.alvonia.Logger;

public final class CardReaderController extends okio.Okio
{
	public static final Logger log = new Logger(CardReaderController.class.getName());
	
	public GediService service;
    public EventReceiver receiver;
}
