/*
 * One shared Observable whose notifyObservers always delivers, because it marks itself changed
 * first. java.util.Observable calls observers synchronously on the caller's thread, which is why
 * BaseFragment posts to the UI thread.
 */
package com.talralin.util.global;

import java.util.Observable;

/** The app-wide observable: every notification reaches all observers added to it. */
public class GlobalObserver extends Observable {
    private static final GlobalObserver instance = new GlobalObserver();

    public static GlobalObserver getInstance() {
        return instance;
    }

    /** Marks the observable changed first, without which Observable delivers nothing. */
    @Override
    public synchronized void notifyObservers(Object arg) {
        // The no-argument notifyObservers passes null to this method, so both forms deliver.
        setChanged();
        super.notifyObservers(arg);
    }
}
