/*
 * Static UC SDK ids and debug flag, read by ObterixUC during init and payment.
 */
package com.sg.obterix.uc;

public class UCSdkConfig {
		
    public static int cpId = 0;
    
    public static int gameId = 0;
    
    public static int serverId = 1812;
    
    public static boolean debugMode = false;

}
