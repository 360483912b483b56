// Stand-in for FTB Library's Button: counts the click sounds it played.
package dev.ftb.mods.ftblibrary.ui;

public class Button {
	public int clickSounds;

	public void playClickSound() {
		clickSounds++;
	}
}
