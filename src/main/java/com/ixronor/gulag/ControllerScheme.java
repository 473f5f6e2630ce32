/*
 * Maps game-controller input onto the player and game state through three listener objects. Two
 * use Ouya button and axis constants and one uses raw numeric codes. Each listener turns presses
 * into one-shot player actions, sprint into a held state ended on release, and stick or trigger
 * axes into movement, climbing, aiming and firing. All three share the GameWorld taken from the
 * GameScreen and consult its debreif, pause and controllerLock flags to decide whether an input
 * means a player action, a menu action or nothing. Each reports through its boolean return whether
 * it handled the event.
 */
package com.ixronor.gulag;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.controllers.mappings.Ouya;
import com.badlogic.gdx.math.Vector3;
import com.ixronor.gulag.game.GameWorld;
import com.ixronor.gulag.util.Constants;

public class ControllerScheme {

	/**
	 * The listeners read these fields through the enclosing instance at event time, not when the
	 * listener objects are created during field initialisation.
	 */
	final GameScreen gameScreen;
	final GameWorld gameWorld;
	
	public ControllerScheme(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
		this.gameWorld = gameScreen.gameWorld;
	}
	
	/**
	 * Layout A: L1 jumps, R2 uses the secondary, O interacts, L2 drops the weapon, L3 held sprints
	 * and R3 melees.
	 */
	public ControllerListener OUYA_Player1A = new ControllerListener() {

		@Override
		public boolean buttonDown(Controller controller, int buttonCode) {
			
			// Starts as true and only the default branch clears it. Every listed code therefore
			// reports handled even when its condition skipped the action, for example MENU during
			// a debrief.
			boolean handled = true;
			
			switch (buttonCode) {
				case Ouya.BUTTON_L1:
					gameWorld.player.jump();
					break;
				
				case Ouya.BUTTON_R2:
					gameWorld.player.useSecondary();
					break;
				// During a debrief O advances to the next mission instead of interacting.
				case Ouya.BUTTON_O:
					if(gameWorld.debreif) {
						gameWorld.proceedToNextMission();
					} else {
						gameWorld.player.interact();
					}
					break;
				case Ouya.BUTTON_L2:
					gameWorld.player.dropWeapon();
					break;
					
				case Ouya.BUTTON_L3:
					gameWorld.player.sprint(true);
					break;
				case Ouya.BUTTON_R3:
					gameWorld.player.melee();
					break;	
				
					
				case Ouya.BUTTON_MENU:
					if(!gameWorld.debreif) {
						gameScreen.gamePause();
					}
					break;
					
				// A quits only from the pause screen and never during a debrief. World objects are
				// cleared before the screen backs out.
				case Ouya.BUTTON_A:
					if(gameWorld.pause && !gameWorld.debreif) {
						gameWorld.clearObjects();
						gameScreen.gameBackOut();
					}
					break;
					
				case Ouya.BUTTON_Y:
					// Y restarts only while paused. Otherwise the press does nothing but is still
					// reported as handled.
					if(gameWorld.pause) {gameWorld.restartLevel();}
					break;
					
				default:
					handled = false;
			}
		    return handled;
		}

		@Override
		public boolean buttonUp(Controller controller, int buttonCode) {
			
			boolean handled = false;
			
			switch (buttonCode) {
			case Ouya.BUTTON_L3:
				gameWorld.player.sprint(false);	
				handled = true;
				break;
			default:
				break;
			}
			
		    return handled;
		}
		
		@Override
		public boolean axisMoved(Controller controller, int axisCode, float value) {

			boolean handled = false;
			
			// While controllerLock is set, every axis event is dropped and reported unhandled, so
			// movement, aim and fire inputs stop reaching the player.
			if(!gameWorld.controllerLock) {

				switch (axisCode) {
					case Ouya.AXIS_LEFT_X:
						
						// A value past the deadzone in either direction picks a direction.
						// Anything within the deadzone stops the player, so letting the stick
						// return to centre halts movement.
						if(value > Ouya.STICK_DEADZONE) {
							gameWorld.player.moveRight();
						}
						else if (value < -Ouya.STICK_DEADZONE) {
							gameWorld.player.moveLeft();
						}
						else {
							gameWorld.player.stop();
						}
						handled = true;
						break;
					
					case Ouya.AXIS_LEFT_Y:
						
						// Positive Y (stick pushed down) climbs down and negative Y climbs up.
						// Within the deadzone, climbing stops.
						if(value > Ouya.STICK_DEADZONE) {
							gameWorld.player.climbDown();
						}
						else if (value < -Ouya.STICK_DEADZONE) {  
							gameWorld.player.climbUp();
						}
						else {
							gameWorld.player.climbStop();
						}
						
						handled = true;
						break;
					
					case Ouya.AXIS_RIGHT_X:
						// Raw stick values go straight into the aim vector with no deadzone. Y is
						// negated so that pushing the stick up gives a positive aim.
						gameWorld.player.inputAim.x = value;
						handled = true;
						break;
					case Ouya.AXIS_RIGHT_Y:
						gameWorld.player.inputAim.y = -1 * value;
						handled = true;
						break;
					case Ouya.AXIS_RIGHT_TRIGGER:
						
						// The trigger fires while pressed past the deadzone and stops as soon as
						// it falls back within it.
						if(value > Ouya.STICK_DEADZONE) {
							gameWorld.player.usePrimary(true);
						} else {
							gameWorld.player.usePrimary(false);
						}
						
						handled = true;
						break;
								   
					default: break;
				}
			}
			
		    return handled;
		}

		@Override
		public boolean povMoved(Controller controller, int povCode, PovDirection value) {
			return false;
		}

		@Override
		public boolean xSliderMoved(Controller controller, int sliderCode, boolean value) {
			return false;
		}

		@Override
		public boolean ySliderMoved(Controller controller, int sliderCode, boolean value) {
			return false;
		}

		@Override
		public boolean accelerometerMoved(Controller controller, int accelerometerCode, Vector3 value) {
			return false;
		}

		@Override
		public void connected(Controller controller) {}

		@Override
		public void disconnected(Controller controller) {}
	};
	
	
	/**
	 * Layout B puts jump on O and the secondary on L1, and makes A drop the weapon outside the
	 * pause screen. R2 and L2 fall to the default branch and report unhandled.
	 */
	public ControllerListener OUYA_Player1B = new ControllerListener() {

		@Override
		public boolean buttonDown(Controller controller, int buttonCode) {
			
			boolean handled = true;
			
			switch (buttonCode) {
				case Ouya.BUTTON_O:
					if(gameWorld.debreif) {
						gameWorld.proceedToNextMission();
					} else {
						gameWorld.player.jump();
					}
					break;
				// While paused outside a debrief, A backs out of the game. In every other case it
				// drops the weapon, including while paused during a debrief.
				case Ouya.BUTTON_A:
					if(gameWorld.pause && !gameWorld.debreif) {
						gameWorld.clearObjects();
						gameScreen.gameBackOut();
					} else {
						gameWorld.player.dropWeapon();
					}
					break;
				
				case Ouya.BUTTON_L1:
					gameWorld.player.useSecondary();
					break;
					
				case Ouya.BUTTON_L3:
					gameWorld.player.sprint(true);
					break;
				case Ouya.BUTTON_R3:
					gameWorld.player.melee();
					break;	
				
					
				case Ouya.BUTTON_MENU:
					if(!gameWorld.debreif) {
						gameScreen.gamePause();
					}
					break;
					
				case Ouya.BUTTON_Y:
					if(gameWorld.pause) {gameWorld.restartLevel();}
					break;
					
				default:
					handled = false;
			}
		    return handled;
		}

		@Override
		public boolean buttonUp(Controller controller, int buttonCode) {
			
			boolean handled = false;
			
			switch (buttonCode) {
			case Ouya.BUTTON_L3:
				gameWorld.player.sprint(false);	
				handled = true;
				break;
			default:
				break;
			}
			
		    return handled;
		}
		
		@Override
		public boolean axisMoved(Controller controller, int axisCode, float value) {

			boolean handled = false;
			
			// Axis handling here matches layout A, including the lock check.
			if(!gameWorld.controllerLock) {

				switch (axisCode) {
					case Ouya.AXIS_LEFT_X:
						
						if(value > Ouya.STICK_DEADZONE) {
							gameWorld.player.moveRight();
						}
						else if (value < -Ouya.STICK_DEADZONE) {
							gameWorld.player.moveLeft();
						}
						else {
							gameWorld.player.stop();
						}
						handled = true;
						break;
					
					case Ouya.AXIS_LEFT_Y:
						
						if(value > Ouya.STICK_DEADZONE) {
							gameWorld.player.climbDown();
						}
						else if (value < -Ouya.STICK_DEADZONE) {  
							gameWorld.player.climbUp();
						}
						else {
							gameWorld.player.climbStop();
						}
						
						handled = true;
						break;
					
					case Ouya.AXIS_RIGHT_X:
						gameWorld.player.inputAim.x = value;
						handled = true;
						break;
					case Ouya.AXIS_RIGHT_Y:
						gameWorld.player.inputAim.y = -1 * value;
						handled = true;
						break;
					case Ouya.AXIS_RIGHT_TRIGGER:
						
						if(value > Ouya.STICK_DEADZONE) {
							gameWorld.player.usePrimary(true);
						} else {
							gameWorld.player.usePrimary(false);
						}
						
						handled = true;
						break;
								   
					default: break;
				}
			}
			
		    return handled;
		}

		@Override
		public boolean povMoved(Controller controller, int povCode, PovDirection value) {
			return false;
		}

		@Override
		public boolean xSliderMoved(Controller controller, int sliderCode, boolean value) {
			return false;
		}

		@Override
		public boolean ySliderMoved(Controller controller, int sliderCode, boolean value) {
			return false;
		}

		@Override
		public boolean accelerometerMoved(Controller controller, int accelerometerCode, Vector3 value) {
			return false;
		}

		@Override
		public void connected(Controller controller) {}

		@Override
		public void disconnected(Controller controller) {}
	};
	
