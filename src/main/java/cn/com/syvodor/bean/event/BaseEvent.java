package cn.com.syvodor.bean.event;

/** Base of the app's event-bus events. */
public class BaseEvent {
}
