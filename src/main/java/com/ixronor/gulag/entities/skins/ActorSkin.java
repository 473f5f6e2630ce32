/*
 * Cuts an actor's frames out of one sprite sheet laid out as a grid of 16x16 cells and draws the
 * actor as two layered sprites, a lower body and an upper body. Each frame, update first mirrors
 * the sprites to the owner's facing and then picks a region for the lower body and then the upper
 * body. It picks from the owner's state, aim, health and velocity, unless a custom animation
 * started with playLowerAnimation or playUpperAnimation overrides it. draw then positions, fades
 * and layers the carried weapon, the two body halves and the back weapon, so update should run
 * before draw each frame. The two halves share the lowerTicks clock while running, which keeps
 * their cycles in step.
 */
package com.ixronor.gulag.entities.skins;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixronor.gulag.entities.Actor;
import com.ixronor.gulag.entities.Actor.State;
import com.ixronor.gulag.game.Assets;

public class ActorSkin {

	/**
	 * Frame arrays filled by the constructor; each array's length is the frame count of the
	 * animation built from it.
	 */
	protected TextureRegion[] txDead = new TextureRegion[2];
	protected TextureRegion[] txAimWalk = new TextureRegion[2];
	protected TextureRegion[] txWeaponWalk = new TextureRegion[4];
	protected TextureRegion[] txWalk = new TextureRegion[4];
	protected TextureRegion[] txUsePrimary = new TextureRegion[2];
	protected TextureRegion[] txUsePrimaryLadder = new TextureRegion[2];
	protected TextureRegion[] txUseSecondary = new TextureRegion[2];
	protected TextureRegion[] txUseSecondaryLadder = new TextureRegion[2];
	protected TextureRegion[] txClimb = new TextureRegion[4];
	protected TextureRegion[] txAimFall = new TextureRegion[2];
	protected TextureRegion[] txMelee = new TextureRegion[3];
	protected TextureRegion[] txAimMelee = new TextureRegion[3];
	protected TextureRegion[] txFall = new TextureRegion[2];
	protected TextureRegion[] txAim = new TextureRegion[2];
	protected TextureRegion[] txHurt = new TextureRegion[2];
	protected Animation aFire;
	protected Animation aFireLadder;

	public Animation aRunUpper;
	
	/**
	 * When non-null, these override all state-based frame choice for their half until a
	 * NORMAL-mode animation finishes; looping modes stay until replaced.
	 */
	protected Animation aCustomUpperAnimation;
	protected Animation aCustomLowerAnimation;
	
	
	/**
	 * Seconds elapsed in the current lower and upper animations; they only reset through the play
	 * and reset methods, not on state changes.
	 */
	private float lowerTicks;
	private float upperTicks;
	
	
	protected Actor owner;
	
	// Weapon prop
	protected TextureRegion backAk;
	protected TextureRegion backRifle;
	protected TextureRegion backShotgun;
	public Sprite backWeapon;
	
	protected TextureRegion sAimOnLadderUpper_Default;
	protected TextureRegion sHurt;
	protected TextureRegion sRunUpper;
	protected TextureRegion sStandUpper;
	
	protected TextureRegion sAimOnLadderUpper;
	
	
	/**
	 * sAim and sAim_Default start as the same region; updateUpperBody reads only sAim.
	 */
	protected TextureRegion sAim_Default;
	protected TextureRegion sAim;
	protected TextureRegion sRecover;
	protected TextureRegion sAimOnLadder;
	protected TextureRegion sStand;

	protected Animation aUsePrimary_Default;
	public Animation aUsePrimary;
	protected Animation aUsePrimaryLadder_Default;
	public Animation aUsePrimaryLadder;
	public Animation aUseSecondary;
	public Animation aUseSecondaryLadder;
	public Animation aMelee;
	public Animation aAimMelee;

	protected Animation aWeaponWalk;
	protected Animation aWalk;
	protected Animation aAimWalk;
	protected Animation aClimb;
	protected Animation aHurt;
	protected Animation aAimJump;
	protected Animation aJump;
	protected TextureRegion sWeapon;
	public Sprite carryWeapon;
	
