/* Stand-in of the UC game SDK (no registry serves it): one VIP privilege. */
package cn.uc.gamesdk.info;

public class PrivilegeInfo {

	private int pId;
	private int enjoy;

	public int getpId() {
		return pId;
	}

	public int getEnjoy() {
		return enjoy;
	}
}
