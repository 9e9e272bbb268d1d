/*
 * Holds one game session's identifiers and base path in public mutable fields; LoginAndInit
 * overwrites userID after a successful sign-in.
 */
package main.opalyer.business;

public class GameInfo {
    public String guid;
    public String userID;
    public String token;
    public String version;
    public String gindex;
    public String PathBase;

    public GameInfo(String guid, String userID, String token, String version, String gindex, String PathBase) {
        this.guid = guid;
        this.userID = userID;
        this.token = token;
        this.version = version;
        this.gindex = gindex;
        this.PathBase = PathBase;
    }
}
