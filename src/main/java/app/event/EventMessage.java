package app.event;

import android.os.Bundle;

/**
 * Description:  This object class is used by EventBus to publish events
 */

public class EventMessage {
	/** The name of the item should be sent */
	private String eventName;
	/** Object or field names that need to be sent */
	private Bundle bundle;
	
	/**
	 * Private so instances come only from create.
	 */
	private EventMessage(String eventName, Bundle bundle){
		this.eventName = eventName;
		this.bundle = bundle;
	}
	
	/**
	 * Neither argument is checked; null name or bundle is stored as given.
	 */
	public static EventMessage create(String eventName, Bundle bundle){
		return new EventMessage(eventName, bundle);
	}
	
	public Bundle getBundle() {
		return bundle;
	}
	
	public String getEventName() {
		return eventName;
	}
}
