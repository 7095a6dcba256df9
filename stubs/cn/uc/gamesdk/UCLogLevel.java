/* Stand-in of the UC game SDK (no registry serves it). */
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