	public Sprite lowerBody;
	public Sprite upperBody;
	
	
	/**
	 * Cell (col,row) of graphic sits at x=col*16, y=row*16; for example txWalk takes columns 3 to
	 * 6 of row 0, so x runs 48, 64, 80, 96.
	 */
	public ActorSkin(Actor entity,TextureRegion graphic){
		owner = entity;
		// Weapon Sprite info
		backAk = Assets.instance.props.txAk;
		backRifle = Assets.instance.props.txRifle;
		backShotgun = Assets.instance.props.txShotgun;

		
		backWeapon = new Sprite(backAk);
		
		// Walking
		txWalk[0] = new TextureRegion(graphic,3*16,0,16,16);
		txWalk[1] = new TextureRegion(graphic,4*16,0,16,16);
		txWalk[2] = new TextureRegion(graphic,5*16,0,16,16);
		txWalk[3] = new TextureRegion(graphic,6*16,0,16,16);
		
		txAimWalk[0] = new TextureRegion(graphic,0,0,16,16);
		txAimWalk[1] = new TextureRegion(graphic,16,0,16,16);
		
		txMelee[0] = new TextureRegion(graphic,3*16,64,16,16);
		txMelee[1] = new TextureRegion(graphic,4*16,64,16,16);
		txMelee[2] = new TextureRegion(graphic,5*16,64,16,16);
		
		txAimMelee[0] = new TextureRegion(graphic,3*16,48,16,16);
		txAimMelee[1] = new TextureRegion(graphic,4*16,48,16,16);
		txAimMelee[2] = new TextureRegion(graphic,5*16,48,16,16);
		
		// Weapon Walk
		txWeaponWalk[0] = new TextureRegion(graphic,4*16,16,16,16);
		txWeaponWalk[1] = new TextureRegion(graphic,5*16,16,16,16);
		txWeaponWalk[2] = new TextureRegion(graphic,6*16,16,16,16);
		txWeaponWalk[3] = new TextureRegion(graphic,7*16,16,16,16);
		// Fall
		txFall[0] = new TextureRegion(graphic,2*16,16,16,16);
		txFall[1] = new TextureRegion(graphic,3*16,16,16,16);
		// Aim Fall
		txAimFall[0] = new TextureRegion(graphic,0,16,16,16);
		txAimFall[1] = new TextureRegion(graphic,16,16,16,16);
		
		// Climbing
		txClimb[0] = new TextureRegion(graphic,0,32,16,16);
		txClimb[1] = new TextureRegion(graphic,16,32,16,16);
		txClimb[2] = new TextureRegion(graphic,16*2,32,16,16);
		txClimb[3] = new TextureRegion(graphic,3*16,32,16,16);
		
		
		// Using Primary Fire
		txUsePrimaryLadder[0] = new TextureRegion(graphic,6*16,32,16,16);
		txUsePrimaryLadder[1] = new TextureRegion(graphic,7*16,32,16,16);
		
		txUsePrimary[0] = new TextureRegion(graphic,1*16,48,16,16);
		txUsePrimary[1] = new TextureRegion(graphic,2*16,48,16,16);
		
		// Using Secondary Fire
		txUseSecondaryLadder[0] = new TextureRegion(graphic,6*16,32,16,16);
		txUseSecondaryLadder[1] = new TextureRegion(graphic,7*16,32,16,16);
		
		txUseSecondary[0] = new TextureRegion(graphic,1*16,48,16,16);
		txUseSecondary[1] = new TextureRegion(graphic,2*16,48,16,16);
		
		// Aiming
		txAim[0] = new TextureRegion(graphic,0,48,16,16);
		txAim[1] = new TextureRegion(graphic,16,48,16,16);
		// Hurt
		txHurt[0] = new TextureRegion(graphic,0,64,16,16);
		txHurt[1] = new TextureRegion(graphic,16,64,16,16);
	
		// Being dead
		txDead[0] = new TextureRegion(graphic,0,80,16,16);
		txDead[1] = new TextureRegion(graphic,16,80,16,16);
		
		// Aiming Default
		sAimOnLadderUpper = sAimOnLadderUpper_Default = new TextureRegion(graphic,5*16,32,16,16);
		// sAim is the same cell (0,48) as txAim[0].
		sAim = sAim_Default = new TextureRegion(graphic,0,48,16,16);
		
		// Recovering from getting hurt
		sRecover = new TextureRegion(graphic,32,64,16,16);
		
		// Aiming on ladder
		sAimOnLadder = new TextureRegion(graphic,4*16,32,16,16);
		
		// Standing
		sStand = new TextureRegion(graphic,32,0,16,16);
		
		// Firing
		aUsePrimary = aUsePrimary_Default = new Animation(0.1f,txUsePrimary);
		aUsePrimaryLadder = aUsePrimaryLadder_Default = new Animation(0.1f,txUsePrimaryLadder);
		aUseSecondary = new Animation(0.1f,txUseSecondary);
		aUseSecondaryLadder = new Animation(0.1f, txUseSecondaryLadder);
		// Melee
		aMelee = new Animation(0.075f, txMelee);
		aAimMelee = new Animation(0.075f, txAimMelee);
		// Walking
		aWeaponWalk = new Animation(0.1f,txWeaponWalk);
		aWalk = new Animation(0.1f,txWalk);
		aAimWalk = new Animation(0.1f, txAimWalk);
		// Climbing
		aClimb = new Animation(0.15f,txClimb);
		// Hurt
		aHurt = new Animation(0.25f,txHurt);
		// Fall
		aAimJump = new Animation(0.25f,txAimFall);
		aJump = new Animation(0.25f,txFall);
		
		
		// Carrying
		sWeapon = new TextureRegion(graphic,7*16,0,16,16);
		carryWeapon = new Sprite(sWeapon,0,0,16,16);
		
		// Both halves start on the whole sheet, 16x16 with the origin at the centre, so scaling
		// and rotation pivot on the actor's middle.
		lowerBody = new Sprite(new TextureRegion(graphic),0,0,16,16);
		lowerBody.setSize(16,16);
		lowerBody.setOrigin(8, 8);
		
		upperBody = new Sprite(new TextureRegion(graphic),0,0,16,16);
		upperBody.setSize(16, 16);
		upperBody.setOrigin(8,8);
	}
	
