/*
 * Declares start, pause and stop for objects with a run cycle; nothing here fixes their call
 * order.
 */
package com.jallalix.game.fish;

public interface Lifecycle
{
    void start();

    void pause();

    void stop();
}
