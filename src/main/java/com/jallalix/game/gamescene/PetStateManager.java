/*
 * Keeps the pet's mood in one shared instance: eat() moves up a PetState after eatLimit meals, and
 * update() moves down after waitSeconds whole seconds without a meal. pause() saves state, wait,
 * meal count and a timestamp to SettingStore, and resume() replays the time spent away. The
 * listener hears onDone() on each drop and onCancel() on reset().
 */
package com.jallalix.game.gamescene;

import android.app.Activity;
import android.util.Log;

import com.jallalix.game.level.SettingStore;

import java.util.Date;

public class PetStateManager {
	private OnFinishListener listener = null;
	private static PetStateManager instance = null;
	PetState state;
	private long waitTime = 0;
	private int eatCount = 0;
	private float elapsed = 0;

	private PetStateManager() {
	}

	/**
	 * Matches the saved name exactly and returns null when no state has that name.
	 */
	private static PetState stateFromName(String stateName) {
		for (PetState s : PetState.values()) {
			if (s.stateName.compareTo(stateName) == 0)
				return s;
		}
		return null;
	}

	public static PetStateManager getInstance() {
		if (instance == null) {
			instance = new PetStateManager();
		}
		return instance;
	}

	private void setState(PetState s) {
		state = s;
		waitTime = 0;
		eatCount = 0;
	}

	/**
	 * Replays time away by walking down from the saved state: each state either keeps the
	 * remaining wait or has its waitSeconds subtracted. Example: NORMAL with 30000 s leaves 1200
	 * after its 28800, and SAD (43200) keeps that, giving SAD with waitTime 1200. VERY_SAD has 0
	 * seconds, so reaching it ends in VERY_SAD with waitTime 0.
	 */
	private void restoreState(PetState savedState, long wait) {
		int i=0;
		for (PetState s : PetState.values()) {
			if (s == savedState)
				break;
			i++;
		}
		boolean done = false;
		for (int j=i;j>=0;j--){
			PetState s = PetState.values()[j];
			if (wait<s.waitSeconds){
				setState(PetState.values()[j]);
				waitTime = wait;
				done=true;
				break;
			}
			wait-=s.waitSeconds;
		}
		if(done==false){
			setState(PetState.VERY_SAD);
		}		
	}
	
	/**
	 * These step one place down or up in declaration order, with VERY_SAD and HAPPY staying where
	 * they are.
	 */
	private static PetState previousState(PetState s) {
			if (s == PetState.values()[0]){
				return PetState.values()[0];
			}
		for (int i = 1; i < PetState.values().length; i++) {
			if (PetState.values()[i] == s)
				return PetState.values()[i - 1];
		}
		return null;
	}
	
	private static PetState nextState(PetState s) {
		PetState last = PetState.values()[PetState.values().length-1];
		if (s == last){
			return last;
		}
		for (int i = 0; i < PetState.values().length-1; i++) {
			if (PetState.values()[i] == s)
				return PetState.values()[i + 1];
		}
		return null;
	}
	
	private void resetAll() {
		state = PetState.VERY_SAD;
		waitTime = 0;
		eatCount = 0;
		elapsed = 0;
	}
	
	/**
	 * Counts whole seconds: once elapsed passes 1.0 it is zeroed, dropping any excess, and
	 * waitTime grows by one. VERY_SAD never drops further.
	 */
	public void update(float dt) {
		elapsed += dt;
		if (elapsed > 1.0f) {
			elapsed = 0;
			waitTime += 1; // tang` time
			if (waitTime >= state.waitSeconds && state!=PetState.VERY_SAD) {
				Log.w("xxx", ", wait:" + waitTime + "state: " + state.stateName);
				setState(previousState(state));
				if (this.listener != null) this.listener.onDone();
				Log.w("xxx", "change to state: " + state.stateName + ", listener: " + this.listener);
			}
		}
	}
	public void resume(Activity context){
		String lastState = SettingStore.pisuState;
		
		if(lastState==null){
			resetAll();
		}else{
			PetState newState = stateFromName(lastState);
			
			
			// The saved time is in milliseconds; both ends become seconds, and time away is added
			// to the saved wait, e.g. 500 s away plus 100 saved gives 600.
			long lastCheckTime = SettingStore.pisuLastCheckTime/1000;
			long currentTime = (new Date().getTime())/1000;
			long preWait = SettingStore.pisuWaitSecs;
			long totalWait = (currentTime-lastCheckTime)+preWait;
			
			this.restoreState(newState, totalWait);
			
			int preEat = SettingStore.pisuEatFishCount;
			// The saved meal count applies only if the replay kept the same state; a drop notifies
			// the listener instead.
			if(newState==this.state){				
				this.eatCount = preEat;
			}else{
				if(this.listener!=null){
					this.listener.onDone();
				}
			}
			Log.w("xxxxxx", "resume: lastCheckTime: "+lastCheckTime+", currentTime: "+currentTime+", preWait: "+preWait+", totalWait: "+totalWait+", eat: " + eatCount+ ", preEat: " + preEat+ ", state: " + state.stateName + ", wait: " + waitTime);
		}
	}
	
	public void setListener(OnFinishListener l) {
		listener = l;
	}
	public void reset() {
		resetAll();
		if (this.listener != null) this.listener.onCancel();
	}
	public void pause(Activity context){
		long lastSecs = (new Date().getTime());
		SettingStore.pisuWaitSecs = waitTime;
		SettingStore.pisuEatFishCount = eatCount;
		SettingStore.pisuState = state.stateName;
		SettingStore.pisuLastCheckTime = lastSecs;
		
		SettingStore.save(context);
		Log.w("xxxxxxx", "pause: wait: " + waitTime+", eat: " + eatCount+ ", state: " + state.stateName + " ,lastSecs: "+lastSecs);
    }
	/**
	 * Each meal restarts the wait clock; reaching eatLimit moves up one state, which clears the
	 * count, so the 20th meal in NORMAL gives HAPPY. HAPPY never moves up.
	 */
	public void eat() {
		eatCount++;
		waitTime = 0;
		Log.w("xxx", ", eat:" + eatCount + "state: " + state.stateName);

		if (eatCount >= state.eatLimit && state!=PetState.HAPPY) {
			setState(nextState(state));
			Log.w("xxx", "change to state: " + state.stateName);
		}
	}

	public PetState getState() {
		return state;
	}
	

}