	/**
	 * Controller scheme for standard xbox controls
	 */
	public ControllerListener Xbox_Player1 = new ControllerListener() {

		@Override
		public boolean buttonDown(Controller controller, int buttonCode) {
			
			boolean handled = true;
			
			// Codes are raw button indices: 0 advances the mission or interacts, 1 backs out, 3
			// restarts, 4 drops, 5 uses the secondary, 7 pauses, 8 sprints and 9 melees.
			switch (buttonCode) {
				case 0:
					if(gameWorld.debreif) {
						gameWorld.proceedToNextMission();
					} else {
						gameWorld.player.interact();
					}
					break;
				case 1:
					// Button 1 checks only pause here, while the Ouya layouts also require that no
					// debrief is showing.
					if(gameWorld.pause) {
						gameWorld.clearObjects();
						gameScreen.gameBackOut();
					}
					break;
					
				case 4:
					gameWorld.player.dropWeapon();
					break;
					
				case 5:
					gameWorld.player.useSecondary();
					break;
				case 7:
					if(!gameWorld.debreif) {
						gameScreen.gamePause();
					}
					break;
					
				case 3:
					if(gameWorld.pause) {gameWorld.restartLevel();}
					break;
					
				case 8:
					gameWorld.player.sprint(true);
					break;	
				case 9:
					gameWorld.player.melee();
					break;	
					
				default:
					handled = false;
			}
		    return handled;
		}

		@Override
		public boolean buttonUp(Controller controller, int buttonCode) {
			
			boolean handled = false;
			
			switch (buttonCode) {
			// Releasing button 8 ends the sprint that buttonDown started.
			case 8:
				gameWorld.player.sprint(false);	
				handled = true;
				break;
			default:
				break;
			}
			
		    return handled;
		}
		
		@Override
		public boolean axisMoved(Controller controller, int axisCode, float value) {

			boolean handled = false;
			
			if(!gameWorld.controllerLock) {

				switch (axisCode) {
					// In this layout axis 0 drives climbing using the shared deadzone constant,
					// and axis 1 drives horizontal movement.
					case 0:
						
						if(value > Constants.THUMBSTICK_DEADZONE) {
							gameWorld.player.climbDown();
						}
						else if (value < -Constants.THUMBSTICK_DEADZONE) {  
							gameWorld.player.climbUp();
						}
						else {
							gameWorld.player.climbStop();
						}
						
						handled = true;
						break;
						
					case 1:
						
						// Horizontal movement uses a fixed 0.25 threshold instead of the deadzone
						// constant.
						if(value > 0.25f) {
							gameWorld.player.moveRight();
						}
						else if (value < -0.25f) {
							gameWorld.player.moveLeft();
						}
						else {
							gameWorld.player.stop();
						}
						
						handled = true;
						break;
					// Axis 2 feeds aim Y, negated as in the Ouya layouts, and axis 3 feeds aim X.
					case 2:
						gameWorld.player.inputAim.y = -1 * value;
						handled = true;
						break;
					case 3:
						gameWorld.player.inputAim.x = value;
						handled = true;
						break;
					// A value of 1 or more is ignored. Traced values: 0.9 calls jump on each event
					// and also stops firing, since it is above -0.8. -0.9 starts firing. 0 only
					// stops firing. Exactly -0.8 changes nothing.
					case 4:
						// shared trigger axis: one side jumps, the other fires
						if(value < 1) {
							if(value > 0.8) {
								gameWorld.player.jump();
							}
							
							if(value < -0.8) {
								gameWorld.player.usePrimary(true);
							}
							
							// Firing stops only once the axis rises above -0.8, so it keeps going
							// while the axis stays at or below that value.
							if(value > -0.8) {
								gameWorld.player.usePrimary(false);
							}
						}
						handled = true;
						break;
								   
					default: break;
				}
			}
		    return handled;
		}

		@Override
		public boolean povMoved(Controller controller, int povCode, PovDirection value) {
			return false;
		}

		@Override
		public boolean xSliderMoved(Controller controller, int sliderCode, boolean value) {
			return false;
		}

		@Override
		public boolean ySliderMoved(Controller controller, int sliderCode, boolean value) {
			return false;
		}

		@Override
		public boolean accelerometerMoved(Controller controller, int accelerometerCode, Vector3 value) {
			return false;
		}

		@Override
		public void connected(Controller controller) {}

		@Override
		public void disconnected(Controller controller) {}
	};

}
