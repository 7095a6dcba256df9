/* Stand-in of the UC game SDK (no registry serves it): thrown when a listener is null. */
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
}
