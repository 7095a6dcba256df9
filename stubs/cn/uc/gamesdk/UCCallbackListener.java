/* Stand-in of the UC game SDK (no registry serves it): how the SDK answers a call. */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int statusCode, T data);
}
