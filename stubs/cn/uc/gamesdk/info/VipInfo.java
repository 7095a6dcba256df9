/* Stand-in of the UC game SDK (no registry serves it): a user's VIP state. */
package cn.uc.gamesdk.info;

import java.util.ArrayList;

public class VipInfo {

	private int status;
	private int grade;
	private String validFrom;
	private String validTo;
	private ArrayList<PrivilegeInfo> privilegeList = new ArrayList<PrivilegeInfo>();

	public int getStatus() {
		return status;
	}

	public int getGrade() {
		return grade;
	}

	public String getValidFrom() {
		return validFrom;
	}

	public String getValidTo() {
		return validTo;
	}

	public ArrayList<PrivilegeInfo> getPrivilegeList() {
		return privilegeList;
	}
}
