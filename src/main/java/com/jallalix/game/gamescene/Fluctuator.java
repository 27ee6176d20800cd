/*
 * Holds a value with a minimum, maximum and step size; the value starts at the minimum, and
 * reset() puts it back there.
 */
package com.jallalix.game.gamescene;

import java.util.Random;

public class Fluctuator {
  private Random random = new Random();

  private float minValue;
  private float maxValue;
  private float step;
  
  private float value;
  
  private boolean paused;
  
  /**
   * Defaults give a range of 0 to 1 with step 0.1, starting unpaused at 0.
   */
  public Fluctuator() {
    minValue = 0;
    maxValue = 1;
    step = 0.1f;
    this.value = minValue;
    this.paused = false;
  }

  public Fluctuator(float minValue, float maxValue, float step) {
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.step = step;
    
    this.value = this.minValue;
    
    this.paused = false;
  }

  public void reset() {
    this.value = this.minValue;
  }
}
