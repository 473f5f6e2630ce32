/*
 * Slices an actor's sprite sheet into per-weapon pose and animation sets, plus a separate
 * carried-weapon sprite. Each frame it selects the set that matches the owner's primary weapon
 * type. The constructor does all the slicing once, in three-row blocks per weapon, and then cuts
 * the weapon icon from the top row. update afterwards only reassigns the inherited drawing fields.
 * weaponShown tells the base class whether that carried sprite applies.
 */
package com.ixronor.gulag.entities.skins;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixronor.gulag.entities.Actor;
import com.ixronor.gulag.util.Globals;

public class VeraSkin extends ActorSkin {
	
	/**
	 * Y offsets of the weapon blocks in graphic, 48 pixels apart. That gap holds three 16-pixel
	 * rows: poses and run frames, then fire frames, then ladder fire frames.
	 */
	private static final int PISTOL_REGION = 0x70; 
	private static final int RIFLE_REGION = 0xA0;
	private static final int SHOTGUN_REGION = 0xD0;
	private static final int AK_REGION = 0x100;
	
	/**
	 * Array sizes equal the frame counts the constructor loops write; a mismatch either leaves
	 * null entries inside an animation or overflows the array.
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
	
	public VeraSkin(Actor entity, TextureRegion graphic) {
		super(entity, graphic);

		// Pistol
		sPistolStand = new TextureRegion(graphic, 0x20, PISTOL_REGION, 0x10, 0x10);
		sPistolAim = new TextureRegion(graphic, 0, PISTOL_REGION, 0x10, 0x10);
		sPistolAimLadder = new TextureRegion(graphic, 0x10, PISTOL_REGION, 0x10, 0x10);
			
		int i;
		
		// (i + 3) * 0x10 skips the three pose cells, so the run frames sit at x 48, 64, 80 and 96.
		for (i = 0; i < 4; i++) {
			txPistolRun[i] = new TextureRegion(graphic, (i + 3) * 0x10, PISTOL_REGION, 0x10, 0x10);
		}
		for (i = 0; i < 2; i++) {
			txPistolFire[i] = new TextureRegion(graphic, i * 0x10, PISTOL_REGION + 0x10, 0x10, 0x10);
		}
		for (i = 0; i < 2; i++) {
			txPistolFireLadder[i] = new TextureRegion(graphic, i * 0x10, PISTOL_REGION + 0x20, 0x10, 0x10);
		}
			
		// The first Animation argument is the duration of each frame: 4 × 0.1 s gives a 0.4 s run
		// cycle, and 2 × 0.05 s gives a 0.1 s pistol shot.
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
		for (i = 0; i < 6; i++) {
			txRifleFire[i] = new TextureRegion(graphic, i * 0x10, RIFLE_REGION + 0x10, 0x10, 0x10);
		}
		for (i = 0; i < 2; i++) {
			txRifleFireLadder[i] = new TextureRegion(graphic, i * 0x10, RIFLE_REGION + 0x20, 0x10, 0x10);
		}
			
		aRifleRun = new Animation(.1f, txRifleRun);
		aRifleFireLadder = new Animation(.2f, txRifleFireLadder);
		// Six rifle fire frames at 0.2 s each make a 1.2 s firing animation.
		aRifleFire = new Animation(.2f, txRifleFire);
		
		// Shotgun
		sShotgunStand = new TextureRegion(graphic, 0x20, SHOTGUN_REGION, 0x10, 0x10);
		sShotgunAim = new TextureRegion(graphic, 0, SHOTGUN_REGION, 0x10, 0x10);
		sShotgunAimLadder = new TextureRegion(graphic, 0x10, SHOTGUN_REGION, 0x10, 0x10);
		
		for (i = 0; i < 4; i++) {
			txShotgunRun[i] = new TextureRegion(graphic, (i + 3) * 0x10, SHOTGUN_REGION, 0x10, 0x10);
		}
		for (i = 0; i < 7; i++) {
			txShotgunFire[i] = new TextureRegion(graphic, i * 0x10, SHOTGUN_REGION + 0x10, 0x10, 0x10);
		}
		for (i = 0; i < 2; i++) {
			txShotgunFireLadder[i] = new TextureRegion(graphic, i * 0x10, SHOTGUN_REGION + 0x20, 0x10, 0x10);
		}
			
		aShotgunRun = new Animation(.1f, txShotgunRun);
		aShotgunFireLadder = new Animation(.2f, txShotgunFireLadder);
		// Seven shotgun fire frames at 0.2 s each run 1.4 s.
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
		
		// The weapon icon is read from y 0, above every weapon block, at x 0x70 (112), the eighth
		// 16-pixel cell.
		sWeapon = new TextureRegion(graphic, 0x70, 0x0, 0x10, 0x10);
		// The Sprite covers the whole 16×16 icon, since its source rectangle starts at 0,0
		// relative to sWeapon.
		carryWeapon = new Sprite(sWeapon, 0, 0, 0x10, 0x10);
	}
	
	@Override
	public boolean weaponShown() {
		// True only when a primary exists and its type differs from the global default primary's
		// type; a null primary gives false without reading its type.
		return owner.primary != null && owner.primary.type != Globals.gv_defaultPrimary.type;
	}
	
	@Override
	public void update(float dt) {
		// Reassignment happens after the base update, so this call's base update still sees the
		// previous selection.
		super.update(dt);
		
		// A missing primary leaves every drawing field as it was set last time.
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
			// Unlisted types get the base defaults for aiming and firing, and sStandUpper becomes
			// null; aRunUpper is left as previously assigned.
			default:
				sAim = sAim_Default;
				aUsePrimary = aUsePrimary_Default;
				sAimOnLadderUpper = sAimOnLadderUpper_Default;
				aUsePrimaryLadder = aUsePrimaryLadder_Default;
				sStandUpper = null;
				break;				
		}
	}
}
