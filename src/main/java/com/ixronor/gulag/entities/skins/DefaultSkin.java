/*
 * Cuts an actor's sprite sheet into standing, aiming, running and firing frames for each weapon.
 * On every update it points the inherited drawing fields at the set that matches the owner's
 * primary weapon type. The constructor builds every region and animation once from the given
 * graphic, so update only swaps references and creates no textures per frame. Each weapon uses
 * three 16-pixel rows starting at its region constant: poses and run frames on the first row, fire
 * frames on the second, and ladder fire frames on the third.
 */
package com.ixronor.gulag.entities.skins;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixronor.gulag.entities.Actor;

public class DefaultSkin extends ActorSkin {
	
	/**
	 * Vertical pixel offsets of each weapon block inside graphic. Consecutive blocks are 0x30 (48)
	 * apart, which fits the three 16-pixel rows each block reads, so a block placed closer would
	 * share rows with the one above it.
	 */
	private static final int PISTOL_REGION = 0x70; 
	private static final int RIFLE_REGION = 0xA0;
	private static final int SHOTGUN_REGION = 0xD0;
	private static final int AK_REGION = 0x100;
	
	/**
	 * Each array length matches its fill loop bound exactly; changing one without the other leaves
	 * null frames in the animation or throws ArrayIndexOutOfBoundsException.
	 */
	TextureRegion[] txPistolRun = new TextureRegion[4];
	TextureRegion[] txPistolFire = new TextureRegion[2];
	TextureRegion[] txPistolFireLadder = new TextureRegion[2];
	TextureRegion[] txRifleRun = new TextureRegion[4];
	TextureRegion[] txRifleFire = new TextureRegion[6];
	TextureRegion[] txRifleFireLadder = new TextureRegion[2];
	TextureRegion[] txShotgunRun = new TextureRegion[4];
	TextureRegion[] txShotgunFire = new TextureRegion[7];
	TextureRegion[] txShotgunFireLadder = new TextureRegion[2];
	TextureRegion[] txAkRun = new TextureRegion[4];
	TextureRegion[] txAkFire = new TextureRegion[2];
	TextureRegion[] txAkFireLadder = new TextureRegion[2];
	
	TextureRegion sPistolStand, sPistolAim, sPistolAimLadder;
	Animation aPistolRun, aPistolFireLadder, aPistolFire;
	
	TextureRegion sRifleStand, sRifleAim, sRifleAimLadder;
	Animation aRifleRun, aRifleFireLadder, aRifleFire;
	
	TextureRegion sShotgunStand, sShotgunAim, sShotgunAimLadder;
	Animation aShotgunRun, aShotgunFireLadder, aShotgunFire;
	
	TextureRegion sAkStand, sAkAim, sAkAimLadder;
	Animation aAkRun, aAkFireLadder, aAkFire;
	
	@Override
	public void update(float dt) {
		// The base update runs first, so the assignments below only take effect for later reads,
		// not during this call's base update.
		super.update(dt);
		
		// With no primary weapon the drawing fields keep whatever they were last set to, rather
		// than falling back to the defaults.
		if (owner.primary == null ) return;
		switch (owner.primary.type) {
			case PISTOL:
				sAim = sPistolAim;
				aUsePrimary = aPistolFire;
				sAimOnLadderUpper = sPistolAimLadder;
				aUsePrimaryLadder = aPistolFireLadder;
				sStandUpper = sPistolStand;
				aRunUpper = aPistolRun;
				break;
			case SHOTGUN:
				sAim = sShotgunAim;
				aUsePrimary = aShotgunFire;
				sAimOnLadderUpper = sShotgunAimLadder;
				aUsePrimaryLadder = aShotgunFireLadder;
				sStandUpper = sShotgunStand;
				aRunUpper = aShotgunRun;
				break;
			case AK:
				sAim = sAkAim;
				aUsePrimary = aAkFire;
				sAimOnLadderUpper = sAkAimLadder;
				aUsePrimaryLadder = aAkFireLadder;
				sStandUpper = sAkStand;
				aRunUpper = aAkRun;
				break;
			case RIFLE:
				sAim = sRifleAim;
				aUsePrimary = aRifleFire;
				sAimOnLadderUpper = sRifleAimLadder;
				aUsePrimaryLadder = aRifleFireLadder;
				sStandUpper = sRifleStand;
				aRunUpper = aRifleRun;
				break;
		// Any other weapon type restores the base class default aim and fire visuals and sets
		// sStandUpper to null; aRunUpper is not assigned in this branch.
		default:
			sAim = sAim_Default;
			aUsePrimary = aUsePrimary_Default;
			sAimOnLadderUpper = sAimOnLadderUpper_Default;
			aUsePrimaryLadder = aUsePrimaryLadder_Default;
			sStandUpper = null;
			break;				
		}
	}
	
