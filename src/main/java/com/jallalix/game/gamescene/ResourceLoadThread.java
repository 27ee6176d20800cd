/*
 * Lowers its own priority to background, loads the loading scene's textures, then passes
 * loadingScene.a a c built with 2.93 and a ReloadListener wrapping this thread.
 */
package com.jallalix.game.gamescene;

import org.andengine.c.a.c;

class ResourceLoadThread extends Thread {
     final LoadingScene loadingScene;

    ResourceLoadThread(LoadingScene l) {
        super();
        loadingScene = l;
    }

    @Override
    public void run() {
        android.os.Process
                .setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        loadingScene.loadResources(loadingScene.getResources());
        loadingScene.a(new c(2.93f, new ReloadListener(
                this)));
    }
}