	/**
	 * Only checks that the sprite exists; the constructor always creates carryWeapon, so this is
	 * true unless it is later set to null.
	 */
	public boolean weaponShown(){
		if(carryWeapon != null) return true;
		else return false;
	}
	
	/**
	 * Facing left mirrors the lower body and the carried weapon horizontally, but flips the upper
	 * body vertically; draw later rotates the upper body to aimAngle.
	 */
	public void update(float dt){
		// Update relative to direction you are facing.
		if(owner.facingRight){
			lowerBody.setScale(1,1);
			upperBody.setScale(1,1);
			if(carryWeapon != null) carryWeapon.setScale(1, 1);
		}else{
			lowerBody.setScale(-1,1);
			upperBody.setScale(1,-1);
			if(carryWeapon != null) carryWeapon.setScale(-1,1);
		}
		
		// Update depending on current state
		updateLowerBody(dt);
		updateUpperBody(dt);	
	}
	
	/**
	 * Restarts the clock so the custom animation begins at its first frame.
	 */
	public void playLowerAnimation(Animation customAnimation){
		lowerTicks = 0;
		aCustomLowerAnimation = customAnimation;
	}
	public void playUpperAnimation(Animation customAnimation){
		upperTicks = 0;
		aCustomUpperAnimation = customAnimation;
	}
	public void resetCurrentLAnimation(){
		lowerTicks = 0f;
	}
	public void resetCurrentUAnimation(){
		upperTicks = 0f;
	}
	
