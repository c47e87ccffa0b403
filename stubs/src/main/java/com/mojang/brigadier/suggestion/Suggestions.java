// Stand-in for Brigadier's com.mojang.brigadier.suggestion.Suggestions: a plain replacement, not the real class.
package com.mojang.brigadier.suggestion;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class Suggestions {
}
