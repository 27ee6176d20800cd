/*
 * Holds a name and a boxed enabled flag, which may be null.
 */
package com.jallalix.game.fish;

public class SpawnOption
{
    public String name;
    public Boolean enabled;
}
