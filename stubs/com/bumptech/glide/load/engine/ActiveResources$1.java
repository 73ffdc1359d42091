// Stand-in for Glide's ActiveResources$1 (its thread factory), here only the type that hands
// gedi.WorkerThread kind 2 the runnable to run at background priority.
package com.bumptech.glide.load.engine;

/**
 * Unlike Glide's, which is a ThreadFactory, this implements nothing and makes no threads.
 */
public class ActiveResources$1 {
    public ActiveResources$1() {
    }
}
