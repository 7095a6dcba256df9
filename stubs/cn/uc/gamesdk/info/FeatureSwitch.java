/* Stand-in of the UC game SDK (no registry serves it): two switches handed to init. */
package cn.uc.gamesdk.info;

public class FeatureSwitch {

	private boolean first;
	private boolean second;

	public FeatureSwitch(boolean first, boolean second) {
		this.first = first;
		this.second = second;
	}

	public String toString() {
		return first + "," + second;
	}
}
