/* Stand-in for Xiaomi push SDK's MiPushCommandMessage (the vendor SDK is not served): the result of a command such as
 * "register", whose first argument is the registration id (none when registering failed). */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private final String command;
    private final ArrayList<String> commandArguments;

    public MiPushCommandMessage(String command, List<String> commandArguments) {
        this.command = command;
        this.commandArguments = commandArguments == null ? new ArrayList<>() : new ArrayList<>(commandArguments);
    }

    public String getCommand() { return command; }
    public List<String> getCommandArguments() { return commandArguments; }
}
