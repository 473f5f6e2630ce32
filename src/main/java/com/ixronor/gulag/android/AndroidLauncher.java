/*
 * Starts the game on Android: when the activity is created, it passes a new game instance with
 * default backend settings to libGDX, which then runs it.
 */
package com.ixronor.gulag.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.ixronor.gulag.GameMain;

public class AndroidLauncher extends AndroidApplication {
	private GameMain mygame;

	@Override
	public void onCreate (Bundle savedInstanceState) {
		// Android requires the superclass call before the activity does its own setup.
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		mygame = new GameMain();
		initialize(mygame, config);
	}
}
