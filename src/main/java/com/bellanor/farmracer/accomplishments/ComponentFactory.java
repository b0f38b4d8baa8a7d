/*
 * Turns a small integer code into a new TimedMessage, passing the given IndexListener to every
 * message type except the one built for code 2. Codes 6, 8 and above, and negatives all yield
 * null.
 */
package com.bellanor.farmracer.accomplishments;

import com.bellanor.farmracer.dialogs.IgnitionHintMessage;
import com.bellanor.farmracer.dialogs.DriverInjuredMessage;
import com.bellanor.farmracer.dialogs.OutOfFuelScene;
import com.bellanor.farmracer.dialogs.SawyerInjuredMessage;
import com.bellanor.farmracer.dialogs.TapToStartMessage;
import com.bellanor.farmracer.dialogs.TimedMessage;
import com.bellanor.farmracer.dialogs.TooSlowMessage;
import com.bellanor.farmracer.dialogs.WaitingForPlayersMessage;
import com.bellanor.farmracer.callbacks.IndexListener;

public final class ComponentFactory {
	static ComponentFactory instance;

	/**
	 * Builds one shared instance lazily on the first call and returns it afterwards; create is
	 * static, so it does not need this instance.
	 */
	public static ComponentFactory getInstance() {
		if (instance == null) {
			instance = new ComponentFactory();
		}
		return instance;
	}
	
	public static TimedMessage create(int number, IndexListener i){
		switch(number){
		case 2:		return new TooSlowMessage();
		case 0:		return new IgnitionHintMessage(i);
		case 1:		return new OutOfFuelScene(i);
		case 3:		return new DriverInjuredMessage(i);
		case 4:		return new SawyerInjuredMessage(i);
		case 5:		return new TapToStartMessage(i);
		case 7:		return new WaitingForPlayersMessage(i);
		default:	return null;
		}
	}

}
