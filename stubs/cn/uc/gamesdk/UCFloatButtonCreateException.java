/* Stand-in of the UC game SDK (no registry serves it): declared by createFloatButton. */
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
}