	private void updateLowerBody(float dt){
		// Custom lower animation overrides everything
		if(aCustomLowerAnimation != null){
			lowerTicks += dt;
			lowerBody.setRegion(aCustomLowerAnimation.getKeyFrame(lowerTicks));
			if(aCustomLowerAnimation.getPlayMode() == PlayMode.NORMAL &&
					aCustomLowerAnimation.isAnimationFinished(lowerTicks)){
					aCustomLowerAnimation = null;
			}
		}else{
			// Alive and not hurt picks a state frame; otherwise the dead or hurt branch below is
			// used.
			lowerTicks += dt;
			if(!owner.health.hurt() && owner.health.hp != 0){
				switch(owner.state){
				case CLIMBING:
					if(owner.isAiming){
						lowerBody.setRegion(sAimOnLadder);
					}else{
						if(owner.phys.velocity.y != 0){
							lowerBody.setRegion(aClimb.getKeyFrame(lowerTicks, true));
						}else{
							lowerBody.setRegion(txClimb[0]);
						}
					}
					break;
				case FALL:
					// The aim frames are used whenever the upper body will be drawn separately,
					// matching the condition in draw.
					if(owner.isAiming || sStandUpper != null || aCustomUpperAnimation != null){
						lowerBody.setRegion(aAimJump.getKeyFrame(lowerTicks));
					}else{
						lowerBody.setRegion(aJump.getKeyFrame(lowerTicks));
					}
					break;
				case LANDED:
					if(owner.phys.velocity.x != 0){
						if(owner.isAiming || sStandUpper != null || aCustomUpperAnimation != null){
							// Playback speed scales with runSpeed/64: with runSpeed 128 the clock
							// runs twice as fast, so each 0.1s frame shows for 0.05s.
							lowerBody.setRegion(
									aWeaponWalk.getKeyFrame(lowerTicks*(owner.runSpeed/64f), true)
									);
						}else{
							lowerBody.setRegion(
									aWalk.getKeyFrame(lowerTicks*(owner.runSpeed/64f), true)
									);
						}
					}else{
						if(owner.isAiming || sStandUpper != null || aCustomUpperAnimation != null){
							lowerBody.setRegion(txAimWalk[0]);
						}else{
							lowerBody.setRegion(sStand);
						}
					}
					break;
				case JUMP:
					if(owner.isAiming || sStandUpper != null || aCustomUpperAnimation != null){
						lowerBody.setRegion(aAimJump.getKeyFrame(lowerTicks));
					}else{
						lowerBody.setRegion(aJump.getKeyFrame(lowerTicks));
					}
					break;
				default:
					break;
				}
				
			}else{
				if(owner.health.hp == 0){
					// Dying mid-air spins the body; once grounded it lies down
					if(owner.state == State.JUMP || owner.state == State.FALL){
						if(owner.facingRight){
							lowerBody.rotate(135*dt);
						}else{
							lowerBody.rotate(-135*dt);
						}
						lowerBody.setRegion(aHurt.getKeyFrame(lowerTicks));
						lowerBody.setPosition(owner.position.x-8, owner.position.y-8);
					}else{
						// The region is picked only when the rotation is non-zero, and the
						// rotation is cleared right after, so the corpse frame is chosen once on
						// landing and then kept. For example, facing right for 1.5s of fall gives
						// 202.5 degrees, above 180, so txDead[0].
						if(lowerBody.getRotation() != 0){
							if(lowerBody.getRotation() > 180){
								lowerBody.setRegion(txDead[0]);
							}else{
								lowerBody.setRegion(txDead[1]);
							}
						}
						lowerBody.setRotation(0);
						lowerBody.setPosition(owner.position.x-8, owner.position.y-4);
					}
				}else{
					if(owner.state == State.JUMP || owner.state == State.FALL){
						lowerBody.setRegion(aHurt.getKeyFrame(lowerTicks));
					}else{
						lowerBody.setRegion(sRecover);
					}
				}
			}
		}
	
	}
	
	private void updateUpperBody(float dt){
		// Priority order: custom animation, then aiming, then the run animation, then the standing
		// sprite; with none of these the region is left as it was.
		if(aCustomUpperAnimation != null){
			upperTicks += dt;
			upperBody.setRegion(aCustomUpperAnimation.getKeyFrame(upperTicks));
			if(aCustomUpperAnimation.getPlayMode() == PlayMode.NORMAL &&
					aCustomUpperAnimation.isAnimationFinished(upperTicks)){
					aCustomUpperAnimation = null;
			}
			
		}else if(owner.isAiming){
			if(owner.state == State.CLIMBING){
				upperBody.setRegion(sAimOnLadderUpper);
			}else{
				upperBody.setRegion(sAim);
			}
		}else if(aRunUpper != null){
			switch(owner.state){
			case LANDED:
				if(owner.phys.velocity.x != 0){
					// Uses lowerTicks rather than upperTicks so the upper run cycle stays aligned
					// with the legs.
					upperBody.setRegion(
							aRunUpper.getKeyFrame(lowerTicks*(owner.runSpeed/64f), true)
							);
				}else{
					upperBody.setRegion(sStandUpper);
				}
				break;
			case FALL:
			case JUMP:
				upperBody.setRegion(sStandUpper);
				break;
			default:
				break;
			}
		}else if(sStandUpper != null){
			upperBody.setRegion(sStandUpper);
		}
	}
	
	
	/**
	 * Sets backWeapon's region to the primary weapon type as a side effect; returns false with no
	 * primary or a type without a back sprite.
	 */
	public boolean getWeaponSprite(){
		if(owner.primary != null){
			switch(owner.primary.type){
			case AK:
				backWeapon.setRegion(backAk);
				return true;
			case RIFLE:
				backWeapon.setRegion(backRifle);
				return true;
			case SHOTGUN:
				backWeapon.setRegion(backShotgun);
				return true;
			default:
				return false;
			
			}
		}
		return false;
	}
	
