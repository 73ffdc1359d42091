/*
 * Broadcast receiver whose work is chosen by its id. Id 0 sends two setParams calls through the
 * owner's service on every broadcast; any other id reads the "level" extra of the intent.
 */
package gedi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

public final class EventReceiver extends BroadcastReceiver
{
	public final int classId;
	public final CardReaderController owner;

	public EventReceiver(CardReaderController owner, int classId)
	{
		this.classId = classId;
		this.owner = owner;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		switch (classId)
		{
			case 0: // Screen On
			{
		        try
		        {
					// Item 2 is set to 2 and then to 1, in that order; if the first call throws,
					// the second is skipped.
					owner.service.setParams(2, 2);
					owner.service.setParams(2, 1);
		        }
		        catch (RemoteException ex)
		        {
					ex.printStackTrace();
		        }
		        catch (Exception ex)
		        {
		        	// Any failure other than a RemoteException also unregisters the owner's
		        	// receiver, which GediManager sets to this id 0 instance, so it stops getting
		        	// screen-on broadcasts; a failed unregister is only logged.
		        	ex.printStackTrace();		        	
			        try
			        {
			        	CardReaderController.log.error("Error opening/Close card reader.");
						context.unregisterReceiver(owner.receiver);
					}
			        catch (Exception e1)
			        {
						e1.printStackTrace();
			        	CardReaderController.log.error("Error unregisterReceiver");
					}
		        }
				
				break;
			}
				
			default: //Battery
			{
				intent.getIntExtra("level", 0);
				break;
			}
		}
	}
}
