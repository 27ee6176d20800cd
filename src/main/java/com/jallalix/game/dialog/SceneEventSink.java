/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.jallalix.game.dialog;

public interface SceneEventSink {
}
