// Stand-in for Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException: a plain replacement, not the real class.
package com.mojang.brigadier.exceptions;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class CommandSyntaxException extends Exception {
}
