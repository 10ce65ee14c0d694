/*
 * Each constant is one shared instance, so arg1 is global mutable state.
 */
package cn.com.syvodor.global;

/**
 * GlobalObserver 的通知标签
 */
public enum ObTag {
	Delete, Refresh, Encrypt, Make, Notice, Key, Home, PhoneOn;

	public int arg1;
}
