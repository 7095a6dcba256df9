/* Stand-in of the UC game SDK (no registry serves it): one page of friends. */
package cn.uc.gamesdk.info;

import java.util.ArrayList;

public class UCFriendList {

	private int totalCount;
	private ArrayList<String> entityList = new ArrayList<String>();

	public int getTotalCount() {
		return totalCount;
	}

	public ArrayList<String> getEntityList() {
		return entityList;
	}
}
