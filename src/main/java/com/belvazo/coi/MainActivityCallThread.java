package com.belvazo.coi;

/**
 * Calls activity.checkUrlStatus(message) on its own thread once started.
 */
class MainActivityCallThread extends Thread {
    final MainActivity activity;
    final String message;
    MainActivityCallThread(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
    @Override
    public void run() {
        activity.checkUrlStatus(message);
    }
}