	public DefaultSkin(Actor entity, TextureRegion graphic) {
		super(entity, graphic);
		
		// Pistol
		sPistolStand = new TextureRegion(graphic, 0x20, PISTOL_REGION, 0x10, 0x10);
		// On the first row, aim sits at x 0, ladder aim at x 0x10 and stand at x 0x20, so the
		// first three cells hold the poses.
		sPistolAim = new TextureRegion(graphic, 0, PISTOL_REGION, 0x10, 0x10);
		sPistolAimLadder = new TextureRegion(graphic, 0x10, PISTOL_REGION, 0x10, 0x10);
			
		int i;
		
		// Run frames start at the fourth cell: (i + 3) * 0x10 gives x 48, 64, 80 and 96 for i = 0
		// to 3.
		for (i = 0; i < 4; i++) {
			txPistolRun[i] = new TextureRegion(graphic, (i + 3) * 0x10, PISTOL_REGION, 0x10, 0x10);
		}
		for (i = 0; i < 2; i++) {
			txPistolFire[i] = new TextureRegion(graphic, i * 0x10, PISTOL_REGION + 0x10, 0x10, 0x10);
		}
		for (i = 0; i < 2; i++) {
			txPistolFireLadder[i] = new TextureRegion(graphic, i * 0x10, PISTOL_REGION + 0x20, 0x10, 0x10);
		}
			
		// Animation takes seconds per frame, so four run frames at 0.1 s cycle in 0.4 s and the
		// two pistol fire frames at 0.05 s last 0.1 s in all.
		aPistolRun = new Animation(.1f, txPistolRun);
		aPistolFireLadder = new Animation(.05f, txPistolFireLadder);
		aPistolFire = new Animation(.05f, txPistolFire);
		
		// Rifle 
		sRifleStand = new TextureRegion(graphic, 0x20, RIFLE_REGION, 0x10, 0x10);
		sRifleAim = new TextureRegion(graphic, 0, RIFLE_REGION, 0x10, 0x10);
		sRifleAimLadder = new TextureRegion(graphic, 0x10, RIFLE_REGION, 0x10, 0x10);
			
		for (i = 0; i < 4; i++) {
			txRifleRun[i] = new TextureRegion(graphic, (i + 3) * 0x10, RIFLE_REGION, 0x10, 0x10);
		}
		// Rifle fire spans six cells of the second row, x 0 to 80.
		for (i = 0; i < 6; i++) {
			txRifleFire[i] = new TextureRegion(graphic, i * 0x10, RIFLE_REGION + 0x10, 0x10, 0x10);
		}
		for (i = 0; i < 2; i++) {
			txRifleFireLadder[i] = new TextureRegion(graphic, i * 0x10, RIFLE_REGION + 0x20, 0x10, 0x10);
		}
			
		aRifleRun = new Animation(.1f, txRifleRun);
		aRifleFireLadder = new Animation(.2f, txRifleFireLadder);
		// At 0.2 s per frame the six rifle fire frames take 1.2 s, twelve times the pistol's shot.
		aRifleFire = new Animation(.2f, txRifleFire);
		
		// Shotgun
		sShotgunStand = new TextureRegion(graphic, 0x20, SHOTGUN_REGION, 0x10, 0x10);
		sShotgunAim = new TextureRegion(graphic, 0, SHOTGUN_REGION, 0x10, 0x10);
		sShotgunAimLadder = new TextureRegion(graphic, 0x10, SHOTGUN_REGION, 0x10, 0x10);
		
		for (i = 0; i < 4; i++) {
			txShotgunRun[i] = new TextureRegion(graphic, (i + 3) * 0x10, SHOTGUN_REGION, 0x10, 0x10);
		}
		// Seven shotgun fire frames reach x 96; at 0.2 s each the full shot lasts 1.4 s.
		for (i = 0; i < 7; i++) {
			txShotgunFire[i] = new TextureRegion(graphic, i * 0x10, SHOTGUN_REGION + 0x10, 0x10, 0x10);
		}
		for (i = 0; i < 2; i++) {
			txShotgunFireLadder[i] = new TextureRegion(graphic, i * 0x10, SHOTGUN_REGION + 0x20, 0x10, 0x10);
		}
			
		aShotgunRun = new Animation(.1f, txShotgunRun);
		aShotgunFireLadder = new Animation(.2f, txShotgunFireLadder);
		aShotgunFire = new Animation(.2f, txShotgunFire);

		// Ak
		sAkStand = new TextureRegion(graphic, 0x20, AK_REGION, 0x10, 0x10);
		sAkAim = new TextureRegion(graphic, 0, AK_REGION, 0x10, 0x10);
		sAkAimLadder = new TextureRegion(graphic, 0x10, AK_REGION, 0x10, 0x10);
			
		for (i = 0; i < 4; i++) {
			txAkRun[i] = new TextureRegion(graphic, (i + 3) * 0x10, AK_REGION, 0x10, 0x10);
		}
		for (i = 0; i < 2; i++) {
			txAkFire[i] = new TextureRegion(graphic, i * 0x10, AK_REGION + 0x10, 0x10, 0x10);
		}
		for (i = 0; i < 2; i++) {
			txAkFireLadder[i] = new TextureRegion(graphic, i * 0x10, AK_REGION + 0x20, 0x10, 0x10);
		}
			
		aAkRun = new Animation(.1f, txAkRun);
		aAkFireLadder = new Animation(.05f, txAkFireLadder);
		aAkFire = new Animation(.05f, txAkFire);
	}
	
}
