package com.belvazo.coi;

/**
 * Calls activity.checkUrlStatus(url) on its own thread once started.
 */
class MainUrlStatusThread extends Thread {
    final MainActivity activity;
    final String url;
    MainUrlStatusThread(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
    @Override
    public void run() {
        activity.checkUrlStatus(url);
    }
}
