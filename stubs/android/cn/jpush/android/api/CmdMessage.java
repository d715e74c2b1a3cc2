// Stand-in for JPush's CmdMessage: the result of a push command (never sent here).
package cn.jpush.android.api;

public class CmdMessage {
}