	/*
	 * Order of pasting to batch:
	 * 
	 * weapon
	 * lowerBody
	 * invincible effect
	 * upperBody
	 * back/extra weapons
	 */
	public void draw(SpriteBatch batch){
		// The carried weapon is repositioned every draw, but only drawn off ladders while alive
		// and not hurt.
		if(carryWeapon != null){
			carryWeapon.setPosition(owner.position.x-8, owner.position.y-8);
			switch(owner.state){
			case CLIMBING:
				// The carried weapon is hidden on ladders
				break;
			default:
				if(!owner.health.hurt() && owner.health.hp != 0 && weaponShown()){
					carryWeapon.draw(batch);
				}
				break;
			}
		}
		
		// A dead body is drawn 6 pixels lower than the standard offset of 8 below position.y would
		// leave it, that is at y-2.
		if(owner.health.hp == 0){
			lowerBody.setPosition(owner.position.x - 8, owner.position.y - 2);
		}else{
			lowerBody.setPosition(owner.position.x - 8, owner.position.y - 8);
		}
		lowerBody.draw(batch);
		
		// Alpha is set after lowerBody has been drawn this frame, so the lower body shows the new
		// alpha from the next draw on.
		if(owner.health.invincibleTime > 0){
			// Half alpha while invincible
			lowerBody.setAlpha(0.5f);
			upperBody.setAlpha(0.5f);
			
			if(carryWeapon != null)carryWeapon.setAlpha(0.5f);
		}else{
			lowerBody.setAlpha(1);
			upperBody.setAlpha(1);
			if(carryWeapon != null)carryWeapon.setAlpha(1);
		}
		
		if(owner.health.hp != 0 && !owner.health.hurt()){
			
			switch(owner.state){
			case CLIMBING:
				if(owner.isAiming){
					upperBody.setPosition(owner.position.x - 8, owner.position.y - 8);
					upperBody.setRotation(owner.aimAngle);
					upperBody.draw(batch);
				}
				break;
			default:
				// Off ladders the upper body is drawn only when it has something to show: an aim
				// pose, a standing sprite or a custom animation.
				if(owner.isAiming || sStandUpper != null || aCustomUpperAnimation != null){
					upperBody.setRotation(owner.aimAngle);
					switch(owner.state){
					case FALL:
					case JUMP:
						upperBody.setPosition(owner.position.x - 8, owner.position.y - 8);
						break;
					case LANDED:
						upperBody.setPosition(owner.position.x - 8, owner.position.y - 8);
						break;
					default:
						break;
					
					}
					upperBody.draw(batch);
				}
				break;
			}
			// The back weapon is shown only while climbing without aiming, tilted 45 degrees.
			if(getWeaponSprite()){
				switch(owner.state){
				case CLIMBING:
					if(!owner.isAiming){
						// Offsets are taken from the sprite width: half of it in x and a quarter
						// of it in y, so a 32-wide sprite sits 16 left and 8 down from position.
						backWeapon.setPosition(owner.position.x - (backWeapon.getWidth()/2),
								owner.position.y - (backWeapon.getWidth()/4));
						backWeapon.setRotation(45);
						backWeapon.draw(batch);
					}
					break;
				default:
					break;
				}
				
			}
		}
	}
}
